package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.core.managers.deferredRequest.UploadFileInput
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile

import kotlinx.coroutines.flow.FlowCollector

internal class UploadFilesCollector(private val impl: RealisationUpdateManagerImpl) :
    FlowCollector<List<ImageFile>> {

    /**
     * Hands one UploadFileInput per file to byDeferred, in list order. An empty list does nothing,
     * and a file repeated across emissions is passed again.
     */
    override suspend fun emit(notUploadedFiles: List<ImageFile>) {
        notUploadedFiles.forEach { file ->
            impl.deferredRequestManager.byDeferred(UploadFileInput(uploadableFile = file))
        }
    }
}
