/*
 * Builds the Gson used by the database converters so that polymorphic values can be written and
 * read by a "type" label. Three runtime type factories are built once in the companion, and each
 * maps string labels to the subclasses of one base type. Every Gson that create() returns carries
 * all three. Converters call create() when they are constructed, so each converter has its own
 * Gson, but all of them share the same factory objects.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.velmenia.dev.appmobile.core.managers.deferredRequest.AssignContainerToProducingPlaceErrorOutput
import com.velmenia.dev.appmobile.core.managers.deferredRequest.AssignContainerToProducingPlaceInput
import com.velmenia.dev.appmobile.core.managers.deferredRequest.AssignContainerToProducingPlaceReassignOutput
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestInput
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestOutput
import com.velmenia.dev.appmobile.core.managers.deferredRequest.UploadFileInput
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.Maneuver
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.RoundaboutManeuver
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.SimpleManeuver
import com.velmenia.dev.appmobile.data.remote.api.typeAdapters.RuntimeTypeAdapterFactory

class ConverterGsonBuilder {
    companion object {
        /**
         * Maneuver subclasses are picked by the "type" field. This factory gets false as its third
         * argument, where the two deferred request factories get true. ManeuverConverter writes
         * the "type" field itself before serializing.
         */
        private val maneuverTypeAdapterFactory = RuntimeTypeAdapterFactory(Maneuver::class.java, "type", false)
            .registerSubtype(SimpleManeuver::class.java, "SIMPLE")
            .registerSubtype(RoundaboutManeuver::class.java, "ROUNDABOUT")

        /**
         * Lookup goes by the "type" value, so any DeferredRequestInput subclass that gets stored
         * needs a label registered here.
         */
        private val deferredRequestInputTypeAdapterFactory = RuntimeTypeAdapterFactory(DeferredRequestInput::class.java, "type", true)
            .registerSubtype(AssignContainerToProducingPlaceInput::class.java, "ASSIGN_CONTAINER_TO_PRODUCING_PLACE")
            .registerSubtype(UploadFileInput::class.java, "UPLOAD_FILE")

        /**
         * The labels for outputs are separate from the input labels, because this factory only
         * handles the DeferredRequestOutput base type.
         */
        private val deferredRequestOutputTypeAdapterFactory = RuntimeTypeAdapterFactory(DeferredRequestOutput::class.java, "type", true)
            .registerSubtype(AssignContainerToProducingPlaceReassignOutput::class.java, "ASSIGN_CONTAINER_TO_PRODUCING_PLACE_REASSIGN")
            .registerSubtype(AssignContainerToProducingPlaceErrorOutput::class.java, "ASSIGN_CONTAINER_TO_PRODUCING_PLACE_ERROR")

        /**
         * Builds a new Gson on every call, so callers can hold their instance without sharing it.
         */
        fun create(): Gson {
            return GsonBuilder()
                .registerTypeAdapterFactory(maneuverTypeAdapterFactory)
                .registerTypeAdapterFactory(deferredRequestInputTypeAdapterFactory)
                .registerTypeAdapterFactory(deferredRequestOutputTypeAdapterFactory)
                .create()
        }
    }
}
