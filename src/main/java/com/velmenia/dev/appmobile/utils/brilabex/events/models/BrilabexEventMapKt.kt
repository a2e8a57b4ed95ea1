/*
 * Holds a fixed lookup table from integer event codes to event name strings, exposed to Java
 * callers through the BrilabexEventMapKt facade class named by the JvmName annotation.
 */
@file:JvmName("BrilabexEventMapKt")

package com.velmenia.dev.appmobile.utils.brilabex.events.models

/**
 * Looking up an unlisted code returns null. mapOf keeps insertion order, so iteration yields
 * entries as written, not sorted by code (1107 comes after 1111).
 */
val BRILABEX_EVENT_MAP: Map<Int, String> = mapOf(
    1010 to "EVENT_APP_STARTED",
    1101 to "EVENT_ROUTE_USERCANCEL",
    1102 to "EVENT_WAIPOINT_VISITED",
    1103 to "EVENT_ROUTE_FINISH",
    1105 to "EVENT_ROUTE_COMPUTED",
    1106 to "EVENT_OFF_ROUTE",
    1110 to "EVENT_OFF_ROUTE_EXT",
    1111 to "EVENT_OFF_ROUTE_PRECOMPUTED",
    1107 to "EVENT_OPTIMIZATION_FINISHED",
    1100 to "EVENT_APP_EXIT",
    1150 to "EVENT_MAIN_MENU",
    1151 to "EVENT_CONTEXT_MENU",
    1152 to "EVENT_EXIT_MENU",
    1153 to "EVENT_CUSTOM_MENU",
    1154 to "EVENT_ENTER_MENU",
    1160 to "EVENT_CHANGE_LANGUAGE",
    1161 to "EVENT_CHANGE_ORIENTATION",
    1170 to "EVENT_RADAR_WARNING",
    1171 to "EVENT_POI_WARNING",
    1172 to "EVENT_GEOFENCE",
    1173 to "EVENT_RESTRICTED_ROAD",
    1180 to "EVENT_BORDER_CROSSING",
    1181 to "EVENT_SPEED_EXCEEDING",
    1182 to "EVENT_SPEED_LIMIT_CHANGED",
    1190 to "EVENT_BITMAP_CLICK",
    1191 to "EVENT_POI_CLICK",
    1192 to "EVENT_WAYPOINT_CLICKED",
    1193 to "EVENT_SHARE_POSITION",
    1194 to "EVENT_BROWSE_MAP_EXIT",
    1195 to "EVENT_WAYPOINT_MARKED_AS_VISITED",
    2000 to "EVENT_CALLBACK"
)
