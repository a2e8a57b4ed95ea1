/*
 * Container record that implements IContainer but requires a non-null idProducingPlace;
 * lastFillingRate is optional and defaults to null.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.container.container

data class ContainerWithIdProducingPlace(
    override val id: String,
    override val label: String,
    override val resourceLink: String?,
    override val reference: String?,
    override val idContainerDefinition: String,
    override val idProducingPlace: String,
    override val idStream: String,
    override val lastFillingRate: ContainerLastFillingRate? = null
): IContainer
