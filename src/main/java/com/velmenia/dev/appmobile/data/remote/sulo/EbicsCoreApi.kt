/*
 * Declares four Retrofit POST endpoints. Each is a suspending call that sends one payload DTO as
 * the request body and returns a Result wrapping the matching response DTO. The paths begin with a
 * slash, so Retrofit resolves them against the host root of its base URL and drops any path
 * segment in that base URL.
 */
package com.velmenia.dev.appmobile.data.remote.sulo

import com.velmenia.dev.appmobile.data.remote.sulo.dto.payload.CollectedBinDeQueuePayloadDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.payload.ConfirmBinPayloadDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.payload.SetTourPayloadDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.payload.StatusPayloadDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.response.CollectedBinDeQueueResponseDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.response.ConfirmBinResponseDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.response.SetTourResponseDto
import com.velmenia.dev.appmobile.data.remote.sulo.dto.response.StatusResponseDto
import retrofit2.http.Body
import retrofit2.http.POST

interface EbicsCoreApi {

    /**
     * Posts the vehicle id and optional client id from StatusPayloadDto.
     */
    @POST("/getStatus")
    suspend fun getStatus(
        @Body statusPayloadDto: StatusPayloadDto
    ): Result<StatusResponseDto>

    @POST("/setTour")
    suspend fun setTour(
        @Body setTourPayloadDto: SetTourPayloadDto
    ):Result<SetTourResponseDto>

    @POST("/collectedBinDequeue")
    suspend fun collectedBinDequeue(
        @Body collectedBinDeQueuePayloadDto: CollectedBinDeQueuePayloadDto
    ):Result<CollectedBinDeQueueResponseDto>

    @POST("/confirmBin")
    suspend fun confirmBin(
        @Body confirmBinPayloadDto: ConfirmBinPayloadDto
    ):Result<ConfirmBinResponseDto>

}
