/*
 * Plain pair of integer latitude and longitude, compared by value.
 */
package com.velmenia.dev.appmobile.utils.brilabex.models

data class BrilabexGeoPoint(val lat: Int, val lon: Int)
