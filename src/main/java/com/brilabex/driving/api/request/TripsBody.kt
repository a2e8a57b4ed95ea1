/*
 * Wraps a trip filter for listing trips. The Builder takes the start-date window and holds an
 * optional sort order, page and page size, set through chainable methods, and build copies them in
 * that order into a TripsBodyFilter.
 */
package com.brilabex.driving.api.request

import com.google.gson.annotations.SerializedName
import java.util.Date

class TripsBody(@SerializedName("filter") val filter: TripsBodyFilter) {

    class Builder(val tripStartDateFromInclusive: Date, val tripStartDateToExclusive: Date) {

        var orderBy: String? = null
        var page: Int = 0
        var pageSize: Int = 0
        /**
         * Unless changed, orderBy is null, page and pageSize are 0 and isDescending is true.
         */
        var isDescending: Boolean = true

        fun build(): TripsBody {
            val filter = TripsBodyFilter(tripStartDateFromInclusive, tripStartDateToExclusive, orderBy, page, pageSize, isDescending)
            return TripsBody(filter)
        }

        fun isDescending(desc: Boolean): Builder {
            isDescending = desc
            return this
        }

        fun orderBy(order: String): Builder {
            orderBy = order
            return this
        }

        fun page(page: Int): Builder {
            this.page = page
            return this
        }

        fun pageSize(pageSize: Int): Builder {
            this.pageSize = pageSize
            return this
        }
    }
}
