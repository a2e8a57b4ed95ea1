/*
 * Wraps an ApiContainer so that the container can carry an estimated volume, forwarding its id,
 * label, type and definition values unchanged. Each time the volume is assigned, the time of that
 * assignment is recorded alongside it.
 */
package com.velmenia.dev.appmobile.models.container

import android.content.Context
import android.graphics.Bitmap
import com.velmenia.dev.appmobile.models.interfaces.routeParts.ContainerBaseRoutePart
import com.velmenia.dev.appmobile.utils.DateUtil
import java.io.Serializable

class ContainerEstimate(private val apiContainer: ApiContainer) : Serializable, ContainerBaseRoutePart {
    // Setting the volume also stamps the time it was set
    var volume: Double? = null
        set(newValue) {
            field = newValue
            // The time is stamped even when the new value is null or equal to the old one.
            date = DateUtil.now()
        }

    /**
     * Stays null until volume is first assigned; writing date directly does not change volume.
     */
    var date: Long? = null

    override val id: String
        get() = apiContainer.id

    override val label: String
        get() = apiContainer.label

    override val address: String?
        get() = apiContainer.address

    override val typeLabel: String
        get() = apiContainer.typeLabel

    override val typeColor: Int
        get() = apiContainer.typeColor

    override val definition: String
        get() = apiContainer.definition

    fun getCapacityLiter(): Double {
        return apiContainer.capacityLiter
    }

    override fun getImage(context: Context?): Bitmap {
        return apiContainer.getImage(context)
    }
}
