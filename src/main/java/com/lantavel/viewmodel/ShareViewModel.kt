/*
 * setImePicked writes one Boolean, and getKeyboardSelected exposes it read-only. Observers are not
 * called until the first write.
 */
package com.lantavel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the keyboard's activity and its home screen: whether the user has come back from the input
 * method picker.
 */
class ShareViewModel : ViewModel() {
    private val keyboardSelected = MutableLiveData<Boolean>()

    fun setImePicked(picked: Boolean) {
        // Assigning value this way must happen on the main thread.
        keyboardSelected.value = picked
    }

    fun getKeyboardSelected(): LiveData<Boolean> = keyboardSelected
}
