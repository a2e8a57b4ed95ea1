/*
 * Builds the navigation screen's constraint layout content as a composable function object. On
 * every composition it marks the content as recomposed and resets the layout scope. It then
 * creates one reference per child and places the map under the top bar. When the HUD is visible,
 * it also places either the route part info and open button or the top bar, plus the side menu,
 * shutter, optional collect instruction card and pause/resume button. After the pass succeeds, a
 * side effect passes the scope on through the shared start/end states or the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.velmenia.dev.appmobile.presentation.navigation.hud

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.presentation.navigation.RoundState
import com.velmenia.dev.appmobile.presentation.navigation.collectInstruction.CollectInstructionCardWithButton
import com.velmenia.dev.appmobile.presentation.navigation.hud.actionButtonShutter.ActionButtonShutter
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.MenuState
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.OpenButton
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.RoutePartMenu
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.animateMenu
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.sideRoutePartMenuNavBarSizeDp
import kotlinx.coroutines.channels.Channel
import sv.lib.squircleshape.SquircleShape

/**
 * Holds scope, shared states and callbacks for one layout instance; the State delegates are read
 * inside invoke, so changes to them recompose this content.
 */
internal class NavigationHudConstraintLayoutLambda(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val mapContainer: @Composable (Modifier) -> Unit,
    private val hudVisibility: Boolean,
    private val routePartMenuNavBarEnabled: Boolean,
    private val viewModel: NavigationHudViewModel,
    private val menuStateDelegate: State<MenuState>,
    private val menuAnimationIdleState: MutableState<Boolean>,
    private val navigateToValidationScreen: () -> Unit,
    private val brilabexBarHeight: Dp,
    private val isShutterOpen: MutableState<Boolean>,
    private val routePartIdOnBannerDelegate: State<String?>,
    private val topBarRoutePartToDisplayDelegate: State<IRoutePart?>,
    private val collectInstructionDelegate: State<String?>,
    private val isPortraitOrientation: Boolean,
    private val roundStateDelegate: State<RoundState>,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // Signals that the constraint content has been (re)composed
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so a source already set elsewhere is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }
    // Reset comes before createRefs so each pass hands out references from the same starting point
    // rather than adding to the previous pass.
    scope.reset()
    val references = scope.createRefs()
    // The nine references are taken by position, so the order of names here fixes which reference
    // each child uses.
    val (etaRef, scrollableBarRef, routePartMenuBtnRef, menuRef, shutterRef, collectInstructionRef, brilabexSpaceRef, mapRef, topBarRef) = references
    with(scope) {
      // The map fills the height from the top bar's bottom to the parent bottom; topBarRef is only
      // constrained in the nav-bar branch below.
      mapContainer(Modifier.constrainAs(mapRef) {
        top.linkTo(topBarRef.bottom)
        bottom.linkTo(parent.bottom)
        height = Dimension.fillToConstraints
      })
      // With the HUD hidden, only the map is laid out.
      when (hudVisibility) {
        false -> Unit
        else -> {
          when (routePartMenuNavBarEnabled) {
            false -> {
              // Two modifiers are passed: one wraps to the content from the top-left, the other
              // stretches from the parent start to the open button's start.
              RoutePartInfo(Modifier.datadog("RoutePartInfo", false).then(Modifier.constrainAs(etaRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                width = Dimension.preferredWrapContent
              }), Modifier.datadog("RoutePartInfo", false).then(Modifier.constrainAs(scrollableBarRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(routePartMenuBtnRef.start)
                width = Dimension.fillToConstraints
              }), routePartIdOnBannerDelegate.value, { viewModel.onRoutePartInfoButtonClick() }, { viewModel.hideRoutePartInfo() })
              // The 15dp padding is applied before constrainAs, so it sits inside the constrained
              // area pinned to the top-right corner.
              OpenButton(Modifier.datadog("OpenButton", false).then(Modifier.padding(15.dp).constrainAs(routePartMenuBtnRef) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
              }), viewModel::setMenuState)
            }
            else -> {
              // The top bar spans from the side menu's end to the map's end and sits at the top,
              // which pushes the map below it.
              NavigationTopBar(topBarRoutePartToDisplayDelegate.value, viewModel::getProducingPlaceCoverPath, { viewModel.showRoutePartDisplayedDialog() }, Modifier.datadog("NavigationTopBar", false).then(Modifier.constrainAs(topBarRef) {
                top.linkTo(parent.top)
                start.linkTo(menuRef.end)
                end.linkTo(mapRef.end)
                width = Dimension.fillToConstraints
              }))
            }
          }
          // The menu runs the full parent height on the left; the animation callback sets the idle
          // flag when it finishes.
          RoutePartMenu(Modifier.datadog("RoutePartMenu", false).then(Modifier.constrainAs(menuRef) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            height = Dimension.fillToConstraints
          }.animateMenu(menuStateDelegate.value) { menuAnimationIdleState.value = true }), navigateToValidationScreen)
          // The shutter is pinned to the right edge and stretched from the brilabex box's bottom
          // down to the parent bottom.
          ActionButtonShutter(isShutterOpen, navigateToValidationScreen, Modifier.datadog("ActionButtonShutter", false).then(Modifier.constrainAs(shutterRef) {
            // The top margin equals the size of the square brilabexSpace box, so the shutter starts
            // below it.
            top.linkTo(parent.top, margin = brilabexBarHeight)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            height = Dimension.fillToConstraints
          }))
          // The card is composed only while there is a non-null instruction text, which is passed
          // in as it.
          collectInstructionDelegate.value?.let {
            CollectInstructionCardWithButton(Modifier.datadog("CollectInstructionCardWithButton", false).then(Modifier.constrainAs(collectInstructionRef) {
              top.linkTo(shutterRef.top)
              bottom.linkTo(shutterRef.bottom)
              // The card starts after the side menu only in landscape with the nav bar enabled;
              // otherwise it starts at the left edge of the brilabexSpace box.
              start.linkTo(if (routePartMenuNavBarEnabled && !isPortraitOrientation) menuRef.end else brilabexSpaceRef.start)
              end.linkTo(parent.end)
              // A full-percent width is limited by the widthIn below, so the card's width is
              // capped at the widthIn maximum.
              width = Dimension.percent(1.0f)
              height = Dimension.preferredWrapContent
            }.widthIn(max = 550.dp - (if (routePartMenuNavBarEnabled && !isPortraitOrientation) {
              sideRoutePartMenuNavBarSizeDp
            } else {
              0.dp
            })).padding(start = 2.dp)), it)
          }
          // A square box whose side equals brilabexBarHeight, in the top-left corner; the
          // shutter's top margin matches this size.
          Box(Modifier.datadog("Box", false).then(Modifier.size(brilabexBarHeight).constrainAs(brilabexSpaceRef) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
          }), Alignment.TopStart) {
            // The round state picks both the icon and the click handler: ACTIVE shows pause and
            // calls onPauseClicked, PAUSED shows resume and calls onResumeClicked.
            when (roundStateDelegate.value) {
              RoundState.ACTIVE -> {
                Pair(R.drawable.ic_pause_2, viewModel::onPauseClicked)
              }
              RoundState.PAUSED -> {
                Pair(R.drawable.ic_resume, viewModel::onResumeClicked)
              }
            }.let { (drawable, function) ->
              Box(Modifier.datadog("Box", false).then(Modifier.padding(start = 5.dp, top = 8.dp, end = 5.dp, bottom = 5.dp).clickable { function() }.background(Color.Black, SquircleShape(30))), Alignment.TopStart) {
                Image(painterResource(drawable), null, Modifier.datadog("Image", true).then(Modifier.fillMaxSize()))
              }
            }
          }
        }
      }
    }
    // Hands the constraints built in this pass over to the layout
    SideEffect {
      // On the first successful pass both states are null, so the scope is stored in both; every
      // later pass sends the scope on the channel instead.
      if (start.value == null || end.value == null) {
        start.value = scope
        end.value = scope
      } else {
        channel.trySend(scope)
      }
    }
  }
}
