/*
 * Builds the settings text from the builder's sections and logs it. It then base64-encodes that
 * text and imports it through the SDK as the file at settingsPath, returning the String from
 * importFile.
 */
package com.velmenia.dev.appmobile.utils.brilabex

import java.util.Base64

internal suspend fun BrilabexSettingsBuilder.build(): String = com.velmenia.dev.appmobile.utils.brilabex.brilabexApi {
    com.velmenia.dev.appmobile.utils.monitoring.logger.i("BrilabexSettingsBuilder.build", attributes = mapOf("settings" to buildSections()))
    // Settings are imported as a base64-encoded UTF-8 file
    com.brilabex.sdk.api.Api.importFile(
        Base64.getEncoder().encodeToString(buildSections().toByteArray()),
        settingsPath,
        false,
    )
}
