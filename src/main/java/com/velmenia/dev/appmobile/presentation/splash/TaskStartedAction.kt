package com.velmenia.dev.appmobile.presentation.splash

import com.velmenia.dev.appmobile.presentation.splash.utils.StartupTask
import kotlinx.coroutines.CoroutineScope

internal class TaskStartedAction(
    private val task: StartupTask,
    private val viewModel: SplashScreenViewModel
) {
    /**
     * Starts the work for one task; moving to the next task is done by TaskFinishedAction.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // The when is exhaustive over StartupTask, so a new enum entry will not compile until it
        // is mapped here.
        when (task) {
            // Установка данных
            StartupTask.CHECK_LAST_REALISATION -> viewModel.checkLastRealisation()
            // The order of branches here does not set the run order; the enum declaration order
            // does.
            StartupTask.CLEAR_LOCAL_DATA -> viewModel.clearDatabase()  // Очищает локальные данные
            // приложения

            // Проверка соединений
            StartupTask.CHECK_PERMISSIONS -> viewModel.checkPermissions() // Проверка разрешений приложения
            StartupTask.CHECK_BACKGROUND_LOCATION_PERMISSION -> viewModel.checkBackgroundLocationPermissions()
            StartupTask.CHECK_EXEMPTION_FROM_BATTERY_OPTIMISATION -> viewModel.checkExemptionFromBatteryOptimisation() // проверка исключения приложения из списка приложений с оптимизацией батареи
            StartupTask.CHECK_POWER_SAVING_MODE -> viewModel.checkPowerSavingMode() // Проверка состояния экономии энергии
            StartupTask.CHECK_GPS_CONNECTIVITY -> viewModel.checkGpsEnable() // Проверка состояния gps
            StartupTask.CHECK_INTERNET_CONNECTIVITY -> viewModel.checkInternetConnectivity() // Проверка состояния интернета

            // Проверка SDK
            StartupTask.CHECK_BRILABEX_RESOURCES -> viewModel.checkBrilabexResources()

            // Проверка пользователя
            StartupTask.AUTHENTICATE -> viewModel.authenticate() // Аутентификация пользователя
            StartupTask.CHECK_APP_UPDATES -> viewModel.checkAppUpdate() // проверка доступности
            // обновления для приложения
            StartupTask.GET_REMOTE_DATA -> viewModel.getRemoteClientData()
        }
    }
}
