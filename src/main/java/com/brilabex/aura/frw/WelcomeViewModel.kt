/*
 * Drives the welcome screen's permission flow through one LiveData of UIState. Construction starts
 * a 5-second countdown whose ticks publish the remaining seconds. When it ends, the full
 * permission set is published unless a request has already replaced the state. The screen can skip
 * the wait by calling requestPermissions, which cancels the countdown and publishes the current
 * set. goToSettings must be called before requestPermissions for that call to re-query which
 * mandatory permissions are still ungranted. permissionsGranted shrinks the set and marks the
 * state granted once nothing is left.
 */
package com.brilabex.aura.frw

import android.app.Application
import android.os.Build
import android.os.CountDownTimer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilabex.aura.BrilabexPreferences
import com.brilabex.aura.utils.PermissionsUtils
import com.brilabex.aura.utils.getUngrantedPermissions

class WelcomeViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Starts as every permission the app uses and shrinks as grants arrive;
     * recheckPermissionIfNeeded may replace it with only the ungranted mandatory ones.
     */
    private var permissions: MutableSet<String> = PermissionsUtils.getAllPermissions(app).toMutableSet()

    private val _uiState = MutableLiveData(UIState())
    val uiState: LiveData<UIState> = _uiState

    /**
     * Set only by goToSettings, and nothing here resets it, so every later requestPermissions
     * re-queries the system.
     */
    private var afterSettings: Boolean = false


    private val initialTimer = object : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the value, so a tick at 3999 ms shows 3.
            _uiState.postValue(UIState(null, false, (millisUntilFinished / 1000).toInt()))
        }

        override fun onFinish() {
            // Skips publishing if the state already lists permissions or is marked granted.
            if (_uiState.value?.askPermissions == null
                    && (_uiState.value?.allPermissionGranted == false)) {
                _uiState.postValue(UIState(permissions, permissions.isEmpty(), 0))
            }
        }
    }

    init {
        // Below Android R (API 30) the app directory path is prepared up front.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            BrilabexPreferences.initializeBrilabexDirPath(app)
        }
        initialTimer.start()
    }

    private fun recheckPermissionIfNeeded() {
        if (afterSettings) {
            val mandatory = PermissionsUtils.getMandatoryPermissions(getApplication())
            val ungranted = mandatory.getUngrantedPermissions((getApplication()))
            permissions = ungranted.toMutableSet()
        }
        // Timer is published as 0 so the screen stops showing the countdown.
        _uiState.postValue(UIState(permissions, permissions.isEmpty(), 0))
    }

    fun goToSettings() {
        afterSettings = true
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown so its callbacks no longer post into a cleared ViewModel.
        initialTimer.cancel()
    }

    fun permissionsGranted(granted : List<String>) {
        granted.forEach {
            permissions.remove(it)
        }
        // Optional permissions are dropped even if refused, so only mandatory ones keep the flow
        // open.
        PermissionsUtils.getOptionalPermissions(getApplication()).forEach {
            permissions.remove(it)
        }
        if (permissions.isEmpty()) {
            // Uses setValue, so this must run on the main thread.
            _uiState.value = (UIState(allPermissionGranted = true))
        }
    }

    fun requestPermissions() {
        // Cancelling first keeps onFinish from publishing again over this state.
        initialTimer.cancel()
        recheckPermissionIfNeeded()
    }

}
