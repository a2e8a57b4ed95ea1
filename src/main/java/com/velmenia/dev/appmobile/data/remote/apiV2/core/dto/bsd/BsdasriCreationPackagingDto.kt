/*
 * Packaging line for a BSDASRI creation request, where no field may be null.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd

data class BsdasriCreationPackagingDto(
    val label : String,
    val entityNumber : Int,
    val volumeLiter : Double
)
