/*
 * Input wrapping an ImageFile to upload, with the type defaulting to UPLOAD_FILE so callers pass
 * only the file.
 */
package com.velmenia.dev.appmobile.core.managers.deferredRequest

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile

data class UploadFileInput(val uploadableFile : ImageFile,override val type : DeferredRequestType = DeferredRequestType.UPLOAD_FILE): DeferredRequestInput
