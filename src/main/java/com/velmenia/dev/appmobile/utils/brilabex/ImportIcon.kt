/*
 * Imports base64 icon data under fileName through the SDK and returns the String importFile
 * yields.
 */
package com.velmenia.dev.appmobile.utils.brilabex

internal suspend fun importIcon(iconBase64: String, fileName: String): String = com.velmenia.dev.appmobile.utils.brilabex.brilabexApi {
    com.brilabex.sdk.api.Api.importFile(iconBase64, fileName, false)
}
