/*
 * Pairs a trip report's hash with the path of its metadata file.
 */
package com.brilabex.driving.core.report

data class TripReportInfo(val hash: String, val metaFilePath: String)
