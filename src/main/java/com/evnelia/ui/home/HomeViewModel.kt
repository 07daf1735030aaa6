/*
 * Builds a fixed set of ringtone categories once, when the ViewModel is created. It publishes them
 * through LiveData that only this class writes. Labels are resolved from string resources with the
 * application context, so no Activity reference is kept. HomeFragment reads the list via
 * getCategories.
 */
package com.evnelia.ui.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnelia.R
import com.evnelia.model.CategoryModel
import kotlinx.coroutines.launch

/**
 * ViewModel contains a list of categories.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Private mutable holder; getCategories hands it out typed as read-only LiveData so callers
     * cannot post values.
     */
    private val categories = MutableLiveData<List<CategoryModel>>()

    init {
        fillCategories()
    }

    fun getCategories(): LiveData<List<CategoryModel>> {
        return categories
    }

    /**
     * viewModelScope runs on the main dispatcher, which is why value is assigned directly at the
     * end. The coroutine is cancelled if the ViewModel is cleared before it finishes, and the
     * returned Job is discarded.
     */
    private fun fillCategories() = viewModelScope.launch {
        val context = getApplication<Application>().applicationContext

        val data = mutableListOf<CategoryModel>()
        // Fourteen entries, each built from a localized label, a fixed key string and an icon.
        // Keys need not match the string resource names, as with ringtone_old and "old_phone".
        data.add(CategoryModel(context.getString(R.string.ringtone_baby), "baby", R.drawable.ic_baby))
        data.add(CategoryModel(context.getString(R.string.ringtone_classic), "classic", R.drawable.ic_classic))
        data.add(CategoryModel(context.getString(R.string.ringtone_funny), "funny", R.drawable.ic_funny))
        data.add(CategoryModel(context.getString(R.string.ringtone_guitar), "guitar", R.drawable.ic_guitar))
        data.add(CategoryModel(context.getString(R.string.ringtone_holiday), "holiday", R.drawable.ic_holiday))
        data.add(CategoryModel(context.getString(R.string.ringtone_jazz), "jazz", R.drawable.ic_jazz))
        data.add(CategoryModel(context.getString(R.string.ringtone_latin), "latin", R.drawable.ic_latin))
        data.add(CategoryModel(context.getString(R.string.ringtone_love), "love", R.drawable.ic_love))
        data.add(CategoryModel(context.getString(R.string.ringtone_metal), "metal", R.drawable.ic_metal))
        data.add(CategoryModel(context.getString(R.string.ringtone_motorcycle), "motorcycle", R.drawable.ic_motorcycle))
        data.add(CategoryModel(context.getString(R.string.ringtone_nature), "nature", R.drawable.ic_nature))
        data.add(CategoryModel(context.getString(R.string.ringtone_old), "old_phone", R.drawable.ic_old_phone))
        data.add(CategoryModel(context.getString(R.string.ringtone_pop), "pop", R.drawable.ic_pop))
        data.add(CategoryModel(context.getString(R.string.ringtone_rock), "rock", R.drawable.ic_rock))
        // The list is published in one assignment after it is complete, so observers never see it
        // half filled, and insertion order is the order they receive.
        categories.value = data
    }
}
