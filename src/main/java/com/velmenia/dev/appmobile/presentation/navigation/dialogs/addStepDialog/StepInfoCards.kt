package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi
import com.velmenia.dev.appmobile.presentation.shared.lib.EllipsisText
import com.velmenia.dev.appmobile.presentation.theme.TextColors

/** Selectable card of a depot in the depot list: its label, no image, no chevron. */
@Composable
fun DepotInfoCard(depot: Depot, onClick: () -> Unit, isSelected: Boolean) =
    AddStepCard(image = null, onClick = onClick, isSelected = isSelected, showChevron = false) {
        DepotLabelContent(depot)
    }

/** Selectable card of an outlet in the outlet list: its label, no image, no chevron. */
@Composable
fun OutletInfoCard(outlet: Outlet, onClick: () -> Unit, isSelected: Boolean) =
    AddStepCard(image = null, onClick = onClick, isSelected = isSelected, showChevron = false) {
        OutletLabelContent(outlet)
    }

/** Selectable card of a POI: its label, with the name of its definition below. */
@Composable
fun PoiInfoCard(poi: Poi, definitionName: String, onClick: () -> Unit, isSelected: Boolean) =
    AddStepCard(image = null, onClick = onClick, isSelected = isSelected, showChevron = false) {
        Column {
            EllipsisText(poi.label, Modifier)
            EllipsisText(definitionName, Modifier, style = LocalTextStyle.current.copy(fontSize = 12.sp, color = TextColors.medium))
        }
    }

/** Content of the trailing card of the nearby list, which opens the producing place search. */
@Composable
fun AddStepCardContent() = Text(stringResource(R.string.search_producing_place))
