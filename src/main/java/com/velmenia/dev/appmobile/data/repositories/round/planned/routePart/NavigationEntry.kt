package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import androidx.compose.runtime.Immutable
import com.github.davidmoten.rtree.Entry
import com.github.davidmoten.rtree.geometry.Geometry

/**
 * Lets Compose treat entries as stable.
 */
@Immutable
data class NavigationEntry<S : Geometry>(
    val value: INavigationRTreeEntry,
    val geometry: S,
) : Entry<INavigationRTreeEntry, S> {

    override fun geometry(): S = this.geometry

    override fun value(): INavigationRTreeEntry = this.value

    override fun equals(other: Any?): Boolean {
        // Entries are equal when their values are equal, whatever their geometry.
        return this.value == (other as? NavigationEntry<*>)?.value
    }

    /**
     * Uses the value's hash only, matching equals.
     */
    override fun hashCode(): Int = this.value.hashCode()
}
