/*
 * Kinds of event definition, stored in the type column by constant name.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition

enum class EventDefinitionType{
    PRODUCER,
    CONTAINER,
    PRODUCING_PLACE,
    BULKY,
    PLACE,
    VEHICLE
}
