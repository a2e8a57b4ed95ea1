/*
 * Builds the JSON body for the monthly stats call. The Builder checks the start and end month and
 * year and formats each as the year, a slash and a two-digit month. build then wraps the two
 * strings in a Filter under the "filter" key.
 */
package com.brilabex.driving.api.request

import com.google.gson.annotations.SerializedName

/**
 * The constructor is private, so an instance can only come from Builder and its range checks.
 */
class MonthlyStatsBody private constructor(@field:SerializedName("filter") val filter: Filter) {

    class Filter(@SerializedName("startMonth") val startMonth: String, @SerializedName("endMonth") val endMonth: String)

    class Builder(startMonth: Int, startYear: Int, endMonth: Int, endYear: Int) {
        private var start = ""
        private var end = ""

        init {
            // Years up to and including 1970 throw, as do months outside 1 to 12, before any
            // string is formed.
            if (startYear <= 1970) {
                throw IllegalArgumentException("year must be greater than 1970")
            }
            if (startMonth < 1 || startMonth > 12) {
                throw IllegalArgumentException("month must be value from 1..12")
            }
            if (endYear <= 1970) {
                throw IllegalArgumentException("year must be greater than 1970")
            }
            if (endMonth < 1 || endMonth > 12) {
                throw IllegalArgumentException("month must be value from 1..12")
            }
            // months are sent as "yyyy/MM"
            start = String.format("%d/%02d", startYear, startMonth)
            // %02d pads single-digit months, so month 3 becomes "03" while month 11 stays "11".
            end = String.format("%d/%02d", endYear, endMonth)
        }

        fun build(): MonthlyStatsBody {
            return MonthlyStatsBody(Filter(start, end))
        }
    }
}
