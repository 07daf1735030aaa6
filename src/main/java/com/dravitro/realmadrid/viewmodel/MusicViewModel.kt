/*
 * Fetches the music list on the io dispatcher and publishes it through LiveData as loading, then
 * success or error.
 */
package com.dravitro.realmadrid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.dravitro.realmadrid.api.ApiService
import com.dravitro.realmadrid.model.MusicModel
import com.dravitro.realmadrid.resource.DispatcherProvider
import app.data.Resource

class MusicViewModel (
    private val api:ApiService,private val dispatcherProvider: DispatcherProvider
): ViewModel(){
        val allMusics: LiveData<Resource<List<MusicModel>>> =liveData(dispatcherProvider.io()){
            emit(Resource.loading(data = null))
            try {
                    emit(Resource.success(data = api.fetchMusics()))
            }catch (e:Exception){
                // Any exception from the fetch becomes an error state with null data; a null
                // message falls back to a fixed text.
                emit(Resource.error(data = null, msg = e.message?:"An error occurred"))
            }
        }
}
