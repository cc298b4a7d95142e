/*
 * Keeps a list of ingredient filters with no duplicates and turns each change to it into a fresh
 * repository query for recipes. addFilter and removeFilter replace the whole list, and the
 * switchMap on filters runs filterRecipes again for each new list. The Factory builds the view
 * model by reflection, passing the book id and free flag on to every query.
 */
package com.pi.rawfood.all.ingredients

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import com.pi.rawfood.repository.RawFoodsRepository
import com.pi.rawfood.repository.entity.Recipe

class RecipesByIngredientsViewModel(
        private val repository: RawFoodsRepository,
        private val bookId: Long?,
        private val free: Boolean
) : ViewModel() {

    private val _filters: MutableLiveData<List<String>> = MutableLiveData(emptyList())

    val filters: LiveData<List<String>> = _filters

    /**
     * switchMap drops the previous inner liveData when filters change, so observers only get the
     * result for the latest filter list.
     */
    val recipes: LiveData<List<Recipe>> = Transformations.switchMap(filters) {
        liveData { emit(filterRecipes(it)) }
    }

    /**
     * An empty filter list never reaches the repository; it yields an empty recipe list.
     */
    fun filterRecipes(filters: List<String>): List<Recipe> =
            if (filters.isNotEmpty()) repository.getRecipesByIngredients(bookId, free, filters) else emptyList()

    fun addFilter(filter: String) {
        val value = _filters.value ?: emptyList()
        if (!value.contains(filter)) {
            // Setting a new list, rather than changing the old one, is what makes LiveData notify.
            // Adding a filter already present changes nothing and triggers no query.
            _filters.value = value + filter
        }
    }

    fun removeFilter(filter: String) {
        val value = _filters.value ?: emptyList()
        if (value.contains(filter)) {
            // Removing a filter that is absent leaves the value untouched, so no extra query runs.
            _filters.value = value - filter
        }
    }

    class Factory(
            private val repository: RawFoodsRepository,
            private val bookId: Long?,
            private val free: Boolean
    ) : ViewModelProvider.Factory {

        /**
         * The constructor is found by its parameter types: Long::class.javaObjectType is the boxed
         * Long that matches the nullable bookId, and Boolean::class.java is primitive boolean. A
         * class without that constructor makes getConstructor throw NoSuchMethodException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                modelClass
                        .getConstructor(RawFoodsRepository::class.java, Long::class.javaObjectType, Boolean::class.java)
                        .newInstance(repository, bookId, free)

    }
}
