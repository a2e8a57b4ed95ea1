package com.velmenia.dev.appmobile.data.local.database.entities.round.planned

import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.Stream
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.Round

/**
 * A planned round with its stream (null when the round has none or the stream row is missing).
 */
data class RoundWithStream(
    @Embedded val meta: Round,
    @Relation(parentColumn = "id_stream", entityColumn = "id")
    val stream: Stream?,
)
