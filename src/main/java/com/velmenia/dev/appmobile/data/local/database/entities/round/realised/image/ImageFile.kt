/*
 * Room entity for one stored image: its local path, an optional remote url, and two timestamps.
 * The row still needs upload while updatedDate is greater than sentDate.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.utils.now
import com.velmenia.dev.appmobile.utils.extensions.uuid

@Entity
data class ImageFile(
    @PrimaryKey
    val id: String = uuid(),
    val path: String,
    val url: String? = null,
    val sentDate: Long = 0,
    val updatedDate: Long = now(),
    val isDeleted: Boolean = false
) {
    companion object {
        const val idRoutePartRealisedColumn = "id_route_part_realised"
    }
}
