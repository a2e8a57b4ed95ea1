/*
 * Wraps a single boolean flag that is returned for a producing place.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto

data class ProducingPlaceAllowedBsdasriTakeOverWithoutSignatureDto(val allowed: Boolean)
