/*
 * Two flow collectors turn each emitted list of image files into deferred upload requests. Each
 * list is walked in order, and every file becomes one UploadFileInput passed to the owning
 * manager's deferredRequestManager. One collector serves LiveUpdateManager and the other serves
 * RealisationUpdateManagerImpl.
 */
package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.core.managers.deferredRequest.UploadFileInput
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import kotlinx.coroutines.flow.FlowCollector

class UploadFilesCollector(
    private val manager: LiveUpdateManager
): FlowCollector<List<ImageFile>> {

    override suspend fun emit(value: List<ImageFile>) {
        // An empty list queues nothing, and a file repeated in the list is queued once per
        // occurrence.
        value.forEach { file ->
            manager.apply {
                deferredRequestManager.byDeferred(
                    UploadFileInput(uploadableFile = file)
                )
            }
        }
    }
}

/**
 * The same collector for RealisationUpdateManagerImpl (API V2).
 */
internal class RealisationUpdateUploadFilesCollector(private val impl: RealisationUpdateManagerImpl) :
    FlowCollector<List<ImageFile>> {

    override suspend fun emit(notUploadedFiles: List<ImageFile>) {
        notUploadedFiles.forEach { file ->
            impl.deferredRequestManager.byDeferred(UploadFileInput(uploadableFile = file))
        }
    }
}
