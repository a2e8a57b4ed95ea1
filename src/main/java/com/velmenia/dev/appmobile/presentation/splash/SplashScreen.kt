/*
 * Runs the startup splash screen, where the view model steps through a sequence of StartupTask
 * checks and this UI performs each platform-side check when asked. The view model publishes the
 * current task, an error pair, a pending round label and one flow per check. HandleLaunchedEffects
 * collects the check flows, runs the matching Android check and reports back through
 * onTaskFinished or onTaskFailed. Failures of required tasks block on a dialog, while other
 * failures only show a toast. Navigation leaves the screen once the view model emits
 * navigateForward or the user accepts the resume dialog.
 */
package com.velmenia.dev.appmobile.presentation.splash

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brilabex.aura.ResourceManager
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.dialogs.ErrorDialog
import com.velmenia.dev.appmobile.presentation.splash.dialogs.UpdateDialog
import com.velmenia.dev.appmobile.presentation.splash.utils.StartupTask
import com.velmenia.dev.appmobile.presentation.splash.utils.StartupTask.CHECK_APP_UPDATES
import com.velmenia.dev.appmobile.presentation.splash.utils.StartupTask.CHECK_BACKGROUND_LOCATION_PERMISSION
import com.velmenia.dev.appmobile.presentation.splash.utils.StartupTask.CHECK_EXEMPTION_FROM_BATTERY_OPTIMISATION
import com.velmenia.dev.appmobile.presentation.splash.utils.StartupTask.CHECK_GPS_CONNECTIVITY
import com.velmenia.dev.appmobile.presentation.splash.utils.StartupTask.CHECK_INTERNET_CONNECTIVITY
import com.velmenia.dev.appmobile.presentation.splash.utils.StartupTask.CHECK_LAST_REALISATION
import com.velmenia.dev.appmobile.presentation.splash.utils.StartupTask.CHECK_PERMISSIONS
import com.velmenia.dev.appmobile.presentation.splash.utils.StartupTask.CHECK_POWER_SAVING_MODE
import com.velmenia.dev.appmobile.presentation.splash.utils.StartupTask.CHECK_BRILABEX_RESOURCES
import com.velmenia.dev.appmobile.presentation.splash.utils.checkGpsEnable
import com.velmenia.dev.appmobile.presentation.splash.utils.checkInternetConnectivity
import com.velmenia.dev.appmobile.presentation.splash.utils.getProgress
import com.velmenia.dev.appmobile.presentation.splash.utils.getUpdateIntent
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import com.velmenia.dev.appmobile.utils.extensions.getActivity
import com.velmenia.dev.appmobile.utils.extensions.openAppSettings
import com.velmenia.dev.appmobile.utils.extensions.openInternetSettings
import com.velmenia.dev.appmobile.utils.extensions.openLocationSettings
import com.velmenia.dev.appmobile.utils.extensions.showToast
import com.velmenia.dev.appmobile.utils.extensions.ToastType
import kotlinx.coroutines.launch

/**
 * The lint suppression covers the direct ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS intent
 * started further down. The screen owns no task logic itself. It renders state from the view
 * model, hosts the dialogs and turns the view model's callbacks into navigation.
 */
@SuppressLint("BatteryLife")
@Composable
fun SplashScreen(
    navigateToHomeScreen: () -> Unit,
    navigateToSelectionScreen: () -> Unit,
    startNavigation: () -> Unit,
    viewModel: SplashScreenViewModel
) {
    // CHECK_LAST_REALISATION is only the value shown before the view model's first emission. It
    // drives both the progress bar and the label.
    val task by viewModel.task.collectAsStateWithLifecycle(CHECK_LAST_REALISATION)
    // The initial pair has a null error, so no dialog or toast appears until the view model
    // reports a real failure.
    val error by viewModel.error.collectAsStateWithLifecycle(task to null)
    val resumeRealisation by viewModel.resumeRealisation.collectAsStateWithLifecycle(null)
    // This is local UI state rather than view model state. It is set by updateAvailable and
    // cleared by the dialog's dismiss callback.
    var showUpdateDialog by remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()

    SplashScreenContent(task)

    // shouldSkipHomeScreen is called inside a coroutine launched in the composition's scope, so
    // the lambda can be passed down as a plain callback. It is remembered so the collectors below
    // receive a stable instance.
    val navigateForward: () -> Unit = remember(scope, viewModel, navigateToSelectionScreen, navigateToHomeScreen) {
        {
            scope.launch {
                when (viewModel.shouldSkipHomeScreen()) {
                    true -> navigateToSelectionScreen()
                    false -> navigateToHomeScreen()
                }
            }
        }
    }
    // This composable must stay in the composition for the whole screen, because it registers
    // every check collector and the resume-triggered retry.
    HandleLaunchedEffects(
        task = task,
        viewModel = viewModel,
        navigateForward = navigateForward,
    )
    // Handle errors
    val (errorTask, errorValue) = error
    // Both parts of the pair must be present. A task paired with null means there is no pending
    // failure.
    if (errorTask != null && errorValue != null) {
        when {
            // A required task cannot be skipped, so the user must choose between the dialog's fix
            // or retry action and closing the app.
            errorTask.required -> {
                RequiredTaskErrorDialog(
                    task = errorTask,
                    error = errorValue,
                    viewModel = viewModel,
                )
            }

            else -> {
                // An optional task's failure is only reported. The task's errorMessage is
                // formatted with the error code as its argument.
                LocalContext.current.getActivity()?.showToast(
                    stringResource(errorTask.errorMessage, errorValue.code),
                    ToastType.ERROR
                )
                // The failed optional task is marked finished straight away, so startup moves on
                // to the next task instead of stopping.
                viewModel.onTaskFinished(errorTask)
            }
        }
    }

    val resumeRealisationValue = resumeRealisation
    // A non-null label means an earlier round was left open. The dialog lets the user resume it
    // through startNavigation or dismiss it.
    if (resumeRealisationValue != null) {
        ResumeRoundDialog(
            roundLabel = resumeRealisationValue,
            navigateToNavigationScreen = startNavigation,
            viewModel = viewModel,
        )
    }
    // Each emission only raises the flag, and the emitted value itself is ignored.
    viewModel.updateAvailable.collectAsEffect { _ ->
        showUpdateDialog = true
    }

    if (showUpdateDialog) UpdateDialog(viewModel) { showUpdateDialog = false }
}

/**
 * Binds each check flow of the view model to its Android-side implementation. Every branch ends by
 * reporting the task's outcome, except the battery-optimisation prompt, which relies on the retry
 * when the activity resumes.
 */
@Composable
private fun HandleLaunchedEffects(
    task: StartupTask,
    viewModel: SplashScreenViewModel,
    navigateForward: () -> Unit,
) {
    val context = LocalContext.current
    val resources = LocalResources.current

    val lifeCycleOwner = LocalLifecycleOwner.current
    val lifecycleState by lifeCycleOwner.lifecycle.currentStateFlow.collectAsStateWithLifecycle()

    // When the activity comes back to RESUMED, the current task is retried. This happens, for
    // example, after the app, location, internet or battery settings screens opened from this
    // file. That is how a check re-evaluates once the user has changed a setting.
    LaunchedEffect(lifecycleState) {
        if (lifecycleState == Lifecycle.State.RESUMED) viewModel.retryTask(task)
    }

    // The outcome is all or nothing. A single denied permission fails CHECK_PERMISSIONS. An empty
    // result map counts as granted, because all returns true for an empty collection.
    val requestPermissions = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { permissions ->
            if (permissions.values.all { it }) {
                viewModel.onTaskFinished(CHECK_PERMISSIONS)
            } else {
                viewModel.onTaskFailed(CHECK_PERMISSIONS)
            }
        }
    )

    // Only the update flow uses this launcher. RESULT_OK finishes CHECK_APP_UPDATES, and any other
    // result code, including a back press, goes to onUpdateCanceled.
    val startActivityLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        when (it.resultCode) {
            RESULT_OK -> viewModel.onTaskFinished(CHECK_APP_UPDATES)
            else -> viewModel.onUpdateCanceled()
        }
    }

    // The set of permissions requested is taken from the view model's runtimePermissionsRequired.
    viewModel.checkPermissions.collectAsEffect {
        requestPermissions.launch(viewModel.runtimePermissionsRequired)
    }

    // The connectivity and GPS checks are synchronous helpers, so each one reports its result
    // immediately within the same emission.
    viewModel.checkInternetConnectivity.collectAsEffect {
        when {
            checkInternetConnectivity(context) -> viewModel.onTaskFinished(CHECK_INTERNET_CONNECTIVITY)
            else -> viewModel.onTaskFailed(CHECK_INTERNET_CONNECTIVITY)
        }
    }

    viewModel.checkGpsEnable.collectAsEffect {
        when {
            checkGpsEnable(context) -> viewModel.onTaskFinished(CHECK_GPS_CONNECTIVITY)
            else -> viewModel.onTaskFailed(CHECK_GPS_CONNECTIVITY)
        }
    }

    // A fresh ResourceManager is built for each emission, with a null second argument.
    viewModel.checkBrilabexResources.collectAsEffect {
        val resourceManager = ResourceManager(context, null)

        // When no update is needed, the task finishes at once and the early return skips the
        // asynchronous update entirely.
        if (resourceManager.shouldUpdateResources().not()) {
            viewModel.onTaskFinished(CHECK_BRILABEX_RESOURCES)
            return@collectAsEffect
        } else {
            context.getActivity()?.showToast(
                resources.getString(R.string.updating_GPS_resources),
                ToastType.INFO
            )
        }

        // Completion is asynchronous. The task stays unresolved until one of the listener
        // callbacks fires.
        resourceManager.updateResources(object : ResourceManager.OnResultListener {
            override fun onSuccess() {
                viewModel.onTaskFinished(CHECK_BRILABEX_RESOURCES)
            }

            // The code and message from the manager are dropped. The view model only learns that
            // the task failed.
            override fun onError(code: Int, message: String) {
                viewModel.onTaskFailed(CHECK_BRILABEX_RESOURCES)
            }
        })
    }

    // A missing background-location grant shows an informational toast and then fails the task. If
    // the task is required, the error dialog then offers the app settings screen.
    viewModel.checkBackgroundLocationPermissions.collectAsEffect {
        when {
            context.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED -> {
                context.getActivity()?.showToast(
                    resources.getString(CHECK_BACKGROUND_LOCATION_PERMISSION.errorMessage),
                    ToastType.INFO
                )
                viewModel.onTaskFailed(CHECK_BACKGROUND_LOCATION_PERMISSION)
            }

            else -> {
                viewModel.onTaskFinished(CHECK_BACKGROUND_LOCATION_PERMISSION)
            }
        }
    }

    viewModel.startUpdate.collectAsEffect {
        startActivityLauncher.launch(context.getUpdateIntent(it))
    }

    // If the PowerManager lookup returns null, the app is treated as not exempt.
    viewModel.checkExemptionFromBatteryOptimisation.collectAsEffect {
        val powerManager = context.getSystemService(PowerManager::class.java)
        when {
            // Only an existing exemption finishes the task here. The other branch reports neither
            // finished nor failed.
            powerManager?.isIgnoringBatteryOptimizations(context.packageName) == true -> {
                viewModel.onTaskFinished(CHECK_EXEMPTION_FROM_BATTERY_OPTIMISATION)
            }

            else -> {
                context.getActivity()?.showToast(
                    resources.getString(CHECK_EXEMPTION_FROM_BATTERY_OPTIMISATION.errorMessage),
                    ToastType.ERROR
                )
                // This opens the system prompt for this package. When the user returns, the resume
                // retry runs the check again.
                val batteryIntent = Intent()
                batteryIntent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                batteryIntent.data = Uri.parse("package:${context.packageName}")
                context.startActivity(batteryIntent)
            }
        }
    }

    // Power saving mode never fails startup. It only adds a warning toast, and both branches
    // finish the task.
    viewModel.checkPowerSavingMode.collectAsEffect {
        val powerManager = context.getSystemService(PowerManager::class.java)
        when {
            powerManager?.isPowerSaveMode == true -> {
                context.getActivity()?.showToast(
                    resources.getString(CHECK_POWER_SAVING_MODE.errorMessage),
                    ToastType.WARN
                )
                viewModel.onTaskFinished(CHECK_POWER_SAVING_MODE)
            }

            else -> {
                viewModel.onTaskFinished(CHECK_POWER_SAVING_MODE)
            }
        }
    }

    // The actual navigation goes through the remembered navigateForward lambda, which decides
    // between the selection screen and the home screen.
    viewModel.navigateForward.collectAsEffect {
        navigateForward()
    }
}

/**
 * Shows a blocking error for a required task. The positive button's text comes from the task's
 * positiveMessageOnFail, and the negative button closes the activity.
 */
@Composable
private fun RequiredTaskErrorDialog(
    task: StartupTask,
    error: UnicoError,
    viewModel: SplashScreenViewModel
) {
    val context = LocalContext.current

    ErrorDialog(
        error = error,
        positiveText = stringResource(task.positiveMessageOnFail),
        onPositiveClick = remember(viewModel, task, context) {
            {
                viewModel.onDismissErrorDialog()
                // The error is dismissed first. Settings-based fixes do not retry directly,
                // because the RESUMED retry re-runs the check when the user comes back. Any other
                // task retries immediately.
                when (task) {
                    CHECK_PERMISSIONS,
                    CHECK_BACKGROUND_LOCATION_PERMISSION -> context.openAppSettings()

                    CHECK_GPS_CONNECTIVITY -> context.openLocationSettings()
                    CHECK_INTERNET_CONNECTIVITY -> context.openInternetSettings()
                    else -> viewModel.retryTask(task)
                }
            }
        },
        onNegativeClick = remember(context) {
            {
                // Closing the activity ends the app's startup when the user declines to fix a
                // required check.
                context.getActivity()?.finish()
            }
        }
    )
}

/**
 * Asks whether to resume an unclosed round, showing its label. Tapping outside is disabled, so
 * only the buttons or a back press close the dialog. Both the dismiss button and a back press call
 * onDismissResumeRealisationDialog.
 */
@Composable
private fun ResumeRoundDialog(
    roundLabel: String,
    navigateToNavigationScreen: () -> Unit,
    viewModel: SplashScreenViewModel,
) {
    AlertDialog(
        onDismissRequest = remember(viewModel) {
            { viewModel.onDismissResumeRealisationDialog() }
        },
        properties = DialogProperties(
            dismissOnClickOutside = false,
        ),
        confirmButton = {
            Button(
                onClick = navigateToNavigationScreen,
                colors = ButtonDefaults.buttonColors(
                    colorResource(R.color.unico_green)
                ),
                content = ComposableSingletonsSplashScreen.getLambda1471148180()
            )
        },
        dismissButton = {
            Button(
                onClick = remember(viewModel) {
                    { viewModel.onDismissResumeRealisationDialog() }
                },
                colors = ButtonDefaults.buttonColors(
                    colorResource(R.color.darker_gray)
                ),
                content = ComposableSingletonsSplashScreen.getLambda65956502()
            )
        },
        title = ComposableSingletonsSplashScreen.getLambda266528936(),
        text = {
            Column {
                Text(
                    text = stringResource(R.string.last_realisation_not_closed, roundLabel),
                )
                Text(
                    text = stringResource(R.string.do_you_want_to_resume_realisation),
                )
            }
        }
    )
}

/**
 * Static layout of logo, progress bar and task label. It depends only on the current task.
 */
@Composable
private fun SplashScreenContent(
    task: StartupTask,
) {
    Column(
        modifier = Modifier
            .background(BackgroundColors.light)
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.unico_logo),
            contentDescription = "Logo Northwind",
            modifier = Modifier.width(300.dp)
        )

        Spacer(modifier = Modifier.height(60.dp))

        // getProgress is read as a percentage and scaled to the indicator's 0 to 1 range. For
        // example, a value of 40 becomes 0.4 of the bar, whose width is 80% of the screen.
        LinearProgressIndicator(
            progress = { getProgress(task) / 100f },
            modifier = Modifier.fillMaxWidth(0.8f),
            color = colorResource(R.color.unico_green),
        )

        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text = stringResource(task.label),
            fontSize = 20.sp
        )
    }
}
