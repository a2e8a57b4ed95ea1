package com.velmenia.dev.appmobile.models

/*
 Client represents:
 - collectMeasureUnit: unit of Measure used by client
 - clientTrackDechet: Is Client a TrackDechet Branch
 - clientName: Name of the client
 */
data class ApiClient(
        val clientName: String,
        val collectMeasureUnit: CollectMeasureUnit,
        val collectMode: CollectMode,
        val clientTrackDechet: Boolean, val tabletName: String) {

    enum class CollectMode {
        STATIC, ROTATION
    }

    enum class Environement {
        local, dev, prod, preprod
    }

    /**
     * Gson matches enum constants by exact name, so "l" and "kg" must stay spelled as in the JSON;
     * renaming one breaks parsing.
     */
    enum class CollectMeasureUnit {
        l, kg
    }
}
