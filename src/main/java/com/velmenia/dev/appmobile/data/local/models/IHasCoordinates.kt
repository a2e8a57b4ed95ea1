/*
 * Describes a segment by its id and an ordered list of points.
 */
package com.velmenia.dev.appmobile.data.local.models

import com.velmenia.dev.appmobile.utils.geo.IGeoPoint

interface IHasCoordinates {
    val idSegment : String
    val coordinates : List<IGeoPoint>
}
