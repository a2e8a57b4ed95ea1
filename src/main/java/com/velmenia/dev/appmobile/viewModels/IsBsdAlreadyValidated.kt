/*
 * Decides whether a producing place has as many signed BSDs as distinct waste codes.
 */
package com.velmenia.dev.appmobile.viewModels

import com.velmenia.dev.appmobile.models.producingPlace.NaviProducingPlace

fun isBsdAlreadyValidated(
    producingPlace: NaviProducingPlace, numberOfBsdSignedOnThisPp: Int
): Boolean {
    // Counts groups, so codes A, A, B give 2.
    val distinctWasteCodeCount = producingPlace.containersCollect
        .groupBy { it.wasteCode }
        .count()

    return numberOfBsdSignedOnThisPp == distinctWasteCodeCount
}
