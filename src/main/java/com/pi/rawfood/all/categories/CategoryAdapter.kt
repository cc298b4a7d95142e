/*
 * Supplies the category rows for AllCategoriesFragment, grouped under sticky book headers. The row
 * list is loaded once, when the adapter is built, from the repository according to the activity's
 * free and book fields. Each row shows a category name and opens CategoryActivity on tap, while
 * the header methods map a position to its book.
 */
package com.pi.rawfood.all.categories

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import com.pi.rawfood.R
import com.pi.rawfood.all.AllRecipesActivity
import com.pi.rawfood.category.CategoryActivity
import com.pi.rawfood.repository.RawFoodsRepository
import com.pi.rawfood.repository.entity.Book
import com.pi.rawfood.repository.entity.RecipeCategory
import java.lang.ref.WeakReference

class CategoryAdapter(context: AllRecipesActivity, repository: RawFoodsRepository): RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        StickyHeaderAdapter<CategoryAdapter.BookItemViewHolder> {
    /**
     * Held weakly so the adapter does not keep the activity alive; both view holders inflate their
     * layouts through it, and row taps launch through it.
     */
    private val context: WeakReference<AllRecipesActivity> = WeakReference(context)
    /**
     * free is checked first. Free mode lists the free categories of all books, a null book lists
     * every book's categories, and otherwise only that book's categories are listed, with book
     * parsed by toLong, which throws NumberFormatException for a non-numeric value.
     */
    private val items: List<CategoryItem> = if (context.free) {
        repository
            .getAllFreeRecipeCategoriesByBook().map { CategoryItem(it.first, it.second) }
    } else if (context.book == null) {
        repository
            .getAllRecipeCategoriesByBook().map { CategoryItem(it.first, it.second) }
    } else {
        repository
            .getAllRecipeCategoriesByBook(context.book!!.toLong()).map { CategoryItem(it.first, it.second) }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryItemViewHolder) {
            val item = items[position]
            holder.bindViewHolder(item)
        } else {
            // onCreateViewHolder only creates CategoryItemViewHolder, so this branch runs only if
            // that pairing changes.
            throw IllegalStateException("onBindViewHolder was not setup properly")
        }
    }

    override fun getHeaderId(position: Int): Long {
        // StickyHeaderDecoration shares one header across positions with equal ids, so rows whose
        // Book objects give the same hashCode sit under one header; for example, rows 0 to 3 from
        // one book show its name once.
        return items[position].book.hashCode().toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): BookItemViewHolder {
        return BookItemViewHolder(parent)
    }

    override fun onBindHeaderViewHolder(viewholder: BookItemViewHolder?, position: Int) {
        val item = items[position]
        val book = item.book
        viewholder?.bindViewHolder(book)
    }

    inner class CategoryItem(val category: RecipeCategory, val book: Book)

    inner class CategoryItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
        LayoutInflater.from(context.get()).inflate(R.layout.layout_category_section, parent, false)) {
        fun bindViewHolder(item: CategoryItem) {
            itemView.findViewById<TextView>(R.id.tvCategory).text = item.category.name
            itemView.setOnClickListener {
                // Clicks do nothing once the activity is gone.
                context.get()?.let { context ->
                    Intent(context, CategoryActivity::class.java).apply {
                        putExtra(CategoryActivity.EXTRA_CATEGORY_NAME, item.category.name)
                        putExtra(CategoryActivity.EXTRA_BOOK, item.book.id)
                        // Forwards the activity's free flag so CategoryActivity stays in the same
                        // mode.
                        putExtra(CategoryActivity.EXTRA_FREE, context.free)
                    }.run { context.startActivity(this) }
                }
            }
        }
    }

    inner class BookItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(context.get()).inflate(R.layout.layout_book_header, parent, false)) {
        fun bindViewHolder(book: Book) {
            // The book name goes into the view with id tvIngredient inside the header layout.
            itemView.findViewById<AppCompatTextView>(R.id.tvIngredient).text = book.name
        }
    }
}
