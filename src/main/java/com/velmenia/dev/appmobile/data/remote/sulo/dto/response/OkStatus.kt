/*
 * Two-valued status carried by the response records, alongside their ErrorMessage text.
 */
package com.velmenia.dev.appmobile.data.remote.sulo.dto.response

enum class OkStatus {
    OK,
    ERROR
}
