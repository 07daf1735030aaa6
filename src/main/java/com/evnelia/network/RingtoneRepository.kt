/*
 * Loads every ringtone from the API and emits once the items whose category equals the given one.
 */
package com.evnelia.network

import com.evnelia.model.RingtoneModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RingtoneRepository {

    /**
     * The request runs only when the flow is collected; matching is exact, and no match emits an
     * empty list.
     */
    suspend fun getAllRingtones(category: String): Flow<List<RingtoneModel>> = flow {
        val allItems = RetrofitProvider.INSTANCE.api.getRingtones()
        val filteredList = arrayListOf<RingtoneModel>()

        allItems.forEach {
            if (it.category == category) {
                filteredList.add(it)
            }
        }

        emit(filteredList)
    }

}
