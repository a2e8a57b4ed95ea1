/*
 * Backs an attachment screen for one realised record, which is a route part, a container or a new
 * event. The fragment sets an AttachmentFragmentUiState, and the element flow picks the record
 * from its type and id. The label, comment, signature and picture flows are all derived from that
 * record through the matching repositories. Each write action runs on Dispatchers.IO, reads the id
 * and type from the current state, and calls the repository for that type. Readers then see the
 * changes through the flows, not through return values.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventWithEvent
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealisedWithPictures
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedWithPictures
import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository
import com.velmenia.dev.appmobile.data.repositories.core.EventDefinitionRepository
import com.velmenia.dev.appmobile.data.repositories.core.EventRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.ImageFileRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.NewEventRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.utils.FileUtil
import com.velmenia.dev.appmobile.utils.extensions.toImageEntity
import com.velmenia.dev.appmobile.utils.extensions.toSignatureFileName

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AttachmentFragmentViewModel @Inject constructor(
    internal val routePartRealisedRepository: RoutePartRealisedRepository,
    internal val containerRealisedRepository: ContainerRealisedRepository,
    internal val newEventRepository: NewEventRepository,
    internal val imageFileRepository: ImageFileRepository,
    private val eventRepository: EventRepository,
    internal val routePartRepository: RoutePartRepository,
    internal val containerRepository: ContainerRepository,
    internal val eventDefinitionRepository: EventDefinitionRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Stays null until setUiState is called. The derived flows filter out null, so they emit
     * nothing before then, and every write action returns without writing.
     */
    private val _uiState = MutableStateFlow<AttachmentFragmentUiState?>(null)
    val uiState: StateFlow<AttachmentFragmentUiState?> = _uiState.asStateFlow()

    /**
     * Setting a new state makes each flatMapLatest chain below drop its current repository
     * subscription and follow the newly selected record.
     */
    fun setUiState(state: AttachmentFragmentUiState) { _uiState.value = state }

    val orientation: Flow<Int> = _uiState.filterNotNull().map { it.orientation }
    val elementMaxPictures = _uiState.filterNotNull().map { it.maxPictures }

    // The realised entity the attachments belong to, chosen by the type of the UI state
    private val element = _uiState.filterNotNull().flatMapLatest {
        when (it.type) {
            AttachmentFragmentType.ROUTE_PART_REALISED -> routePartRealisedRepository.getWithPicturesById(it.id)
            AttachmentFragmentType.CONTAINER_REALISED -> containerRealisedRepository.getWithPicturesById(it.id)
            AttachmentFragmentType.NEW_EVENT -> newEventRepository.getById(it.id)
        }
    }

    /**
     * Shared eagerly in viewModelScope so that onAddSignature can read label.value synchronously.
     * Until the label lookup has emitted, label.value is null, so toSignatureFileName receives
     * null.
     */
    val label: StateFlow<String?> = element.flatMapLatest {
        when (it) {
            is RoutePartRealisedWithPictures -> routePartRepository.getByIdRoutePartRealised(it.routePartRealised.id)
                .map { it?.label }

            is ContainerRealisedWithPictures -> containerRepository.getById(it.containerRealised.idContainer)
                .map { it?.label }

            is NewEventWithEvent -> eventDefinitionRepository.getById(it.event.idEventDefinition)
                .map { it?.label }

            else -> flowOf(null)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * For a new event, the comment shown is the event description, which is the same field
     * onCommentDialogResult writes for NEW_EVENT.
     */
    val comment = element.map {
        when (it) {
            is RoutePartRealisedWithPictures -> it.routePartRealised.comment
            is ContainerRealisedWithPictures -> it.containerRealised.comment
            is NewEventWithEvent -> it.event.description
            else -> null
        }
    }

    /**
     * Maps the record to its signature id, then to the matching image row. A null id gives
     * flowOf(null). distinctUntilChanged drops repeats when the record re-emits for unrelated
     * changes, such as a picture being added.
     */
    val signature = element.map {
        when (it) {
            is RoutePartRealisedWithPictures -> it.routePartRealised.idSignature
            is ContainerRealisedWithPictures -> it.containerRealised.idSignature
            is NewEventWithEvent -> it.newEvent.idSignature
            else -> null
        }
    }.flatMapLatest {
        it?.let { id -> imageFileRepository.getById(id) } ?: flowOf(null)
    }.distinctUntilChanged()
    /**
     * Route part and container pictures are soft-deleted, so those with isDeleted set are dropped
     * here. New event pictures are not filtered, because onRemovePicture deletes their rows and
     * links outright. A null id list is queried as an empty list.
     */
    val pictures = element.map {
        when (it) {
            is RoutePartRealisedWithPictures -> it.pictures.filter { picture -> !picture.isDeleted }.map { picture -> picture.id }
            is ContainerRealisedWithPictures -> it.pictures.filter { picture -> !picture.isDeleted }.map { picture -> picture.id }
            is NewEventWithEvent -> it.pictures.map { picture -> picture.id }
            else -> null
        }
    }.distinctUntilChanged()
        .flatMapLatest { ids -> imageFileRepository.getByIds(ids ?: emptyList()) }
        // Room re-runs the query on every image_file write; an unchanged list is not shown again
        // (an empty one reopens the camera).
        .distinctUntilChanged()

    fun onCommentDialogResult(comment: String) =
        viewModelScope.launch(Dispatchers.IO) {
            // Takes the first two components of the current state as id and type. Without a state,
            // the coroutine ends and no comment is saved.
            val (id, type) = _uiState.value ?: return@launch

            when (type) {
                AttachmentFragmentType.ROUTE_PART_REALISED -> routePartRealisedRepository.updateComment(
                    id,
                    comment
                )

                AttachmentFragmentType.CONTAINER_REALISED -> containerRealisedRepository.updateComment(
                    id,
                    comment
                )

                AttachmentFragmentType.NEW_EVENT -> eventRepository.updateDescriptionByIdNewEvent(
                    id,
                    comment
                )
            }
        }

    /**
     * A null bitmap clears the signature. A non-null bitmap first removes any existing signature
     * and then stores the new one. Any Throwable, including an IOException from writing the file,
     * is printed and not rethrown.
     */
    fun updateSignature(bitmap: Bitmap?) = viewModelScope.launch(Dispatchers.IO) {
        try {
            val (id, type) = _uiState.value ?: return@launch

            bitmap?.also {
                // first() suspends until the signature chain emits, which needs a state and a
                // record, and then takes its current value.
                signature.first()?.also { onRemoveSignature(id, type) }
                onAddSignature(it, id, type)
            } ?: onRemoveSignature(id, type)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    private suspend fun onAddSignature(bitmap: Bitmap, id: String, type: AttachmentFragmentType) {
        // Writes the bitmap as a PNG into the DCIM directory and converts the result to an image
        // entity. The entity is upserted before the record's idSignature is pointed at it, so the
        // record only ever references a stored row.
        FileUtil.createExtImg(
            context,
            Environment.DIRECTORY_DCIM,
            label.value.toSignatureFileName(),
            bitmap,
            Bitmap.CompressFormat.PNG
        ).toImageEntity().also {
            imageFileRepository.upsert(it)
            updateIdSignature(id, type, it.id)
        }
    }

    private suspend fun onRemoveSignature(id: String, type: AttachmentFragmentType) {
        // Deletes the image row of the current signature if there is one. The record's idSignature
        // is then cleared even when no signature existed.
        signature.first()?.also { imageFileRepository.delete(it) }
        updateIdSignature(id, type, null)
    }

    /**
     * Routes the signature id, or null to clear it, to the repository of the record's type.
     */
    private suspend fun updateIdSignature(id: String, type: AttachmentFragmentType, idSignature: String?) =
        when (type) {
            AttachmentFragmentType.ROUTE_PART_REALISED ->
                routePartRealisedRepository.updateIdSignature(id, idSignature)

            AttachmentFragmentType.CONTAINER_REALISED ->
                containerRealisedRepository.updateIdSignature(id, idSignature)

            AttachmentFragmentType.NEW_EVENT ->
                newEventRepository.updateIdSignature(id, idSignature)
        }

    /**
     * Replaces the first picture in the current list with imageFile. The with block serves only as
     * the null-state guard.
     */
    fun updatePicture(imageFile: ImageFile) =
        viewModelScope.launch(Dispatchers.IO) {
            with(_uiState.value ?: return@launch) {
                // If the list is empty, nothing is removed and the picture is simply added.
                // onRemovePicture and onAddPicture each launch their own coroutine, so this
                // coroutine does not wait for either to finish.
                pictures.first().firstOrNull()
                    ?.also { onRemovePicture(it) }
                onAddPicture(imageFile)
            }
        }

    fun onAddPicture(imageFile: ImageFile) =
        viewModelScope.launch(Dispatchers.IO) {
            val (id, type) = _uiState.value ?: return@launch
            // The image row is upserted before the record is linked to its id.
            imageFileRepository.upsert(imageFile)

            when (type) {
                AttachmentFragmentType.ROUTE_PART_REALISED ->
                    routePartRealisedRepository.addPicture(id, imageFile.id)

                AttachmentFragmentType.CONTAINER_REALISED ->
                    containerRealisedRepository.addPicture(id, imageFile.id)

                AttachmentFragmentType.NEW_EVENT ->
                    newEventRepository.addPicture(id, imageFile.id)
            }
        }

    /**
     * New event pictures are deleted and unlinked. Container and route part pictures are only
     * flagged with isDeleted, and the parent's update date is bumped. Their row and link remain,
     * and the pictures flow hides flagged entries.
     */
    fun onRemovePicture(imageFile: ImageFile) =
        viewModelScope.launch(Dispatchers.IO) {
            val (id, type) = _uiState.value ?: return@launch

            when (type) {
                AttachmentFragmentType.NEW_EVENT -> {
                    imageFileRepository.delete(imageFile)
                    newEventRepository.removePicture(id, imageFile.id)
                }

                AttachmentFragmentType.CONTAINER_REALISED -> {
                    imageFileRepository.updateIsDeleted(imageFile.id, true)
                    containerRealisedRepository.updateUpdateDate(id)
                }

                AttachmentFragmentType.ROUTE_PART_REALISED -> {
                    imageFileRepository.updateIsDeleted(imageFile.id, true)
                    routePartRealisedRepository.updateUpdateDate(id)
                }
            }
        }
}
