package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory.EventCategory
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory.EventCategoryDAO
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionType
import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event.EventCategoryDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event.toEventCategory
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import kotlinx.coroutines.flow.Flow
import retrofit2.awaitResponse
import javax.inject.Inject
import javax.inject.Singleton

/**
 * EventCategoryRepository
 * allows the access to both local database and remote api
 * given some conditions to catch events from the remote api or the local db
 **/
@Singleton
class EventCategoryRepository @Inject constructor(
	private val eventCategoryDao: EventCategoryDAO,
	private val coreApi: CoreApi,
	private val coreApiV2: CoreApiV2,
	private val resources: Resources
) {

	/**
	 * Get event categories from remote source and store them in the local database
	 **/
	suspend fun getFromRemote(): Result<List<EventCategoryDto>> {
		// The API version is read on every call.
		val result = if (resources.apiV2Enabled) {
			getFromRemoteV2()
		} else {
			getFromRemoteV1()
		}

		// On success the local table is wiped before the new categories are stored, so categories
		// missing from the response are dropped; on failure the stored rows stay as they were.
		// Errors from the DAO calls are not wrapped in the Result and reach the caller.
		return result.fold(
			onSuccess = { eventCategories ->
				eventCategoryDao.deleteAll()
				eventCategoryDao.upsertMany(eventCategories.map { it.toEventCategory() })
				result
			},
			onFailure = { result }
		)
	}

	/**
	 * @see com.velmenia.dev.appmobile.data.remote.api.CoreApi.getEventDefinitionsCategories
	 **/
	private suspend fun getFromRemoteV1(): Result<List<EventCategoryDto>> {
		return runCatching {
			val response = coreApi.getEventDefinitionsCategories().awaitResponse()
			// A non-2xx response and a 2xx response with a null body both become a UnicoError
			// carrying the HTTP code, which runCatching returns as a failure.
			response.takeIf { it.isSuccessful }
				?.body()
				?: throw UnicoError(response.code(), R.string.cant_get_event_definition)
		}
	}

	/**
	 * @see com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2.getEventCategories
	 **/
	private suspend fun getFromRemoteV2(): Result<List<EventCategoryDto>> {
		return coreApiV2.getEventCategories()
	}

	/**
	 * Gets a list of [EventCategory] filtered by the given [type]
	 **/
	fun getByEventDefinitionType(type: EventDefinitionType): Flow<List<EventCategory>> {
		// Reads only the local database and never triggers a remote fetch.
		return eventCategoryDao.getByEventDefinitionType(type)
	}
}
