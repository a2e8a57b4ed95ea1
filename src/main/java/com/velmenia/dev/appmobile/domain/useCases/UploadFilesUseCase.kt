/*
 * Uploads an image file's data from its local path and, on success, stores the returned string as
 * the image's url. It also exposes a flow of not-uploaded images that were added.
 */
package com.velmenia.dev.appmobile.domain.useCases

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import com.velmenia.dev.appmobile.data.repositories.core.FileRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.ImageFileRepository
import com.velmenia.dev.appmobile.utils.extensions.withChanges
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.map

@Singleton
class UploadFilesUseCase @Inject constructor(
    private val imageFileRepository: ImageFileRepository,
    private val fileRepository: FileRepository,
) {

    /**
     * Because this is a getter, each access builds a new flow. The flow emits only the added part
     * of each change that withChanges computes over not-uploaded images.
     */
    val addedFiles get() = imageFileRepository.getNotUploaded().withChanges().map { it.added }
    
    suspend operator fun invoke(file: ImageFile): Result<String> {
        
        val result = fileRepository.upload(File(file.path))
        // A failed upload is returned as is, and the record is not changed.
        result.onSuccess {
            
            imageFileRepository.upsert(file.copy(url = it))
        }
        
        return result
    }
}
