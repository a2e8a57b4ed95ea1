package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

/** The detailed card opened over a sheet: a producing place or one of its containers, by id. */
sealed interface IDetailedCard {
    val id: String

    data class ProducingPlace(override val id: String) : IDetailedCard
    data class Container(override val id: String) : IDetailedCard
}
