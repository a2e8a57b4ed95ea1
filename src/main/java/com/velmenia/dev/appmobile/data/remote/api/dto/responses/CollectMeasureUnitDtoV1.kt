/*
 * Collect measure units, declared with the lowercase names l and kg.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

enum class CollectMeasureUnitDtoV1 {
    l,
    kg
}
