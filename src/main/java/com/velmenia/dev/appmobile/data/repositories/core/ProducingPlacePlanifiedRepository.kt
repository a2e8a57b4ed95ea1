/*
 * Downloads the waste transport document for one planified producing place and stream and saves it
 * as a PDF under the given file name. The V2 or V1 API is chosen by the resources flag on each
 * call.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.data.remote.api.CoreApi
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.extensions.saveAsPdf
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProducingPlacePlanifiedRepository @Inject constructor(
    private val coreApi: CoreApi,
    private val coreApiV2: CoreApiV2,
    private val resources: Resources,
){

    /**
     * Download waste transport document.
     *
     * @param idProducingPlacePlanified producing place planified id.
     * @param idStream stream id.
     *
     * @return Result<File>.
     */
    suspend fun downloadWasteTransportDocument(
        fileName: String,
        idProducingPlacePlanified: String,
        idStream: String,
    ): Result<File> {

        //Call api.
        val callApi = if (resources.apiV2Enabled)
            coreApiV2.getWasteTransportDocument(idProducingPlacePlanified, idStream)
        else coreApi.getWasteTransportDocument(idProducingPlacePlanified, idStream)
        // The non-local return passes the API failure on unchanged and skips saving the file.
        val res = callApi.getOrElse { return Result.failure(it) }

        // Whatever Result the file save produces, success or failure, is returned as it stands.
        return res.saveAsPdf(fileName)
    }
}
