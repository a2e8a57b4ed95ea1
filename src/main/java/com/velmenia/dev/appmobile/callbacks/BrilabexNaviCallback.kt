/*
 * Routes numbered events from the Brilabex embedded API. POI events go to the activity's
 * instruction dialog or to the navigation listener. Menu and app lifecycle events go to the GUI
 * listener, and route events go to the navigation listener. POI payloads carry a category and an
 * id, and only ids that pass UUID validation are acted on.
 */
package com.velmenia.dev.appmobile.callbacks

import android.util.Log

import com.brilabex.aura.embedded.IApiCallback
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.models.listener.BrilabexGuiListener
import com.velmenia.dev.appmobile.models.listener.BrilabexNaviListener
import com.velmenia.dev.appmobile.utils.StringUtil

class BrilabexNaviCallback(
    val activity: NavigationActivity,
    private val guiListener: BrilabexGuiListener,
    private val naviListener: BrilabexNaviListener
) : IApiCallback {

    private val TAG = "BRILABEX_CALLBACK"
    private val TAG_POI_CATEGORY_INSTRUCTION = "INSTRUCTION"
    /**
     * Only event 1171 updates this id. When the same instruction id arrives again, the event
     * becomes a POI warning instead of a second dialog.
     */
    private var lastSentId = ""

    // Event ids are the raw Brilabex event codes
    override fun onEvent(event: Int, data: String?) {
        Log.d(TAG, String.format("Event: %1s, Data: %2s", event, data))

        when (event) {
            1171 -> {
                // Example: data "{INSTRUCTION,<uuid>}" is split into category "INSTRUCTION" at
                // index 0 and the uuid at index 1.
                val category = getDataValues(data)?.get(0)
                val poiId = getDataValues(data)?.get(1)

                if (poiId != null && StringUtil.validateUUID(poiId)) {
                    when (category) {
                        TAG_POI_CATEGORY_INSTRUCTION -> {
                            if(lastSentId != poiId) {
                                activity.showInstructionDialog(poiId)
                                lastSentId = poiId
                            } else {
                                naviListener.onPoiWarning(poiId, activity)
                            }
                        }
                        else -> naviListener.onPoiWarning(poiId, activity)
                    }
                }
            }
            // Unlike 1171, this opens the dialog on every instruction event without checking or
            // updating lastSentId, and it ignores other categories.
            1191 -> {
                val category = getDataValues(data)?.get(0)
                val poiId = getDataValues(data)?.get(1)

                if (poiId != null && StringUtil.validateUUID(poiId) && category == TAG_POI_CATEGORY_INSTRUCTION) {
                    activity.showInstructionDialog(poiId)
                }
            }
            1150,
            1151,
            1153 -> guiListener.onMenuOpen()
            1152 -> guiListener.onMenuExit()
            1100 -> guiListener.onAppExit()
            1010 -> guiListener.onAppStarted()
            1106 -> {
                // Off-route is reported only when the payload is exactly "1".
                if (data == "1") {
                    naviListener.onOffRoute()
                }
            }
            1103 -> naviListener.onRouteFinish(activity)
        }
    }

    /**
     * Removes every brace and splits on commas without trimming, so a space after a comma stays
     * part of the next value.
     */
    private fun getDataValues(data: String?): List<String>? {
        return data?.replace("\\{".toRegex(), "")?.replace("\\}".toRegex(), "")?.split(",")
    }

    override fun onServiceConnected() {
        Log.d(TAG, "Service connected")
    }

    override fun onServiceDisconnected() {
        Log.d(TAG, "Service disconnected")
    }
}
