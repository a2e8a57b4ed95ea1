/*
 * Adds a round instruction as a point of interest in the Brilabex navigation SDK, under one shared
 * INSTRUCTION category. The first addToMap call in the process deletes and re-registers that
 * category with its icon and warning, then sets a companion flag so that later calls only add
 * points.
 */
package com.velmenia.dev.appmobile.models.instructions

import android.content.Context
import com.brilabex.sdk.api.Api
import com.brilabex.sdk.api.ApiPoi
import com.brilabex.sdk.api.exception.GeneralException
import com.brilabex.sdk.api.exception.InvalidLocationException
import com.brilabex.sdk.api.model.Poi
import com.brilabex.sdk.api.model.PoiCategory
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.dto.input.RoundInstructionDto
import com.velmenia.dev.appmobile.utils.ImageUtil

class NaviInstruction(private val roundInstructions: RoundInstructionDto) {


    fun getAddress(): String? {
        return roundInstructions.geoPoint.address
    }

    fun getId(): String? {
        return roundInstructions.id
    }

    fun addToMap(context: Context?) {
        // Context must be non-null on this first call, or the !! throws; the flag is set whatever
        // the outcome, since both helpers only print their exceptions.
        if (!isBrilabexPoiCategoryAdded) {
            deletePoiCategory()
            addPoiCategory(context!!)
            isBrilabexPoiCategoryAdded = true
        }

        // An invalid location is printed and skipped, so this instruction gets no point while the
        // others can still be added.
        try {
            val poi = Poi(
                roundInstructions.geoPoint.toBrilabexPosition(),
                brilabexPoiCategoryName,
                getId(),
                if(getAddress()==null) "" else getAddress(),
                false)
            ApiPoi.addPoi(poi, 0)
        } catch (e: InvalidLocationException) {
            e.printStackTrace()
        }
    }



    companion object {
        const val brilabexPoiCategoryName = "INSTRUCTION"
        private var isBrilabexPoiCategoryAdded = false

        private fun addPoiCategory(context: Context) {
            try {
                ApiPoi.addPoiCategory(
                    brilabexPoiCategoryName,
                    Api.importFile(
                        ImageUtil.vectorDrawableToBase64(
                            context, R.drawable.ic_instructions, 3.0),
                        "Res/icons/ic_instructions.png", false),"FR", 0)
                ApiPoi.setPoiWarning(
                    PoiCategory(50, false, brilabexPoiCategoryName, "beep.ogg"), 0)
            }catch (e: GeneralException) {
                e.printStackTrace()
            }
        }

        fun deletePoiCategory(){
            try {
                ApiPoi.deletePoiCategory(brilabexPoiCategoryName, "FR", 0)
            }catch (e: GeneralException) {
                e.printStackTrace()
            }
        }
    }

}
