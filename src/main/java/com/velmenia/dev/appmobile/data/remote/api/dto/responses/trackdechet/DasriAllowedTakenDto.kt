/*
 * Wraps a single boolean status read from a remote reply.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses.trackdechet

data class DasriAllowedTakenDto(val status: Boolean)
