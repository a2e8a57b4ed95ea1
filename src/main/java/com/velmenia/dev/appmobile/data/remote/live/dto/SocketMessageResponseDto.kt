/*
 * Wraps one manager message as the payload of a socket response.
 */
package com.velmenia.dev.appmobile.data.remote.live.dto

data class SocketMessageResponseDto(
    val payload: ManagerMessageDto,
)
