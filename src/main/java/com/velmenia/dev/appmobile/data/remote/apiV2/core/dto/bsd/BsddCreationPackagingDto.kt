/*
 * Packaging line for a BSDD creation request, where volumeLiter may be null, unlike the BSDASRI
 * line.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd

data class BsddCreationPackagingDto(
    val label : String,
    val entityNumber : Int,
    val volumeLiter : Double?
)
