/*
 * Shows a full-screen panel that lists depots as tappable cards; tapping a card reports that
 * depot's id and then closes the panel. DepotAssignationPanelDialog only sizes and colors the
 * surface, then hands everything to DepotList. DepotList draws a header with a close button and a
 * lazy column of DepotCard rows. A card tap calls the id callback before dismiss, while the
 * header's close button calls dismiss alone.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog.DefaultIcon
import com.velmenia.dev.appmobile.presentation.shared.lib.CloseButton
import com.velmenia.dev.appmobile.presentation.shared.lib.EllipsisText
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelHeader
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.mediumSquircle

/**
 * Passes the fill, light background and 20dp side padding down as a modifier, so DepotList carries
 * no fixed layout of its own.
 */
@Composable
fun DepotAssignationPanelDialog(
    depots: List<Depot>,
    dismiss: () -> Unit,
    onClickDepot: (depotId: String) -> Unit
) {

    DepotList(
        depots = depots,
        onClickDepot = onClickDepot,
        dismiss = dismiss,
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColors.light)
            .padding(horizontal = 20.dp)
    )
}

/**
 * An empty depots list still shows the header and spacer, with nothing below them.
 */
@Composable
fun DepotList(
    depots: List<Depot>,
    modifier: Modifier,
    onClickDepot: (depotId: String) -> Unit,
    dismiss: () -> Unit
) {
    Column(
        modifier = modifier,
    ) {


        // The label is the depot_return string, uppercased each time this composes.
        PanelHeader(
            label = stringResource(R.string.depot_return).uppercase(),
            trailingButtons = listOf({ CloseButton(onClick = dismiss) }),
        )

        // A transparent 10dp divider serves as a vertical gap between the header and the list.
        HorizontalDivider(thickness = 10.dp, color = Color.Transparent)

        LazyColumn {
            // No key is passed, so rows are tracked by position; reordering depots recomposes rows
            // by index.
            items(
                items = depots,
            ) { depot ->
                DepotCard(
                    onClick = {
                        onClickDepot(depot.id). run {
                            // The run block executes only after onClickDepot returns, so the panel
                            // closes after the id is reported; run's receiver is not used.
                            dismiss()
                        }
                    },
                    depotLabel = depot.label
                )
            }
        }
    }
}

/**
 * Draws one full-width, 70dp-tall card with a placeholder icon and the depot label; the whole card
 * is the tap target.
 */
@Composable
fun DepotCard(
    onClick: () -> Unit,
    depotLabel: String,
) {

    // Paired with indication = null below, this gives the card no ripple or press highlight when
    // tapped.
    val interactionSource = remember { MutableInteractionSource() }

    // Padding comes first, so the 4dp vertical gap lies outside the clip, click area, background
    // and border, and tapping that gap does nothing.
    Box(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .clip(mediumSquircle)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
            .height(70.dp)
            .fillMaxWidth()
            .background(
                color = BackgroundColors.lightest,
                shape = mediumSquircle
            )
            .border(
                width = 1.dp,
                color = BorderColors.light,
                shape = mediumSquircle
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // At density 2.0, the 95 pixels become 47.5dp, so the icon's dp size shrinks on denser
            // screens.
            DefaultIcon(
                modifier = Modifier
                    // icon size is given in pixels and converted to dp
                    .size(with(LocalDensity.current) { 95.toDp() })
                    .background(
                        color = Color(0xFFEBEBEB),
                        shape = mediumSquircle
                    )
                    .clip(mediumSquircle)
            )
            // A transparent 20dp-wide divider serves as the horizontal gap between the icon and
            // the label.
            VerticalDivider(thickness = 20.dp, color = Color.Transparent)

            // Weight 1 gives the label only the width left after the icon, so a long label is cut
            // off with an ellipsis and stays inside the card.
            Box(
                modifier = Modifier
                    .weight(1F)
            ) {
                // Keeps the surrounding text style and sets only the font size to 18sp.
                EllipsisText(
                    text = depotLabel,
                    style = LocalTextStyle.current.copy(
                        fontSize = 18.sp
                    )
                )
            }
        }
    }
}
