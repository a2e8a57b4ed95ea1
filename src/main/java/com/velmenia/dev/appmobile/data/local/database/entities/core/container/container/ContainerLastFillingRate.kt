/*
 * Last filling reading of a container: collected flag, Long date and percent value.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.container.container

import androidx.compose.runtime.Stable

@Stable
data class ContainerLastFillingRate(
    val collected: Boolean,
    val date: Long,
    val percent: Double
)
