/*
 * Renders a Google map whose markers, polylines, camera target and loading spinner all come from
 * flows of a Hilt-provided view model, and sends marker and polyline taps back to that view model.
 * The local isMapReady flag is set by the map's onMapLoaded callback and gates camera animations,
 * so updates that arrive earlier wait until the map has loaded. A client bounding box instead sets
 * the camera position directly, without waiting for the map. skipFirstCameraUpdate suppresses both
 * the bounding-box positioning and the pending animation at load, while later camera updates still
 * animate.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.JointType
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberUpdatedMarkerState
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelSpinner
import com.velmenia.dev.appmobile.utils.geo.toLatLng

@Composable
fun GoogleMapScreen(
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    skipFirstCameraUpdate: Boolean = false,
    onMapReady: () -> Unit = {},
    viewModel: GoogleMapScreenViewModel = hiltViewModel(),
) {
    // Held with remember rather than in the view model, so it goes back to false whenever this
    // composable leaves and re-enters composition.
    val isMapReady = remember { mutableStateOf(false) }

    val clientBbox by viewModel.clientBbox.collectAsStateWithLifecycle(initialValue = null)
    val markers by viewModel.markers.collectAsStateWithLifecycle(initialValue = listOf())
    val polylines by viewModel.polylines.collectAsStateWithLifecycle(initialValue = listOf())
    val idMarkerToShowInfo by viewModel.showMarkerInfo.collectAsStateWithLifecycle(initialValue = null)
    val cameraUpdate by viewModel.cameraUpdate.collectAsStateWithLifecycle(initialValue = null)
    // Starts true, so the spinner shows until the view model emits a value.
    val roundDetailsLoading by viewModel.roundDetailsLoading.collectAsStateWithLifecycle(initialValue = true)

    // Keyed on the box, so each new non-null box moves the camera at once, without animation, to
    // its point and zoom. A null box does nothing.
    LaunchedEffect(clientBbox) {
        if (!skipFirstCameraUpdate) {
            clientBbox?.let {
                val newCameraPosition = CameraPosition.fromLatLngZoom(it.geoPoint.toLatLng(), it.zoom)
                cameraPositionState.position = newCameraPosition
            }
        }
    }
    // The first update that arrives before loading is applied once the map reports loaded. With
    // skipFirstCameraUpdate set, that update is dropped; onMapReady is still called.
    LaunchedEffect(isMapReady.value) {
        if (isMapReady.value) {
            if (!skipFirstCameraUpdate) cameraUpdate?.let { cameraPositionState.animate(it) }
            onMapReady()
        }
    }
    // Runs again for each new update value. Before the map loads, this effect skips the value, and
    // the isMapReady effect above applies whatever value is current at load.
    LaunchedEffect(cameraUpdate) {
        if (isMapReady.value) {
            cameraUpdate?.let { cameraPositionState.animate(it) }
        }
    }

    Box(contentAlignment = Alignment.TopStart) {
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties = MapProperties(isMyLocationEnabled = true),
            onMapLoaded = { isMapReady.value = true }
        ) {
            // rememberUpdatedMarkerState is remembered by the marker's position in this loop and
            // moves its marker to the new position on recomposition.
            markers.forEach { markerData: MarkerData ->
                val state = rememberUpdatedMarkerState(markerData.position)

                // The click handler returns false, which leaves the map's default marker behaviour
                // in place, such as opening the info window.
                Marker(
                    state = state,
                    title = markerData.title,
                    snippet = markerData.snippet,
                    icon = markerData.icon,
                    onClick = {
                        when (markerData) {
                            is RoutePartMarkerData -> viewModel.onRoutePartClickedOnMap(markerData.id)
                            is MapCommentMarkerData -> viewModel.onMapCommentMarkerClicked(
                                MapCommentMarkerPayload(
                                    markerData.id,
                                    markerData.category
                                )
                            )
                        }
                        false
                    }
                )

                // SideEffect runs after every successful recomposition, so only the marker whose
                // id equals showMarkerInfo keeps its info window open. Every other marker closes
                // its window, and a null id closes them all.
                SideEffect {
                    if (markerData.id == idMarkerToShowInfo)
                        state.showInfoWindow()
                    else
                        state.hideInfoWindow()
                }
            }
            // A tap on a polyline reports its route-part id through the same handler that
            // route-part markers use.
            polylines.forEach { polylineData: PolylineData ->
                Polyline(
                    polylineData.points,
                    clickable = true,
                    color = Color(polylineData.color),
                    jointType = JointType.ROUND,
                    width = 6f,
                    onClick = { viewModel.onRoutePartClickedOnMap(polylineData.idRoutePart) }
                )
            }
        }

        // Drawn after the map inside the Box, so the spinner lies over the map at the top-start
        // corner.
        if (roundDetailsLoading)
            PanelSpinner(colorResource(R.color.unico_green))
    }
}
