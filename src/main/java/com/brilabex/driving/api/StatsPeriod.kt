/*
 * Describes the period that a statistics result covers, with Gson mapping periodType to the Type
 * enum and dateFrom and dateTo to dates.
 */
package com.brilabex.driving.api

import com.google.gson.annotations.SerializedName
import java.util.Date

data class StatsPeriod(@SerializedName("periodType")
                       val type: Type,
                       @SerializedName("dateFrom")
                       val startDate: Date,
                       @SerializedName("dateTo")
                       val endDate: Date
) {

    /**
     * The names match server strings such as last7Days.
     */
    enum class Type {
        @SerializedName("last7Days") Last7Days,
        @SerializedName("last30Days") Last30Days,
        @SerializedName("total") Total,
        @SerializedName("month") Month
    }

}
