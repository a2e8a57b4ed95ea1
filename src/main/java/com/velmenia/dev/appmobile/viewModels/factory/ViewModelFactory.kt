/*
 * Hands out the view model for each screen activity, with one helper per activity type. Each
 * helper builds a ViewModelProvider on the given activity. Repeated calls for the same activity
 * therefore return the instance held in its ViewModelStore, which survives configuration changes
 * such as rotation.
 */
package com.velmenia.dev.appmobile.viewModels.factory

import androidx.lifecycle.ViewModelProvider
import com.velmenia.dev.appmobile.activities.ConnectActivity
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.activities.SelectActivity
import com.velmenia.dev.appmobile.activities.SelectNameActivity
import com.velmenia.dev.appmobile.activities.ValidationActivity
import com.velmenia.dev.appmobile.viewModels.ConnectActivityViewModel
import com.velmenia.dev.appmobile.viewModels.NavigationActivityViewModel
import com.velmenia.dev.appmobile.viewModels.SelectActivityViewModel
import com.velmenia.dev.appmobile.viewModels.SelectNameActivityViewModel
import com.velmenia.dev.appmobile.viewModels.ValidationActivityViewModel

class ViewModelFactory {

    /**
     * Companion members let callers write ViewModelFactory.getConnectActivityViewModel(activity)
     * without creating a factory instance.
     */
    companion object {

        fun getConnectActivityViewModel(activity: ConnectActivity): ConnectActivityViewModel {
            // The provider's default factory creates the view model on the first request, so the
            // class needs a constructor that factory can call.
            return ViewModelProvider(activity).get(ConnectActivityViewModel::class.java)
        }

        fun getSelectNameActivityViewModel(activity: SelectNameActivity): SelectNameActivityViewModel {
            return ViewModelProvider(activity).get(SelectNameActivityViewModel::class.java)
        }

        fun getSelectActivityViewModel(activity: SelectActivity): SelectActivityViewModel {
            return ViewModelProvider(activity).get(SelectActivityViewModel::class.java)
        }

        fun getNavigationActivityViewModel(activity: NavigationActivity): NavigationActivityViewModel {
            return ViewModelProvider(activity).get(NavigationActivityViewModel::class.java)
        }

        fun getValidationActivityViewModel(activity: ValidationActivity): ValidationActivityViewModel {
            return ViewModelProvider(activity).get(ValidationActivityViewModel::class.java)
        }
    }

}
