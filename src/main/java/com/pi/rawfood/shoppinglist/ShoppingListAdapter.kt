/*
 * Binds each ShoppingCartItem to a row that shows its name, its formatted amount, a remove
 * checkbox and plus/minus buttons. Ticking a box adds the item to checkedItems, which the owning
 * screen reads to delete those items. The plus and minus buttons change the quantity through
 * PreferencesManager, then call notifyItemChanged so the row binds again and shows the new amount.
 */
package com.pi.rawfood.shoppinglist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.pi.rawfood.R
import com.pi.rawfood.manager.PreferencesManager
import com.pi.rawfood.models.ShoppingCartItem
import com.pi.rawfood.utils.RawUnitUtil

/**
 * If no list is passed, each adapter gets its own empty checkedItems.
 */
class ShoppingListAdapter(var items: List<ShoppingCartItem>, var checkedItems: MutableList<ShoppingCartItem> = mutableListOf()) : RecyclerView.Adapter<ShoppingListAdapter.ShoppingItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingItemViewHolder {
        return ShoppingItemViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ShoppingItemViewHolder, position: Int) {
        holder.bindViewHolder(items[position])
    }

    inner class ShoppingItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_shopping_item, parent, false)) {

        fun bindViewHolder(item: ShoppingCartItem) {
            itemView.findViewById<AppCompatTextView>(R.id.tvShoppingName).text = item.shoppingName
            itemView.findViewById<AppCompatTextView>(R.id.tvWeight).text =
                RawUnitUtil.formattedShoppingAmount(item.quantity, item.stepValue(), item.shoppingUnit, item.itemUnit)
            // Drop the listener of a recycled view so restoring the state doesn't touch the previous item
            itemView.findViewById<CheckBox>(R.id.cbRemove).setOnCheckedChangeListener(null)
            // contains uses the equality of ShoppingCartItem, so any equal item in checkedItems
            // ticks this row.
            itemView.findViewById<CheckBox>(R.id.cbRemove).isChecked = checkedItems.contains(item)
            itemView.findViewById<CheckBox>(R.id.cbRemove).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    checkedItems.add(item)
                } else {
                    // remove deletes only the first equal entry, which matches the single add made
                    // when the box was ticked.
                    checkedItems.remove(item)
                }
            }
            itemView.findViewById<AppCompatButton>(R.id.bAdd).setOnClickListener {
                PreferencesManager.increaseShoppingQuantity(item)
                // The position is looked up with indexOf when the button is clicked, so it follows
                // the item and not the holder's bind-time position.
                notifyItemChanged(items.indexOf(item))
            }
            itemView.findViewById<AppCompatButton>(R.id.bSubtract).setOnClickListener {
                PreferencesManager.decreaseShoppingQuantity(item)
                notifyItemChanged(items.indexOf(item))
            }
        }
    }
}
