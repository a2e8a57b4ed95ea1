/*
 * Bundles what the container sheet dialog shows for one container: a stream and container
 * definition that are always present, plus a history and producing place that may each be null.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.containerSheetDialog

import com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition.ContainerDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.Stream
import com.velmenia.dev.appmobile.domain.models.ContainerHistory

data class ContainerInformation(
    val stream: Stream,
    val containerDefinition: ContainerDefinition,
    val history: ContainerHistory?,
    val producingPlace: ProducingPlace?,
)
