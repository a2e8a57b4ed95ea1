/*
 * Places a round instruction as a marker at its geo point on a Google map. Markers from all
 * instances share one companion list, so removeFromMap on any instance removes every instruction
 * marker added so far.
 */
package com.velmenia.dev.appmobile.models.instructions

import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.dto.input.RoundInstructionDto
import com.velmenia.dev.appmobile.utils.ImageUtil

class MapsInstruction(private val roundInstructions: RoundInstructionDto) {

    fun addToMap(map: GoogleMap, context: Context) {
        val marker = map.addMarker(roundInstructions.geoPoint
            .toMarkerOptions()
            .icon(ImageUtil.bitmapToBitmapDescriptor(getImage(context)))
        )
        markers.add(marker)
    }

    fun getImage(context: Context): Bitmap {
        // Decoded once at scale 0.3; every later call from any instance reuses it, whatever
        // context it passes.
        if(image==null){
            image = ImageUtil.vectorDrawableResToBitmap(context, R.drawable.ic_instructions, 0.3)
        }

        return image!!
    }

    fun removeFromMap() {
        markers.forEach {
            it?.remove()
        }
    }

    companion object {

        var image: Bitmap? = null
        private val markers = arrayListOf<Marker?>()
    }
}
