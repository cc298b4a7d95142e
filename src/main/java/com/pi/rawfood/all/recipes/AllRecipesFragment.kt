/*
 * A searchable list of all recipes, backed by AllRecipesAdapter. The search text lives in query,
 * which is saved in onSaveInstanceState, read back in onCreate and put into the SearchView in
 * onViewCreated. Typing reaches getRecipes through DelayedQueryTextListener, and onResume calls it
 * again with the stored query. getRecipes stores the query, runs the repository search on the
 * calling thread and hands the result to the adapter.
 */
package com.pi.rawfood.all.recipes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.pi.general.DelayedQueryTextListener
import com.pi.rawfood.AbstractBaseFragment
import com.pi.rawfood.R
import com.pi.rawfood.all.AllRecipesActivity
import com.pi.views.recyclerview.DividerItemDecoration

class AllRecipesFragment : AbstractBaseFragment<AllRecipesActivity>() {

    /**
     * Null until the user types or a saved value is restored; a blank query is sent to the
     * repository as null.
     */
    private var query: String? = null

    private lateinit var recipeAdapter: AllRecipesAdapter

    companion object {
        private const val KEY_QUERY = "key.query"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            query = savedInstanceState.getString(KEY_QUERY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_all_recipes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disableActionBarOverride = true

        // The adapter is created before the listener is attached and before setQuery and onResume
        // can call getRecipes, which uses this lateinit field.
        recipeAdapter = AllRecipesAdapter(this)

        requireView().findViewById<RecyclerView>(R.id.rvRecipes).also {
            it.adapter = recipeAdapter
            it.addItemDecoration(DividerItemDecoration(requireContext()))
        }

        // search_close_btn is the SearchView's own close button; the safe call skips the listener
        // if it is not found. A tap clears the text without submitting it and removes focus.
        requireView().findViewById<SearchView>(R.id.etSearch)
                .findViewById<ImageView>(R.id.search_close_btn)?.setOnClickListener {
                    requireView().findViewById<SearchView>(R.id.etSearch).setQuery("", false)
                    requireView().findViewById<SearchView>(R.id.etSearch).clearFocus()
                }

        requireView().findViewById<SearchView>(R.id.etSearch)
                .setOnQueryTextListener(DelayedQueryTextListener(requireView().findViewById<SearchView>(R.id.etSearch), 500L, ::getRecipes))
        // Puts the restored query back into the box without submitting it.
        requireView().findViewById<SearchView>(R.id.etSearch).setQuery(query, false)
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<SearchView>(R.id.etSearch).clearFocus()
        // Reloads the list each time the fragment resumes, using the last query.
        getRecipes(query)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only a non-null query is saved; with the key missing, onCreate reads null, which equals
        // the default.
        query?.also {
            outState.putString(KEY_QUERY, it)
        }
        super.onSaveInstanceState(outState)
    }

    private fun getRecipes(newQuery: String?) {
        this.query = newQuery
        // The free flag passes through takeIf { it }, so false becomes null and the repository
        // gets true or null. A null or blank query is also sent as null.
        recipeAdapter.updateRecipes(
                repository.queryDatabase(
                        free = parentActivity?.free!!.takeIf { it },
                        query = this.query?.takeIf { !it.isBlank() },
                        book = parentActivity?.book?.toLong()
                )
        )
    }

    override fun getFragmentTitle(): String? = null
}
