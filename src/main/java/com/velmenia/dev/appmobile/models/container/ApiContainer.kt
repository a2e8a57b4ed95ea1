/*
 * Holds one container's data as received and works out its stream-based and definition-based
 * values on every read, by looking up the stream through idStream and the container definition
 * through definition, with nothing cached. It also builds the three forms used elsewhere: a
 * navigation wrapper, an estimate wrapper and a realised record tied to a producing place.
 */
package com.velmenia.dev.appmobile.models.container

import android.content.Context
import android.graphics.Bitmap
import com.velmenia.dev.appmobile.data.database.entities.ContainerRealised
import com.velmenia.dev.appmobile.models.ApiContainerDefinition
import com.velmenia.dev.appmobile.models.interfaces.routeParts.ContainerBaseRoutePart
import com.velmenia.dev.appmobile.utils.ContainerDefinitionUtil
import com.velmenia.dev.appmobile.utils.ImageUtil
import com.velmenia.dev.appmobile.utils.StreamUtil
import com.velmenia.dev.appmobile.utils.StringUtil
import java.io.Serializable

class ApiContainer(
        override val id: String,
        override val label: String,
        private val rawResourceLink: String?,
        val idStream: String?,
        override val definition: String,
        val tare: Double?,
        val serialNumber: String?
) : ContainerBaseRoutePart, Serializable {

    /**
     * This type never has an address, so wrappers that forward address also get null.
     */
    override val address: String? = null

    /**
     * The stream is looked up again on each read; when the lookup finds nothing, the label falls
     * back to "N/A".
     */
    override val typeLabel: String
        get() {
            return StreamUtil.getStream(idStream)?.label ?: "N/A"
        }

    override val typeColor: Int
        get() {
            // Gives 0 as the colour when the stream lookup finds nothing.
            return StreamUtil.getStream(idStream)?.getColor() ?: 0
        }

    val measureUnit: ApiContainerDefinition.CollectMeasureUnit? get() {
        return ContainerDefinitionUtil.getContainerDefinition(definition)?.measureUnit
    }

    /**
     * Falls back to 1.0 when the definition is not found, so this value is never null.
     */
    val capacityLiter: Double get() {
        return ContainerDefinitionUtil.getContainerDefinition(definition)?.capacityLiter ?: 1.0
    }

    val volumicMass: Float? get() {
        return StreamUtil.getStream(idStream)?.volumicMass
    }

    val streamLabel: String? get() {
        return StreamUtil.getStream(idStream)?.label
    }

    val resourceLink: String get() {
        // A null raw link comes back as an empty string, so callers never get null.
        return rawResourceLink ?: ""
    }

    override fun getImage(context: Context?): Bitmap {
        // Empty placeholder bitmap
        return ImageUtil.getEmptyBitmap(1)
    }

    /**
     * The wrapper keeps a reference to this instance and reads its values through it.
     */
    fun toNavi(): NaviContainer {
        return NaviContainer(this)
    }

    fun toEstimate(): ContainerEstimate {
        return ContainerEstimate(this)
    }

    /**
     * A fresh UUID is made on each call, so calling twice for the same place gives two separate
     * records.
     */
    fun toRealised(idProducingPlaceRealised: String): ContainerRealised {
        return ContainerRealised(
                StringUtil.createUUID(),
                this.id,
                idProducingPlaceRealised)
    }
}
