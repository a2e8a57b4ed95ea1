/*
 * Runs database and network jobs on the IO dispatcher in viewModelScope, so each call returns at
 * once and gives no completion signal. The jobs are cancelled if the view model is cleared.
 */
package com.velmenia.dev.appmobile.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.data.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.repositories.ClientRepository
import com.velmenia.dev.appmobile.data.repositories.OutletRepository
import com.velmenia.dev.appmobile.managers.LiveUpdateManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class ConnectActivityViewModel @Inject constructor(
    application: Application,
    private val unicoDatabase: UnicoDatabase,
    private val clientRepository: ClientRepository,
    private val liveUpdateManager: LiveUpdateManager,
    private val outletRepository: OutletRepository

) : AndroidViewModel(application) {
    fun sendDataAndClearDatabase() {
        viewModelScope.launch(Dispatchers.IO) {
            liveUpdateManager.sendLiveUpdate()
            // This runs only after sendLiveUpdate returns in the same coroutine. If sending
            // throws, the tables are not cleared.
            unicoDatabase.clearAllTables()
        }
    }

    fun saveRemoteClientInDataBase() {
        viewModelScope.launch(Dispatchers.IO) {
            clientRepository.saveRemoteClientInDataBase()
        }
    }

    /**
     * This runs in its own coroutine, in no set order with the client save.
     */
    fun saveRemoteClientOutletInDataBase() {
        viewModelScope.launch(Dispatchers.IO) {
            outletRepository.saveRemoteOutletInDataBase()
        }
    }
}
