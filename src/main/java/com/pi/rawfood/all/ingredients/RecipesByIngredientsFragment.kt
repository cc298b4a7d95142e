/*
 * Screen for finding recipes by ingredient, with a row of chosen ingredient filters above the list
 * of matching recipes. Both lists come from a RecipesByIngredientsViewModel scoped to the host
 * activity and built from that activity's book and free flag. The add button starts
 * SelectIngredientCategoryActivity for a result, and any ingredient it returns is added as a
 * filter. Tapping a filter removes it. Tapping a recipe opens UnpurchasedBookActivity with that
 * recipe's id.
 */
package com.pi.rawfood.all.ingredients

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.pi.rawfood.AbstractBaseFragment
import com.pi.rawfood.all.AllRecipesActivity
import com.pi.rawfood.databinding.FragmentRecipesByIngredientsBinding
import com.pi.rawfood.ingredients.SelectIngredientActivity
import com.pi.rawfood.ingredients.SelectIngredientCategoryActivity
import com.pi.rawfood.repository.entity.Recipe
import com.pi.rawfood.unpurchased.UnpurchasedBookActivity

class RecipesByIngredientsFragment : AbstractBaseFragment<AllRecipesActivity>() {

    private var _binding: FragmentRecipesByIngredientsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the filters outlive this fragment's view. A missing activity or
     * book gives a null book id, and a missing activity makes free false.
     */
    private val viewModel: RecipesByIngredientsViewModel by activityViewModels {
        RecipesByIngredientsViewModel.Factory(
                repository,
                parentActivity?.book?.toLong(),
                parentActivity?.free ?: false
        )
    }

    override fun getFragmentTitle(): String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRecipesByIngredientsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disableActionBarOverride = true

        binding.bAddFilter.setOnClickListener { navigateToSelectIngredientCategory() }

        val filtersAdapter = FiltersAdapter(viewModel::removeFilter)
        binding.rvFilters.adapter = filtersAdapter
        viewModel.filters.observe(viewLifecycleOwner) { filtersAdapter.setData(it) }

        val recipesAdapter = RecipesAdapter(this::navigateToRecipe)
        binding.rvRecipes.adapter = recipesAdapter
        viewModel.recipes.observe(viewLifecycleOwner) {
            recipesAdapter.setData(it)

            // The no-results message appears only when at least one filter is set, so an empty
            // list with no filters shows no message.
            binding.tvError.isVisible = it.isEmpty() && !viewModel.filters.value.isNullOrEmpty()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_INGREDIENT -> {
                if (resultCode == Activity.RESULT_OK) {
                    val ingredient = data?.getStringExtra(SelectIngredientActivity.EXTRA_INGREDIENT)
                    if (ingredient != null) {
                        viewModel.addFilter(ingredient)
                    }
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun navigateToSelectIngredientCategory() {
        // When the activity has a book, the picker is opened for that book id; otherwise it is
        // opened with the free flag, which is false when the activity is absent.
        val intent = if (parentActivity?.book != null) {
            SelectIngredientCategoryActivity.newIntent(requireContext(), parentActivity?.book!!.toLong())
        } else {
            SelectIngredientCategoryActivity.newIntent(requireContext(), parentActivity?.free ?: false)
        }
        startActivityForResult(intent, REQUEST_CODE_INGREDIENT)
    }

    private fun navigateToRecipe(recipe: Recipe) {
        // The recipe id is passed as a string extra.
        val intent = Intent(requireContext(), UnpurchasedBookActivity::class.java)
                .putExtra(UnpurchasedBookActivity.EXTRA_RECIPE, recipe.id.toString())
        startActivity(intent)
    }

    companion object {
        private const val REQUEST_CODE_INGREDIENT = 1
    }

}
