/*
 * The two measure units a container definition can declare: L or KG.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition

enum class CollectMeasureUnit {
    L,
    KG
}
