/*
 * Supplies a fixed catalogue of twenty image categories to observers through LiveData.
 * Construction triggers fillCategories, which builds every entry inside a coroutine on
 * viewModelScope and publishes the finished list in one assignment. getCategories hands out that
 * same holder typed as read-only LiveData, so observers receive the whole list at once and only
 * this class can change it.
 */
package com.prisanex.ui.pixabay

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prisanex.DrawableResources
import com.prisanex.StringIds
import com.prisanex.model.CategoryModel
import kotlinx.coroutines.launch

class CategoryViewModel(application : Application) : AndroidViewModel(application){

    /**
     * Has no value until fillCategories publishes. It is written once per ViewModel instance, and
     * because the ViewModel outlives configuration changes, the list is not rebuilt on rotation.
     */
    private val mutableCategories = MutableLiveData<List<CategoryModel>>()

    init {
        // Runs during construction, so the list is already being prepared before any caller can
        // reach getCategories.
        fillCategories()
    }

    /**
     * Launched in viewModelScope, so if the ViewModel is cleared before the coroutine runs, the
     * work is cancelled and nothing is published.
     */
    private fun fillCategories() = viewModelScope.launch {
        val list = ArrayList<CategoryModel>()
        // The application context resolves the labels without holding any activity. The strings
        // follow the locale in effect when this runs, not later changes.
        val context = getApplication<Application>().applicationContext

        // Each entry is built from a localized string resource, a literal lowercase key and a
        // drawable resource; of the three, only the key stays the same across languages. For
        // example, this entry gets whatever StringIds.backgrounds resolves to, the key
        // "backgrounds" and DrawableResources.backgrounds.
        list.add(
                CategoryModel(
                        context.getString(StringIds.backgrounds),
                        "backgrounds",
                        DrawableResources.backgrounds
                )
        )

        list.add(
                CategoryModel(
                        context.getString(StringIds.fashion),
                        "fashion",
                        DrawableResources.fashion
                )
        )


        list.add(
                CategoryModel(
                        context.getString(StringIds.nature),
                        "nature",
                        DrawableResources.nature
                )
        )


        list.add(
                CategoryModel(
                        context.getString(StringIds.science),
                        "science",
                        DrawableResources.science
                )
        )

        list.add(
                CategoryModel(
                        context.getString(StringIds.education),
                        "education",
                        DrawableResources.education
                )
        )

        list.add(
                CategoryModel(
                        context.getString(StringIds.feelings),
                        "feelings",
                        DrawableResources.feelings
                )
        )
        list.add(
                CategoryModel(
                        context.getString(StringIds.health),
                        "health",
                        DrawableResources.health
                )
        )
        list.add(
                CategoryModel(
                        context.getString(StringIds.people),
                        "people",
                        DrawableResources.people
                )
        )

        list.add(
                CategoryModel(
                        context.getString(StringIds.religion),
                        "religion",
                        DrawableResources.religion
                )
        )

        // Insertion order here becomes the order of the published list, so moving these calls
        // reorders what observers receive.
        list.add(
                CategoryModel(
                        context.getString(StringIds.places),
                        "places",
                        DrawableResources.places
                )
        )

        list.add(
                CategoryModel(
                        context.getString(StringIds.animals),
                        "animals",
                        DrawableResources.animals
                )
        )
        list.add(
                CategoryModel(
                        context.getString(StringIds.industry),
                        "industry",
                        DrawableResources.industry
                )
        )
        list.add(
                CategoryModel(
                        context.getString(StringIds.computer),
                        "computer",
                        DrawableResources.computer
                )
        )
        list.add(
                CategoryModel(
                        context.getString(StringIds.food),
                        "food",
                        DrawableResources.food
                )
        )
        list.add(
                CategoryModel(
                        context.getString(StringIds.sports),
                        "sports",
                        DrawableResources.sports
                )
        )

        list.add(
                CategoryModel(
                        context.getString(StringIds.transportation),
                        "transportation",
                        DrawableResources.transportation
                )
        )

        list.add(
                CategoryModel(
                        context.getString(StringIds.travel),
                        "travel",
                        DrawableResources.travel
                )
        )

        list.add(
                CategoryModel(
                        context.getString(StringIds.buildings),
                        "buildings",
                        DrawableResources.buildings
                )
        )

        list.add(
                CategoryModel(
                        context.getString(StringIds.business),
                        "business",
                        DrawableResources.business
                )
        )

        list.add(
                CategoryModel(
                        context.getString(StringIds.music),
                        "music",
                        DrawableResources.music
                )
        )


        // Uses value rather than postValue, which requires the main thread; viewModelScope runs on
        // the main dispatcher, so this holds. The complete twenty-entry list is published only
        // after every add.
        mutableCategories.value = list
    }

    /**
     * Returns the mutable holder upcast to LiveData, so callers can observe but cannot assign.
     * Observers registered before publication see nothing until it happens.
     */
    public fun getCategories(): LiveData<List<CategoryModel>> {
        return mutableCategories
    }

}
