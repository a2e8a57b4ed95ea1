/*
 * Row shape for the per-definition container count query: definition label, optional SVG logo and
 * count.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.container

import androidx.compose.runtime.Stable

@Stable
data class ContainerCountByDefinition(
    val definitionLabel: String,
    val definitionLogoSvg: String?,
    val count: Int,
)
