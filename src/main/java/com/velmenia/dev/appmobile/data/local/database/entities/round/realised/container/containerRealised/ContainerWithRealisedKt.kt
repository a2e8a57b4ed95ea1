/*
 * Derives values from a ContainerWithRealised: a fill percentage, a collect state and a
 * completeness check that follow the definition's measure unit, a weight estimated from volume,
 * and a volume rebuilt from a clamped percentage; nothing is written back.
 */
@file:JvmName("ContainerWithRealisedKt")

package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.CollectMeasureUnit
import com.velmenia.dev.appmobile.utils.extensions.isNullOrZero
import com.velmenia.dev.appmobile.utils.extensions.percent

private const val MAX_PERCENT = 1000

/**
 * Only percent volume
 */
val ContainerWithRealised.progress: Int
    get() {
       // A null volume counts as 0; for example, 150.0 in a 300 capacity gives 50, truncated by
       // toInt.
       return ((containerRealised.volume ?: 0.0) * 100 / containerWithIdProducingPlaceAndStreamAndDefinition.containerDefinition.capacityLiter).toInt()
    }

val ContainerWithRealised.collectState: ContainerCollectState
    get() {
        val value = when(containerWithIdProducingPlaceAndStreamAndDefinition.containerDefinition.measureUnit) {
            CollectMeasureUnit.L -> containerRealised.volume
            CollectMeasureUnit.KG ->  containerRealised.weight
        }

        // Done wins first, so a done container is COLLECT even with no input; otherwise a positive
        // value gives ESTIMATE, and null or zero gives CANCEL.
        return when {
            containerRealised.done -> ContainerCollectState.COLLECT
            value != null && value > 0 -> ContainerCollectState.ESTIMATE
            else -> ContainerCollectState.CANCEL
        }
    }

val ContainerWithRealised.computedWeightFromVolume : Double?
    get() {
        val masse = containerWithIdProducingPlaceAndStreamAndDefinition.stream.volumicMass
        val volume = containerRealised.volume

        // Null only without volumicMass; for example, volume 2.0 and volumicMass 0.5 give 1.0.
        return if (masse != null) {
            (volume ?: 0.0) * (masse)
        } else null

    }

val ContainerWithRealised.isNotCompleted : Boolean
    get() {
        // For KG, nothing is entered only when both weight and entityNumber are null or zero.
        val isVolumeFillingConditionOK  = containerRealised.volume.isNullOrZero()
        val isWeightFillingConditionOK = containerRealised.weight.isNullOrZero() && containerRealised.entityNumber.isNullOrZero()

        return when (containerWithIdProducingPlaceAndStreamAndDefinition.containerDefinition.measureUnit) {
            CollectMeasureUnit.L -> isVolumeFillingConditionOK
            CollectMeasureUnit.KG -> isWeightFillingConditionOK
        }
    }

fun ContainerWithRealised.progressToCoercedVolume(progress: Int?) : Double?{
    return progress?.let {
        // Clamped to 0..MAX_PERCENT, so -20 becomes 0 and 1500 becomes 1000; a null progress
        // returns null.
        val coerceVolumePercent  = it.coerceAtMost(MAX_PERCENT).coerceAtLeast(0).percent()
        containerWithIdProducingPlaceAndStreamAndDefinition.containerDefinition.capacityLiter * coerceVolumePercent
    }
}

fun ContainerWithRealised.sameWeightInput(other: ContainerWithRealised) : Boolean{
    return containerRealised.weight == other.containerRealised.weight &&
                containerRealised.entityNumber == other.containerRealised.entityNumber &&
                    containerRealised.calculatorValues == other.containerRealised.calculatorValues
}

fun ContainerWithRealised.sameVolumeInput(other: ContainerWithRealised) : Boolean{
    return containerRealised.volume == other.containerRealised.volume
}
