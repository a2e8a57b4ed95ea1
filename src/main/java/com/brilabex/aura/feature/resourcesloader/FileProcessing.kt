/*
 * States of external-resource processing; ResourcesLoaderActivity observes them to decide when to
 * finish and with which result.
 */
package com.brilabex.aura.feature.resourcesloader

enum class FileProcessing {
    PROCESS,
    SUCCESS,
    FAILURE
}
