/*
 * Merges several sources into one stream of route part ids for the banner. Besides manual ids, it
 * passes on the realised target only when that target is a segment, and it takes the first
 * detected R-tree entry only when that entry is not a segment. The sources are merged without
 * ordering, so the latest emission from any of them is what the banner receives, and each
 * collection of routePartIdOnBanner collects every source afresh. The R-tree chain drops a
 * repeated first entry before filtering, so an entry that stays first is emitted once.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import com.velmenia.dev.appmobile.core.navigator.NavigationRoundRTree
import com.velmenia.dev.appmobile.core.navigator.Navigator
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.presentation.navigation.FocusedRoutePartStateHolder
import com.velmenia.dev.appmobile.utils.brilabex.events.BrilabexEventService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge

@Singleton
class RoutePartBannerStateHolder @Inject constructor(
    private val routePartRealisedRepository: RoutePartRealisedRepository,
    private val focusedRoutePartStateHolder: FocusedRoutePartStateHolder,
    private val brilabexEventService: BrilabexEventService,
    private val navigationRoundRTree: NavigationRoundRTree,
    val routePartRepository: RoutePartRepository,
    private val navigator: Navigator,
)
{
    /**
     * This flow has no replay and no buffer. An id emitted while nobody collects is lost, and with
     * collectors present the emit suspends until all of them take it.
     */
    private val _routePartIdOnBanner: MutableSharedFlow<String?> = MutableSharedFlow()

    // Id of the route part to show on the banner, from manual selection, segment target,
    // focused part, reached point target, clicked POI or detected R-tree entry.
    val routePartIdOnBanner : Flow<String?> = merge(
        _routePartIdOnBanner,
        SegmentIdFlow(
            SegmentTargetFlow(routePartRealisedRepository.getTarget())
        ),
        FocusedIdFlow(
            focusedRoutePartStateHolder.focusedRoutePart
        ),
        PointTargetIdFlow(
            navigator.pointTargetReached
        ),
        merge(
            PoiRoutePartIdFlow(brilabexEventService.poiClick, this),
            RTreeEntryIdFlow(
                NonSegmentRTreeEntryFlow(
                    RTreeEntryFlow(
                        FirstEntryFlow(navigationRoundRTree.detectedEntries)
                            .distinctUntilChanged()
                    )
                )
            )
        )
    )

    /**
     * Manual ids share the stream with every automatic source, so a later emission from another
     * source replaces them.
     */
    suspend fun setIdRoutePartOnBanner(id : String?) {
        _routePartIdOnBanner.emit(id)
    }
}
