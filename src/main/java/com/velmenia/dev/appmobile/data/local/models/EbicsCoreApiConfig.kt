/*
 * Holds a base URL and its token as one configuration value.
 */
package com.velmenia.dev.appmobile.data.local.models

data class EbicsCoreApiConfig(
    val baseUrl : String,
    val token : String
)
