/*
 * Loads one category's ringtones from the repository on an IO coroutine and publishes each stage
 * as a Resource in LiveData, which the list screen observes.
 */
package com.evnelia.ui.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Resource
import com.evnelia.model.RingtoneModel
import com.evnelia.network.RingtoneRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ListViewModel: ViewModel() {

    private val ringtones = MutableLiveData<Resource<List<RingtoneModel>>>()
    fun getRingtones(): LiveData<Resource<List<RingtoneModel>>> = ringtones

    /**
     * postValue is needed because this runs on Dispatchers.IO, not the main thread. onStart posts
     * loading before the first list, catch turns an upstream failure into an error resource, and
     * each collected list is posted as success.
     */
    fun fillFilteredRingtones(category: String) = viewModelScope.launch(Dispatchers.IO) {
        RingtoneRepository().getAllRingtones(category)
            .onStart {
                ringtones.postValue(Resource.loading(null))
            }.catch {
                ringtones.postValue(Resource.error(it.toString(), null))
            }.collect {
                ringtones.postValue(Resource.success(it))
            }
    }

}
