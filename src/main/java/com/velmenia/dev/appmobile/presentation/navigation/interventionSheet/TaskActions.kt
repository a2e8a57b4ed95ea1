/*
 * Declares update callbacks for one task's values; the overloads that take an id direct the value
 * to a specific realised container definition or report unit.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

interface TaskActions
{
    fun updateEntityNumber(value: Int?)
    fun updateWeight(value: Float?)
    fun updateReportUnitRealised(value: Float?, idReportUnitRealised: String)
    fun updateValidatedAt(value: Long?)
    fun updateEntityNumber(value: Int?, idTaskContainerDefinitionRealised: String)
    fun updateWeight(value: Float?, idTaskContainerDefinitionRealised: String)
}
