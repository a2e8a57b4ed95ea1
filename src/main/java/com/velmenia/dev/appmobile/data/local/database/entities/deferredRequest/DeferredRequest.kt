/*
 * Room row for a stored request to run later, with its status, optional output and creation time.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.deferredRequest

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestInput
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestOutput
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestStatus
import com.velmenia.dev.appmobile.utils.now
import com.velmenia.dev.appmobile.utils.extensions.uuid

@Entity(
    tableName = "deferredRequests"
)
/**
 * id and createdDate default to a new uuid and the current time; createdDate sets the newest-first
 * order of the DAO reads.
 */
data class DeferredRequest (
    @PrimaryKey
    val id: String = uuid(),
    val input: DeferredRequestInput,
    val status: DeferredRequestStatus = DeferredRequestStatus.PENDING,
    val output: DeferredRequestOutput? = null,
    val hasBeenDeferred: Boolean,
    val createdDate: Long = now(),
)
