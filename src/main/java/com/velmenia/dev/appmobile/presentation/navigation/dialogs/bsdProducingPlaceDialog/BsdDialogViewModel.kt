/*
 * Drives a dialog for one producing place. Once an id is emitted, it creates BSDs for that place,
 * works out whether a four-digit signature code must be entered, and signs the BSDs. The id passes
 * through a replaying shared flow into producingPlace, which feeds both isCodeNeeded and signBsd.
 * The UI observes loading, error, trackdechetsErrorMessage and bsdsSigned. Creation and signing
 * both wait on the first id, so setIdProducingPlace must be called before either can proceed.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.bsdProducingPlaceDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.BsdType
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository
import com.velmenia.dev.appmobile.data.repositories.core.StreamRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.BsdRepository
import com.velmenia.dev.appmobile.domain.useCases.CreateBsdsForProducingPlaceUseCase
import com.velmenia.dev.appmobile.domain.useCases.SignBsdsForProducingPlaceUseCase
import com.velmenia.dev.appmobile.utils.errors.toUnicoError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class BsdDialogViewModel @Inject constructor(
    private val bsdRepository: BsdRepository,
    private val producingPlaceRepository: ProducingPlaceRepository,
    private val streamRepository: StreamRepository,
    private val createBsdsForProducingPlaceUseCase: CreateBsdsForProducingPlaceUseCase,
    private val signBsdsForProducingPlaceUseCase: SignBsdsForProducingPlaceUseCase
) : ViewModel() {

    /**
     * replay = 1 lets init's first() and later collectors of producingPlace receive an id that was
     * emitted before they subscribed.
     */
    private val _idProducingPlace = MutableSharedFlow<String>(replay = 1)
    /**
     * flatMapLatest drops the previous place's flow when a new id arrives. isCodeNeeded and every
     * signBsd call each collect this flow separately, so each starts its own repository query.
     */
    private val producingPlace = _idProducingPlace.flatMapLatest { id ->
        producingPlaceRepository.getNonNullById(id)
    }
    /**
     * Creation, the code check and signing each set this true when they start and false when they
     * finish, independently of one another.
     */
    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    /**
     * A 400 from signing emits here, which turns isCodeNeeded true even when the place has a
     * stored code.
     */
    private val wrongSignatureError = MutableSharedFlow<Unit>()

    private val _bsdsSigned = MutableSharedFlow<Unit>()
    val bsdsSigned = _bsdsSigned.asSharedFlow()
    private val _error = MutableSharedFlow<Int>()
    val error = _error.asSharedFlow()
    /**
     * Carries the raw body of a 422 response, or null when the response has no error body.
     */
    private val _trackdechetsErrorMessage = MutableSharedFlow<String?>()
    val trackdechetsErrorMessage = _trackdechetsErrorMessage.asSharedFlow()

    // A code is needed after a rejected signature, or when the place has no stored code
    // and either has a BSDD stream or is not allowed a DASRI take-over without signature.
    val isCodeNeeded = merge(
        wrongSignatureError.map { true },
        producingPlace
            .onEach { _loading.update { true } }
            .map { place ->
                if (place.signatureCode != null) false
                else {
                    // first() takes one snapshot of the streams; later changes to them do not
                    // trigger a recheck.
                    val streams = streamRepository.getByIdProducingPlace(place.id).first()
                    when {
                        streams.any { it.bsdType == BsdType.BSDD } -> true
                        else -> {
                            // Reached only when no stream is BSDD. If the call fails, the error is
                            // reported and the result counts as no code needed.
                            bsdRepository.getProducingPlaceAllowedBsdasriTakeOverWithoutSignature(place.id)
                                .fold(onSuccess = {
                                    it.allowed
                                }, onFailure = { e ->
                                    if(e is HttpException && e.code() == 422)
                                        _trackdechetsErrorMessage.emit(e.response()?.errorBody()?.string())
                                    else
                                        _error.emit(R.string.trackdechet_allow_dasri_error)
                                    false
                                })
                        }
                    }
                }
            }
            .onEach {
                // Runs after every mapped place, so loading clears once each check completes.
                _loading.update { false }
            }
    ).stateIn(
        scope = viewModelScope,
        initialValue = false,
        started = SharingStarted.Eagerly
    )

    init {
        // Waits for the first id only, so later ids set through setIdProducingPlace do not create
        // BSDs again.
        viewModelScope.launch(Dispatchers.IO) {
            val id = _idProducingPlace.first()
            createBsd(id)
        }
    }

    private suspend fun createBsd(idProducingPlace: String) {
        _loading.update { true }
        // Failures come back as a Result rather than being thrown; the exception is mapped to a
        // string resource and emitted on error.
        val result = createBsdsForProducingPlaceUseCase.invoke(idProducingPlace)
        result.exceptionOrNull()?.let { exception ->
            _error.emit(exception.toUnicoError().titleRes)
        }
        _loading.update { false }
    }

    fun setIdProducingPlace(idProducingPlace: String) =
        viewModelScope.launch(Dispatchers.IO) {
            // Each call replaces the place seen by producingPlace and, through it, isCodeNeeded.
            _idProducingPlace.emit(idProducingPlace)
        }

    fun signBsd(signatureCode: Int?) =
        viewModelScope.launch(Dispatchers.IO) {
            // The code is validated only when one is required. Otherwise a null code is accepted
            // and the stored code is used instead.
            if (isCodeNeeded.value && !isValidSignatureCode(signatureCode)) {
                _error.emit(R.string.bsd_invalid_signature)
                return@launch
            }
            _loading.update { true }
            // Starts a fresh collection of producingPlace and suspends until the repository
            // delivers the place.
            val place = producingPlace.first()
            val signResult =
                signBsdsForProducingPlaceUseCase.invoke(place, signatureCode ?: place.signatureCode)
            if (signResult.isSuccess)
                _bsdsSigned.emit(Unit)
            signResult.exceptionOrNull()?.let {
                val e = it.toUnicoError()
                // A 400 is treated as a rejected code: it forces isCodeNeeded to true so the user
                // is asked for a code, and the error is still shown.
                if (e.code == 400)
                    wrongSignatureError.emit(Unit)
                _error.emit(e.titleRes)
            }
            _loading.update { false }
        }

    /**
     * Counts the characters of the decimal form: 1234 passes, while null fails, and an entered
     * 0123 becomes 123 and also fails.
     */
    fun isValidSignatureCode(signatureCode: Int?): Boolean =
        signatureCode != null && signatureCode.toString().length == 4
}
