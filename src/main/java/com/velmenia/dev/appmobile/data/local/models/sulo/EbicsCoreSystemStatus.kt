/*
 * Lists the three states that a status response can report for the core system.
 */
package com.velmenia.dev.appmobile.data.local.models.sulo

enum class EbicsCoreSystemStatus { STARTING, READY, ERROR }
