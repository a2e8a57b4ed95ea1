/*
 * Lists the kinds of route part; Room stores each as its constant name.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart

import androidx.room.TypeConverter

enum class RoutePartType {
    PRODUCING_PLACE,
    SEGMENT,
    EVENT,
    OUTLET,
    DEPOT,
    POI,
    INTERVENTION;

    /**
     * Stores the constant name.
     */
    class RoutePartTypeConverter {
        @TypeConverter
        fun fromRoutePartType(type: RoutePartType): String = type.name

        /**
         * Throws IllegalArgumentException for text matching no constant, so renaming a constant
         * breaks reading rows saved under the old name.
         */
        @TypeConverter
        fun toRoutePartType(name: String): RoutePartType = valueOf(name)
    }
}
