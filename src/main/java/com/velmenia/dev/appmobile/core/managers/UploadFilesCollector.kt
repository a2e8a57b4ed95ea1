package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.core.managers.deferredRequest.UploadFileInput
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every file in each emitted list goes to byDeferred separately, in list order; an empty list does
 * nothing.
 */
class UploadFilesCollector(
    private val manager: LiveUpdateManager
): FlowCollector<List<ImageFile>> {

    override suspend fun emit(value: List<ImageFile>) {
        value.forEach { file ->
            manager.apply {
                deferredRequestManager.byDeferred(
                    UploadFileInput(file = file)
                )
            }
        }
    }
}
