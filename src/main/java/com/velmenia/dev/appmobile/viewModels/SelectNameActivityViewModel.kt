package com.velmenia.dev.appmobile.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.data.database.entities.Client
import com.velmenia.dev.appmobile.data.database.entities.Driver
import com.velmenia.dev.appmobile.data.database.entities.SelectedDriver
import com.velmenia.dev.appmobile.data.repositories.ClientRepository
import com.velmenia.dev.appmobile.data.repositories.DriverRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class SelectNameActivityViewModel @Inject constructor (
    application: Application,
    private val driverRepository: DriverRepository,
    private val clientRepository: ClientRepository
): AndroidViewModel(application){

    //stocker la liste des users (remote)
    private val _remoteDrivers = MutableLiveData<List<Driver>?>()
    val remoteDrivers: LiveData<List<Driver>?> = _remoteDrivers

    //stocker la liste des users qui ont été sélectionné
    private val _remoteDriversSelected = MutableLiveData<List<Driver>?>()
    val remoteDriversSelected: LiveData<List<Driver>?> = _remoteDriversSelected


    //On actualise la liste des tous les utilisateurs depuis le serveur
    fun refreshDrivers(){
       viewModelScope.launch(Dispatchers.IO) {

           // A null result leaves both the local table and remoteDrivers unchanged.
           driverRepository.getRemoteDrivers()?.let {
               // The placeholder is added after the insert, so it never reaches the database.
               // Index 0 keeps it above the name-sorted drivers.
               val list = it.sortedBy {driver -> driver.firstname }
                   .map { driver -> Driver(driver.id, driver.firstname, driver.lastname) }
                   .toMutableList()

               //supprimer tous les users dans la bd local
               driverRepository.deleteAllDrivers()
               //Insertion la liste des users récupérer du serveur dans la db
               driverRepository.insertAllDrivers(list)
               //Pour rajouter la possibilité de ne pas mettre de chauffeur dans la liste
               list.add(0, Driver("", "Ne pas sélectionner de nom", ""))

               //on stocke la liste des naoms de livreurs dans une variable de type liveData
               _remoteDrivers.postValue(list)
           }
       }
    }


    //récupérer les users correspondant à la valeur du filtre
    fun getAllDriversByValue(filterValue: String){
       viewModelScope.launch(Dispatchers.IO) {
           val selectedDrivers = driverRepository.getAllDriversByValue(filterValue)
           // postValue is used because this runs on the IO dispatcher, not the main thread.
           _remoteDriversSelected.postValue(selectedDrivers)
       }
    }


    /**
     * The old selection is cleared before the upsert, so this call leaves at most one selected
     * driver. Choosing the placeholder leaves none.
     */
    fun onDriverSelect(driver: Driver){
        //quand on doit sélectionner autre
        viewModelScope.launch(Dispatchers.IO) {
            //supprimer la liste des users sélectionner dèqjà
            driverRepository.deleteAllSelectedDrivers()

            // The placeholder is recognised only by this first-name text, so it must match the
            // label inserted in refreshDrivers. Any driver with that first name is treated as no
            // selection.
            if (driver.firstname != "Ne pas sélectionner de nom") {

                val modelDriver = SelectedDriver(
                    id = driver.id,
                    firstname = driver.firstname,
                    lastname = driver.lastname,
                    isSent = false
                )

                driverRepository.upsertSelectedDriver(modelDriver)
            }

        }
    }

    fun onDriverUnselect(){
        viewModelScope.launch(Dispatchers.IO) {
            //supprimer la liste des users sélectionner dèqjà
            driverRepository.deleteAllSelectedDrivers()
        }
    }

    //On enregistre le client distant dans la base locale
    fun refreshRemoteClient(){
      viewModelScope.launch(Dispatchers.IO) {
          clientRepository.saveRemoteClientInDataBase()
      }
    }

    /**
     * Each call builds a new LiveData from the repository flow.
     */
    fun getCurrentClient(): LiveData<Client> = clientRepository.getCurrentClient().asLiveData()

}
