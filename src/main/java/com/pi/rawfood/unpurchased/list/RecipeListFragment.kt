/*
 * Shows a not-yet-bought book's recipes with buttons to unlock or restore it. After the view is
 * created, the book is loaded by the host activity's book id. Its recipes fill a RecipesAdapter
 * that also supplies the sticky category headers, and both buttons pass that book to the host
 * activity.
 */
package com.pi.rawfood.unpurchased.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import com.google.android.material.button.MaterialButton
import com.pi.rawfood.AbstractBaseFragment
import com.pi.rawfood.R
import com.pi.rawfood.repository.entity.Book
import com.pi.rawfood.unpurchased.UnpurchasedBookActivity
import com.pi.views.recyclerview.DividerItemDecoration

class RecipeListFragment : AbstractBaseFragment<UnpurchasedBookActivity>() {

	private lateinit var book: Book

	override fun getFragmentTitle(): String = getString(R.string.recipes_title)

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_recipe_list, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The !! throws when there is no host activity or its bookId is null, so this must run
		// only while hosted by an UnpurchasedBookActivity with a book id.
		book = repository.getBook(parentActivity?.bookId!!.toLong())
		val list = book.recipes.toList()
		val adapter = RecipesAdapter(this, list)
		requireView().findViewById<RecyclerView>(R.id.rvRecipes)
			.addItemDecoration(DividerItemDecoration(requireContext()))
		requireView().findViewById<RecyclerView>(R.id.rvRecipes)
			.addItemDecoration(StickyHeaderDecoration(adapter))
		requireView().findViewById<RecyclerView>(R.id.rvRecipes).adapter = adapter

		requireView().findViewById<MaterialButton>(R.id.bUnlock).text = getString(R.string.unlock, book.price)

		requireView().findViewById<MaterialButton>(R.id.bUnlock).setOnClickListener {
			parentActivity?.buyBook(book)
		}
		requireView().findViewById<MaterialButton>(R.id.bRestore).setOnClickListener {
			parentActivity?.restoreBook(book)
		}
	}

	companion object {
		const val EXTRA_RECIPES = "extra.recipes"
	}
}
