/*
 * Sealed container contract with a nullable idProducingPlace, so implementations declared in this
 * package may narrow it to non-null.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.container.container

sealed interface IContainer {
    val id: String
    val label: String
    val resourceLink: String?
    val reference: String?
    val idContainerDefinition: String
    val idProducingPlace: String?
    val idStream: String
    val lastFillingRate: ContainerLastFillingRate?
}
