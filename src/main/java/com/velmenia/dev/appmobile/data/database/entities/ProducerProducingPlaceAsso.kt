package com.velmenia.dev.appmobile.data.database.entities

/**
 * id defaults to 0 when only the two linked ids are given.
 */
data class ProducerProducingPlaceAsso (
        //contact's id
        var idContact: String,
        //producing place's id
        var idProducingPlace: String,
        //assoproducerproducingplace's id
        var id: Int = 0
)
