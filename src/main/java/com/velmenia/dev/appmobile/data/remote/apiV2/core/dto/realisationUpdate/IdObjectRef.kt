package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

/**
 * Id of the planned object (route part, task, container definition ref) a realised DTO refers to.
 */
typealias idObjectRef = String
