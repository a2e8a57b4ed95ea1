/*
 * Shows a bare countdown text and reacts to WelcomeViewModel's uiState. It finishes with RESULT_OK
 * as soon as the state reports all permissions granted. Otherwise it launches the requested
 * permissions once. It cancels when the answer still leaves them not all granted. The asked flag
 * survives recreation through the saved state, so a rotation never launches the request a second
 * time.
 */
package com.brilabex.aura.frw

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

/**
 * Onboarding before the first start: after the welcome countdown asks for the permissions the
 * navigation needs; RESULT_OK once the mandatory ones are granted, RESULT_CANCELED otherwise.
 */
class WelcomeActivity : AppCompatActivity() {

    private val viewModel: WelcomeViewModel by viewModels()

    /**
     * Only the granted names reach the view model. If they make the state fully granted, the
     * observer finishes with RESULT_OK; otherwise this finishes with RESULT_CANCELED.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        viewModel.permissionsGranted(result.filterValues { it }.keys.toList())
        if (viewModel.uiState.value?.allPermissionGranted != true) finishWith(Activity.RESULT_CANCELED)
    }

    private var asked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        asked = savedInstanceState?.getBoolean("asked") ?: false
        val countdown = TextView(this)
        setContentView(countdown)
        viewModel.uiState.observe(this) { state ->
            when {
                state.allPermissionGranted -> finishWith(Activity.RESULT_OK)
                // The when branches are tested in order, so a fully granted state finishes before
                // any request is made.
                state.askPermissions != null && !asked -> {
                    asked = true
                    permissionRequest.launch(state.askPermissions.toTypedArray())
                }
                else -> countdown.text = state.timer?.toString().orEmpty()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("asked", asked)
    }

    private fun finishWith(result: Int) {
        setResult(result)
        finish()
    }
}
