/*
 * Lists the saved shopping items with dividers between rows, opens a calorie chart image, and
 * deletes the rows the user has ticked. The adapter gets a copy of
 * PreferencesManager.shoppingItems.get(). The clear button reads the adapter's checkedItems and
 * removes each one from preferences. It then puts in a new adapter built from the stored list, so
 * the list and the tick state start over.
 */
package com.pi.rawfood.shoppinglist

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.pi.rawfood.AbstractBaseActivity
import com.pi.rawfood.R
import com.pi.rawfood.image.ViewImageActivity
import com.pi.rawfood.manager.PreferencesManager

class ShoppingListActivity : AbstractBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shopping_list)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.shopping_list)

        val rvShoppingList = findViewById<RecyclerView>(R.id.rvShoppingListItems)
        // ArrayList(...) copies the stored collection, so the adapter holds its own list rather
        // than the preferences object.
        val adapter = ShoppingListAdapter(ArrayList(PreferencesManager.shoppingItems.get()))
        rvShoppingList.adapter = adapter
        rvShoppingList.addItemDecoration(DividerItemDecoration(rvShoppingList.context, DividerItemDecoration.VERTICAL))

        val showConversionTable = findViewById<AppCompatButton>(R.id.bConversionChart)
        showConversionTable.setOnClickListener {
            // The image is passed as a drawable resource id under EXTRA_IMAGE.
            startActivity(Intent(this, ViewImageActivity::class.java).putExtra(ViewImageActivity.EXTRA_IMAGE, R.drawable.chart_calories))
        }

        val clearSelected = findViewById<AppCompatButton>(R.id.bClear)
        clearSelected.setOnClickListener {
            // The cast works because the adapter is only ever set to a ShoppingListAdapter, on
            // setup and after each clear.
            val items = (findViewById<RecyclerView>(R.id.rvShoppingListItems).adapter as ShoppingListAdapter).checkedItems
            items.forEach {
                PreferencesManager.removeShoppingItem(it)
            }
            // A new adapter is used instead of refreshing the old one, so removed rows disappear
            // and checkedItems starts empty again.
            findViewById<RecyclerView>(R.id.rvShoppingListItems).adapter = ShoppingListAdapter(ArrayList(PreferencesManager.shoppingItems.get()))
        }
    }
}
