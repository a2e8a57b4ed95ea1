/*
 * Keeps one check-in form in the local Room database in step with the server and lets the screen
 * edit and send its answers. getFromRemote waits for a current round realisation, reads the
 * selected vehicle, and fetches the form through the V2 or V1 API depending on a resources flag.
 * It then swaps the stored check-in for the new check-in, categories, fields and answers in one
 * transaction. The current flow reads the stored check-in back as a model, so writes from
 * getFromRemote and updateAnswerByField reach its observers. submitAnswers sends a finished
 * submission through the same API choice.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import androidx.room.withTransaction

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.CheckInEntityDao
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.CheckInCategoryEntityDAO
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.CheckInFieldEntityDAO
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.checkInAnswers.CheckInAnswerEntityDAO
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.relations.toCheckIn
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInField
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldCheckbox
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldMultiSelect
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldNumeric
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldSelect
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldText
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInSubmissionDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.toCheckIn
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.toCheckInAnswer
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.toCheckInCategory
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.toCheckInField
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import retrofit2.awaitResponse

@Singleton
class CheckInFormRepository @Inject constructor(
    private val vehicleRepository: VehicleRepository,
    private val roundRealisedRepository: RoundRealisedRepository,
    private val checkInEntityDao: CheckInEntityDao,
    private val checkInCategoryEntityDAO: CheckInCategoryEntityDAO,
    private val checkInFieldEntityDAO: CheckInFieldEntityDAO,
    private val checkInAnswerEntityDAO: CheckInAnswerEntityDAO,
    private val database: UnicoDatabase,
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val resources: Resources,
) {
    /**
     * Emits null while no check-in row is stored, otherwise the stored entity mapped to the
     * check-in model.
     */
    val current = checkInEntityDao
        .getCurrent()
        .map { it?.toCheckIn() }

    /**
     * Failure carries the API error, success(false) means the server sent no form and local data
     * is left as it was, and success(true) means the new form was stored.
     */
    suspend fun getFromRemote(): Result<Boolean> {
        // Suspends until a round realisation exists, because the stored check-in is tied to its
        // id.
        val roundRealised = roundRealisedRepository.getCurrent().filterNotNull().first()
        // Null when no vehicle is selected, and passed to the API as null.
        val vehicleID = vehicleRepository.getSelected().first()?.id

        val checkInForm = if (resources.apiV2Enabled)
            coreApiV2.getCheckIn(vehicleId = vehicleID)
        else
            coreApi.getCheckInForm(vehicleId = vehicleID)

        // A failed call returns its failure here, and a null body returns success(false), both
        // before anything local is deleted.
        val data = checkInForm.getOrElse { return Result.failure(it) } ?: return Result.success(false)

        // If any upsert throws, the deleteAll below is rolled back too, so the previous form is
        // not lost half-way.
        database.withTransaction {
            checkInEntityDao.deleteAll()

            val checkInReal = data.toCheckIn(idRoundRealisation = roundRealised.id)
            checkInEntityDao.upsert(checkInReal)
            val categories = data.categories.map { it.toCheckInCategory(idCheckIn = checkInReal.id) }
            checkInCategoryEntityDAO.upsertMany(categories)


            // Null fields are skipped, and each field is linked to the id of the category that
            // holds it in the response.
            val fields = data.categories.flatMap { cat ->
                cat.fields.filterNotNull().map { field ->
                    field.toCheckInField(idCategory = cat.id)
                }
            }

            // Built from the same non-null fields, so there is one answer for each field written
            // above.
            val answers = data.categories.flatMap { cat ->
                cat.fields.filterNotNull().map { field ->
                    field.toCheckInAnswer()
                }
            }

            // Rows go in the order check-in, categories, fields, answers.
            checkInFieldEntityDAO.upsertMany(fields)
            checkInAnswerEntityDAO.upsertMany(answers)
        }

        return Result.success(true)
    }

    suspend fun submitAnswers(checkIn: CheckInSubmissionDto): Result<String> =
        if (resources.apiV2Enabled)
            coreApiV2.submitCheckIn(checkIn)
        else
            submitAnswersV1(checkIn)

    /**
     * runCatching turns network exceptions and the UnicoError below into a failure. A non-2xx
     * response or a 2xx response with a null body throws UnicoError with the HTTP code, so a 500
     * response becomes a failure carrying code 500.
     */
    private suspend fun submitAnswersV1(checkIn: CheckInSubmissionDto): Result<String> =
        runCatching {
            val response = coreApi
                .submitCheckIn(checkIn)
                .awaitResponse()
            response
                .let { if (it.isSuccessful) it.body() else null }
                ?: throw UnicoError(response.code(), R.string.cant_submit_check_in_form)
        }

    /**
     * Runs outside a transaction and only calls the check-in DAO.
     */
    suspend fun deleteAll() {
        checkInEntityDao.deleteAll()
    }

    /**
     * Each field type goes to the DAO update for its answer's kind, and both select and text
     * fields use the string update.
     */
    suspend fun updateAnswerByField(field: CheckInField) {
        when (field) {
            is CheckInFieldCheckbox -> checkInAnswerEntityDAO.updateBooleanAnswerByFieldId(field.id, field.answer)
            is CheckInFieldMultiSelect -> checkInAnswerEntityDAO.updateListStringAnswerByFieldId(field.id, field.answer)
            is CheckInFieldNumeric -> checkInAnswerEntityDAO.updateNumericAnswerByFieldId(field.id, field.answer)
            is CheckInFieldSelect -> checkInAnswerEntityDAO.updateStringAnswerByFieldId(field.id, field.answer)
            is CheckInFieldText -> checkInAnswerEntityDAO.updateStringAnswerByFieldId(field.id, field.answer)
        }
    }
}
