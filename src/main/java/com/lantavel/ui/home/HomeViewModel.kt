/*
 * Fetches the keyboard list once, when the ViewModel is created, and exposes it as LiveData.
 * Observers see LOADING first, then SUCCESS or ERROR.
 */
package com.lantavel.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Resource
import com.lantavel.data.MyKeyboardModel
import com.lantavel.network.ApiClient
import kotlinx.coroutines.launch
import java.io.IOException

class HomeViewModel : ViewModel() {
    private val keyboardsData = MutableLiveData<Resource<List<MyKeyboardModel>>>()

    init {
        fillAllKeyboards()
    }

    private fun fillAllKeyboards() = viewModelScope.launch {
        keyboardsData.value = Resource.loading(null)

        // Only IOException is caught. It becomes an ERROR value and ends the coroutine.
        val response = try {
            ApiClient.INSTANCE.service.fetchKeyboards()
        } catch (e: IOException) {
            keyboardsData.value = Resource.error(msg = e.toString())
            return@launch
        }

        if (response.isSuccessful) {
            // A successful response with a null body emits nothing, leaving LOADING as the last
            // value.
            response.body()?.let {
                keyboardsData.value = Resource.success(data = it)
            }
        } else {
            // HTTP failures carry the response's status message.
            keyboardsData.value = Resource.error(msg = response.message())
        }
    }

    fun getKeyboards(): LiveData<Resource<List<MyKeyboardModel>>> {
        return keyboardsData
    }
}
