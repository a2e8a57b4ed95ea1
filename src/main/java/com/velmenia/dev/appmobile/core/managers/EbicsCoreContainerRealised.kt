package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.local.models.sulo.EasiFlag

/**
 * Defines a specific data container for storing EASI flags grouped by chip number.
 *
 * @property chipNumber The chip number with which the EASI flags are associated.
 * @property easiFlags The list of EASI flags instances associated with the chip number.
 */
data class EbicsCoreContainerRealised(val chipNumber: String, val easiFlags: List<EasiFlag>)
