/*
 * Groups four required lists of action-button DTOs, one each for shutter, producing place,
 * container and home; the element types come from the api package rather than apiV2.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.user

import com.velmenia.dev.appmobile.data.remote.api.dto.responses.ContainerActionButtonDto
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.HomeActionButtonDto
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.ProducingPlaceActionButtonDto
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.ShutterActionButtonDto

data class UserActionButtonsDto(
    val shutter: List<ShutterActionButtonDto>,
    val producingPlace: List<ProducingPlaceActionButtonDto>,
    val container: List<ContainerActionButtonDto>,
    val home: List<HomeActionButtonDto>,
)
