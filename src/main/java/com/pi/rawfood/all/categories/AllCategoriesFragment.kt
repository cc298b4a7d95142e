/*
 * Shows recipe categories as a list in the first tab of AllRecipesActivity. After the view is
 * inflated, getRecipes builds a CategoryAdapter from the host activity and the repository, then
 * attaches it with a divider and, in some modes, sticky book headers.
 */
package com.pi.rawfood.all.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import com.pi.rawfood.AbstractBaseFragment
import com.pi.rawfood.R
import com.pi.rawfood.all.AllRecipesActivity
import com.pi.views.recyclerview.DividerItemDecoration

class AllCategoriesFragment: AbstractBaseFragment<AllRecipesActivity>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_all_categories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disableActionBarOverride = true

        getRecipes()
    }

    override fun getFragmentTitle() = null

    private fun getRecipes() {
        // When parentActivity is null, the list is left without an adapter.
        parentActivity?.let { context ->
            val adapter = CategoryAdapter(context, repository)
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvRecipes)
            // Decorations are added only to a list that has none, so calling this again on the
            // same view does not stack dividers or headers.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(DividerItemDecoration(context))
                // Book headers appear only when the list can span several books: either no book is
                // chosen, or free mode is on, which CategoryAdapter loads across books.
                if (context.book.isNullOrEmpty() || context.free)
                    recyclerView.addItemDecoration(StickyHeaderDecoration(adapter))
            }
            recyclerView.adapter = adapter
        }
    }

}
