/*
 * Shows the books as cover cards and sends a tap to the right screen. LandingActivity passes in
 * the activity and the books. onBindViewHolder hands each book to its holder, which loads the
 * cover, shows or hides the free markers and sets where a click goes.
 */
package com.pi.rawfood.main

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pi.general.toggleVisibility
import com.pi.rawfood.R
import com.pi.rawfood.all.AllRecipesActivity
import com.pi.rawfood.repository.entity.Book
import com.pi.rawfood.unpurchased.UnpurchasedBookActivity

import java.lang.ref.WeakReference

class BooksAdapter(
    context: Activity,
    private val books: List<Book>
) : RecyclerView.Adapter<BooksAdapter.BookViewHolder>() {

    /**
     * Held weakly so the adapter does not keep the activity alive, and each use reads it through
     * get().
     */
    private val context = WeakReference(context)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = BookViewHolder(parent = parent)

    override fun getItemCount() = books.size

    override fun onBindViewHolder(
        holder: BookViewHolder,
        position: Int
    ) = holder.bindViewHolder(book = books[position])

    inner class BookViewHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_book, parent, false)
    ) {

        fun bindViewHolder(book: Book) {

            // Set again on every bind, so a recycled view opens the book it now shows rather than
            // the one it showed before.
            itemView.setOnClickListener {

                // Only a book that is unpurchased and has a store identifier goes to the purchase
                // screen. For example, purchased=false with an empty identifier opens that book's
                // recipes directly.
                val intent = if (!book.purchased && book.purchaseIdentifier.isNotEmpty()) {
                    Intent(context.get(), UnpurchasedBookActivity::class.java)
                        .putExtra(UnpurchasedBookActivity.EXTRA_BOOK, book.id.toString())

                } else {
                    Intent(context.get(), AllRecipesActivity::class.java)
                        .putExtra(AllRecipesActivity.EXTRA_BOOK, book.id.toString())
                }

                context.get()?.startActivity(intent)
            }

            Glide.with(itemView)
                .load(book.getDrawableCover(context.get()!!))
                .error(R.drawable.bg_banana_background)
                .into(itemView.findViewById<AppCompatImageView>(R.id.ivCover))

            itemView.findViewById<AppCompatTextView>(R.id.tvFree)
                .toggleVisibility(book.free)

            itemView.findViewById<AppCompatImageView>(R.id.ivFree)
                .toggleVisibility(book.free)
        }
    }
}
