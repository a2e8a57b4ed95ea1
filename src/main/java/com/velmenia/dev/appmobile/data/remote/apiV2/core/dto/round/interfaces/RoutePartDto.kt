/*
 * Marker type with no members, used as the element type of route part lists.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces

interface RoutePartDto
