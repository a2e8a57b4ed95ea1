package com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart

/**
 * Each value selects which relation toIRoutePart reads from RoutePartPojo.
 */
enum class RoutePartType {
    PRODUCING_PLACE,
    SEGMENT,
    EVENT,
    OUTLET,
    DEPOT,
    POI,
    INTERVENTION
}
