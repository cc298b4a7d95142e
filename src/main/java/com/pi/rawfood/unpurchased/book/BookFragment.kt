/*
 * Shows the details of a book that has not been bought. The book is loaded by the id held in the
 * parent activity, and the screen fills in counts of recipes, categories and ingredients, the
 * description and the cover. It offers buttons to browse recipes, buy the book or restore it. The
 * book field is set in onViewCreated and read by getFragmentTitle, so the title can only be asked
 * for after the view exists.
 */
package com.pi.rawfood.unpurchased.book

import android.os.Bundle
import android.os.Parcelable
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.pi.rawfood.AbstractBaseFragment
import com.pi.rawfood.R
import com.pi.rawfood.repository.entity.Book
import com.pi.rawfood.unpurchased.UnpurchasedBookActivity
import com.pi.rawfood.unpurchased.list.RecipeListFragment

class BookFragment : AbstractBaseFragment<UnpurchasedBookActivity>() {

    /**
     * Assigned in onViewCreated. Reading it earlier, for example through getFragmentTitle, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var book: Book

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_unpurchased_book, container, false)
    }

    override fun getFragmentTitle(): String {
        return book.name
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws NullPointerException if there is no parent activity or its bookId is null.
        // The id is turned into a Long for the repository call.
        val bookId = parentActivity?.bookId!!
        book = repository.getBook(bookId.toLong())
        parentActivity?.title = book.name
        requireView().findViewById<AppCompatTextView>(R.id.tvRecipes).text = getString(R.string.delicious_recipes, book.uniqueRecipes())
        requireView().findViewById<AppCompatTextView>(R.id.tvCategories).text = getString(R.string.amazing_categories, book.uniqueCategories())
        // Ingredients are looked up by the book's name, not by its id.
        val ingredients = repository.getIngredientsForBook(book.name)
        requireView().findViewById<AppCompatTextView>(R.id.tvIngredients).text = getString(R.string.fresh_ingredients, ingredients)
        requireView().findViewById<AppCompatTextView>(R.id.tvDescription).text = book.desc
        // ScrollingMovementMethod makes a long description scroll inside its own text view.
        requireView().findViewById<AppCompatTextView>(R.id.tvDescription).movementMethod = ScrollingMovementMethod()
        requireView().findViewById<MaterialButton>(R.id.bViewRecipes).setOnClickListener {
            val bundle = Bundle()
            // The recipe list screen is opened with an empty EXTRA_RECIPES list.
            bundle.putParcelableArrayList(RecipeListFragment.EXTRA_RECIPES, ArrayList<Parcelable>())
            findNavController().navigate(R.id.action_bookFragment_to_recipeListFragment, bundle)
        }
        // Glide.with(this) ties the cover load to this fragment's lifecycle, so the load stops
        // once the fragment is destroyed.
        Glide.with(this).load(book.getDrawableCover(requireActivity())).into(requireView().findViewById<ImageView>(R.id.ivCover))
        // The book's price fills the format argument of the unlock label.
        requireView().findViewById<MaterialButton>(R.id.bUnlock).text = getString(R.string.unlock, book.price)
        requireView().findViewById<MaterialButton>(R.id.bUnlock).setOnClickListener {
            // Buying and restoring are handed to the parent activity, and both get the book loaded
            // above.
            parentActivity?.buyBook(book)
        }
        requireView().findViewById<MaterialButton>(R.id.bRestore).setOnClickListener {
            parentActivity?.restoreBook(book)
        }
    }

}
