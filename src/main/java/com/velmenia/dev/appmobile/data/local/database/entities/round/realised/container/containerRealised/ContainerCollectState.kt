/*
 * Defines three fixed states, COLLECT, ESTIMATE and CANCEL, with no behavior.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised

enum class ContainerCollectState() {
    COLLECT,
    ESTIMATE,
    CANCEL
}
