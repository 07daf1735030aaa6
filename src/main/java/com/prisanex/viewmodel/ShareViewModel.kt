/*
 * Shares one current position, starting at 0, among observers. Observers get only a read-only
 * LiveData, and setCurPosition assigns each new value inside a coroutine on the view model's
 * main-thread scope.
 */
package com.prisanex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ShareViewModel: ViewModel() {
    private val curPosition: MutableLiveData<Int> = MutableLiveData()

    init {
        curPosition.value = 0
    }

    fun getCurPosition(): LiveData<Int> {
        return curPosition
    }

    fun setCurPosition(pos: Int) = viewModelScope.launch {
        curPosition.value = pos
    }
}
