/*
 * Room entity for the container table, keyed by id. idProducingPlace may be null and
 * lastFillingRate defaults to null. Implementing IContainer lets the mappings in ContainerKt
 * accept it.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.container.container

import androidx.compose.runtime.Stable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Stable
@Entity
data class Container(
    @PrimaryKey override val id: String,
    override val label: String,
    override val resourceLink: String?,
    override val reference: String?,
    override val idContainerDefinition: String,
    override val idProducingPlace: String?,
    override val idStream: String,
    override val lastFillingRate: ContainerLastFillingRate? = null,
) : IContainer
