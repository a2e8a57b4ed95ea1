package com.velmenia.dev.appmobile.presentation.splash.utils

import androidx.annotation.StringRes
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.utils.errors.UnicoError

/**
 * The startup steps, in the order the splash screen runs them (TaskFinishedAction starts the next
 * entry). A failed required task stops startup with a dialog; any other failure only shows a toast.
 */
enum class StartupTask(
    @StringRes val label: Int,
    @StringRes val errorMessage: Int,
    @StringRes val positiveMessageOnFail: Int = R.string.retry,
    private var isRequired: Boolean = true
) {
    CHECK_LAST_REALISATION(R.string.launching_round, R.string.round_not_closed, isRequired = false),
    CLEAR_LOCAL_DATA(R.string.clear_local_data, R.string.error_clearing_db),
    CHECK_PERMISSIONS(R.string.check_permissions, R.string.accept_all_permissions, R.string.change_in_settings),
    CHECK_BACKGROUND_LOCATION_PERMISSION(
        R.string.check_permissions, R.string.accept_background_location_permission, R.string.change_in_settings, false
    ),
    CHECK_EXEMPTION_FROM_BATTERY_OPTIMISATION(
        R.string.check_exemption_from_battery_optimisation, R.string.ask_exempt_from_battery_optimisation, isRequired = false
    ),
    CHECK_POWER_SAVING_MODE(R.string.check_power_saving_mode, R.string.power_saving_mode_enabled_warning, isRequired = false),
    CHECK_GPS_CONNECTIVITY(R.string.check_gps_connectivity, R.string.ask_enable_location, R.string.change_in_settings),
    CHECK_INTERNET_CONNECTIVITY(R.string.check_internet_connectivity, R.string.ask_enable_mobile_data, R.string.change_in_settings),
    CHECK_BRILABEX_RESOURCES(R.string.check_brilabex_resources, R.string.error_gps_updating),
    AUTHENTICATE(R.string.authenticating, R.string.error_authenticating),
    CHECK_APP_UPDATES(R.string.check_app_updates, R.string.update_error, isRequired = false),
    GET_REMOTE_DATA(R.string.get_remote_data, R.string.error_getting_remote_data);

    val required: Boolean get() = isRequired

    /** Whether a failure of this task blocks startup (set at run time for CHECK_APP_UPDATES). */
    fun setRequired(required: Boolean) {
        isRequired = required
    }
}

/** The default error of a task, used when its failure carries none. */
fun StartupTask.error(): UnicoError = UnicoError(999, errorMessage)

/** Percentage of the startup sequence done once [task] is reached. */
fun getProgress(task: StartupTask): Int = task.ordinal * 100 / StartupTask.entries.lastIndex
