/*
 * Drives the check-in form screen by exposing the repository's current form, checking it when the
 * validate button is clicked, and submitting its answers for the current round realisation.
 * onValidateFormClick marks the button as clicked and reads the first non-null form. It then
 * either emits an INCOMPLETE or BLOCKING event, or sends a realisation update and submits. A
 * successful submission emits a navigation event. A failure sets the error state, which stays
 * until onErrorDialogDismiss clears it.
 */
package com.velmenia.dev.appmobile.presentation.checkInForm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManager
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckIn
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInField
import com.velmenia.dev.appmobile.data.local.models.checkIn.isBlocking
import com.velmenia.dev.appmobile.data.local.models.checkIn.isIncomplete
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.AnswerDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInSubmissionDto
import com.velmenia.dev.appmobile.data.repositories.core.CheckInFormRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import com.velmenia.dev.appmobile.utils.errors.toUnicoError
import com.velmenia.dev.appmobile.utils.now
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class CheckInFormScreenViewModel @Inject constructor(
    private val checkInFormRepository: CheckInFormRepository,
    private val roundRealisedRepository: RoundRealisedRepository,
    private val realisationUpdateManager: RealisationUpdateManager
) : ViewModel() {

    /**
     * Null means no error is shown; otherwise it holds the last submission failure.
     */
    private val mutableError: MutableStateFlow<UnicoError?> = MutableStateFlow(null)

    val error: StateFlow<UnicoError?>
        get() = mutableError

    /**
     * Nothing in this class sets this back to false once a validation attempt has set it to true.
     */
    private val mutableIsValidateButtonClicked = MutableStateFlow(false)

    val isValidateButtonClicked: StateFlow<Boolean>
        get() = mutableIsValidateButtonClicked

    private val checkInFormFlow = checkInFormRepository.current

    val checkInForm: Flow<CheckIn?>
        get() = checkInFormFlow

    /**
     * With no replay or buffer, an emit made while nothing is collecting is dropped.
     */
    private val mutableInvalidCheckInError: MutableSharedFlow<InvalidCheckInError> =
        MutableSharedFlow()

    val invalidCheckInError: SharedFlow<InvalidCheckInError>
        get() = mutableInvalidCheckInError

    /**
     * Also a no-replay event stream, so the screen must be collecting before submission ends or
     * the navigation signal is lost.
     */
    private val mutableLaunchNavigation = MutableSharedFlow<Unit>()

    val launchNavigation: SharedFlow<Unit>
        get() = mutableLaunchNavigation

    fun onValidateFormClick() {
        viewModelScope.launch(Dispatchers.IO) {
            mutableIsValidateButtonClicked.emit(true)
            // Suspends until the repository yields a form, then flattens the fields of all
            // categories in category order.
            val fields = checkInForm
                .filterNotNull()
                .first()
                .categories
                .flatMap { it.fields }
            // Incomplete fields take precedence over blocking ones; submission only when neither is present
            if (fields.any { it.isIncomplete() }) {
                // For example, fields [incomplete, blocking] give INCOMPLETE here, and [complete,
                // blocking] fall through to BLOCKING.
                mutableInvalidCheckInError.emit(InvalidCheckInError.INCOMPLETE)
            } else if (fields.any { it.isBlocking() }) {
                mutableInvalidCheckInError.emit(InvalidCheckInError.BLOCKING)
            } else {
                // The update is sent before submission, so it goes out even if submitting later
                // fails.
                realisationUpdateManager.sendUpdate()
                submitCheckInForm(fields)
            }
        }
    }

    fun sendRealisationUpdate(): Job = viewModelScope.launch(Dispatchers.IO) {
        realisationUpdateManager.sendUpdate()
    }

    private suspend fun submitCheckInForm(fields: List<CheckInField>) {
        // Suspends until a current realisation exists; this read sits outside the try, so its
        // failures never reach the error state.
        val realised = roundRealisedRepository.getCurrent().filterNotNull().first()
        try {
            val answersDto = fields.map { checkInField ->
                AnswerDto(
                    fieldId = checkInField.id,
                    value = checkInField.answer
                )
            }
            val checkInSubmissionDto = CheckInSubmissionDto(
                answers = answersDto,
                idRoundRealisation = realised.id,
                submitDateTime = now()
            )
            checkInFormRepository.submitAnswers(checkInSubmissionDto)
            mutableLaunchNavigation.emit(Unit)
        } catch (exception: Throwable) {
            // Any failure while building or sending the submission ends up here, and no navigation
            // event is emitted.
            mutableError.emit(exception.toUnicoError())
        }
    }

    fun onErrorDialogDismiss() {
        mutableError.value = null
    }

    /**
     * Runs on viewModelScope's default dispatcher, unlike the IO launches above.
     */
    fun updateCheckInAnswer(field: CheckInField): Job = viewModelScope.launch {
        checkInFormRepository.updateAnswerByField(field)
    }

}
