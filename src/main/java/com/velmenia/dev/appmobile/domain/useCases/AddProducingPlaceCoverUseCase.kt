/*
 * Sets a picked image as a producing place's cover. The Uri is first turned into a file path, and
 * that path is stored as a new ImageFile. The cover is then pointed at that same file, using the
 * same id. A null result means nothing was written; Unit means both writes were made.
 */
package com.velmenia.dev.appmobile.domain.useCases

import android.content.Context
import android.net.Uri
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.RemoteFile
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.ImageFileRepository
import com.velmenia.dev.appmobile.utils.FileUtil
import com.velmenia.dev.appmobile.utils.extensions.uuid
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AddProducingPlaceCoverUseCase @Inject constructor(
    private val imageFileRepository: ImageFileRepository,
    private val producingPlaceRepository: ProducingPlaceRepository,
    @ApplicationContext
    private val context: Context
){
    suspend operator fun invoke(
        idProducingPlace: String,
        uri: Uri
    ): Unit? {
        // A Uri without a path stops the call here, before any repository write.
        val path = uri.path ?: return null
        val realPath = FileUtil.getRealPathFromUri(context, uri)
        // If FileUtil cannot resolve a real path, the Uri's own path is used, made absolute
        // through File.
        val finalPath = realPath ?: File(path).absolutePath


        // The one generated id links the ImageFile row and the cover's RemoteFile, so both refer
        // to the same image.
        val idFile = uuid()
        imageFileRepository.upsert(
            ImageFile(
                id = idFile,
                path = finalPath
            )
        )
        val name = File(finalPath).name
        // The cover's url field holds the local file path, not a network address, and its filename
        // is the last segment of that path.
        producingPlaceRepository.updateCover(
            idProducingPlace = idProducingPlace,
            cover = RemoteFile(
                id = idFile,
                filename = name,
                url = finalPath
            )
        )

        return Unit
    }
}
