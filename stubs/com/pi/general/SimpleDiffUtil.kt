// Working replacement for the maker's SimpleDiffUtil: a DiffUtil callback over two lists whose items
// are the same when their id is equal and have the same contents when they are equal.
package com.pi.general

import androidx.recyclerview.widget.DiffUtil

class SimpleDiffUtil<T> private constructor(
    private val oldItems: List<T>,
    private val newItems: List<T>,
    private val idOf: (T) -> Any?
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        idOf(oldItems[oldItemPosition]) == idOf(newItems[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    fun calculateDiff(): DiffUtil.DiffResult = DiffUtil.calculateDiff(this)

    /** The lists are copied when set, so callers may refill theirs before dispatching the result. */
    class Builder<T> {
        private var oldItems: List<T> = emptyList()
        private var newItems: List<T> = emptyList()
        private var idField: (T) -> Any? = { it }

        fun setOldItems(items: List<T>) = apply { oldItems = items.toList() }

        fun setNewItems(items: List<T>) = apply { newItems = items.toList() }

        fun setIdField(idField: (T) -> Any?) = apply { this.idField = idField }

        fun build() = SimpleDiffUtil(oldItems, newItems, idField)
    }
}
