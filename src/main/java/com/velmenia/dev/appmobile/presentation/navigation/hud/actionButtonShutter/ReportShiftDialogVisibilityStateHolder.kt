/*
 * Keeps the report-shift dialog's visibility in one injected singleton, so every component that
 * shows, hides or collects it shares the same Boolean flow, which starts false.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.actionButtonShutter

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class ReportShiftDialogVisibilityStateHolder @Inject constructor() {
    private val _showReportShiftDialog = MutableStateFlow(false)
    /**
     * Read-only view, so only showDialog and hideDialog can change the value.
     */
    val showReportShiftDialog: StateFlow<Boolean> = _showReportShiftDialog.asStateFlow()

    fun showDialog() {
        // Setting true while already true emits nothing, since StateFlow skips equal values.
        _showReportShiftDialog.update { true }
    }

    fun hideDialog() {
        _showReportShiftDialog.update { false }
    }
}
