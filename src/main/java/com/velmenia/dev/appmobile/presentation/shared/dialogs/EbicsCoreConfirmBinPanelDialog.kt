/*
 * Shows a full-screen panel offering two equal-width choice tiles and reports the pick as a
 * Boolean through confirmBin. Each tile's click calls confirmBin first and dismiss second, so the
 * caller gets the answer before being told to close the panel. BigActionButton is the private tile
 * used for both choices.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelHeader
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.fixedMediumSquircle
import com.velmenia.dev.appmobile.utils.extensions.boundedClickable

@Composable
fun EbicsCoreConfirmBinPanelDialog(confirmBin: (isDeposited: Boolean) -> Unit, dismiss: () -> Unit) {
    Column(
        Modifier
            .fillMaxSize()
            .background(BackgroundColors.light)
            .padding(horizontal = 25.dp, vertical = 0.dp),
        Arrangement.Top,
        Alignment.Start
    ) {
        PanelHeader(label = stringResource(R.string.container_blocked).uppercase())

        Text(text = stringResource(R.string.lifter_block_container_confirm_action), fontSize = 18.sp)

        // A transparent divider acts as a 50dp vertical spacer between the prompt and the tiles.
        HorizontalDivider(thickness = 50.dp, color = Color.Transparent)

        // The fixed 260dp height gives both tiles a common height to fill, and weight(1f) on each
        // splits the row width equally.
        Row(Modifier.height(260.dp), Arrangement.Start, Alignment.Top) {
            // This tile reports false; the other reports true.
            BigActionButton(
                painter = painterResource(R.drawable.ic_confirm_dont_collect),
                text = stringResource(R.string.dont_collect_bin),
                modifier = Modifier.weight(1f),
                onClick = { confirmBin(false); dismiss() }
            )

            // A transparent divider acts as an 8dp horizontal gap between the two tiles.
            VerticalDivider(thickness = 8.dp, color = Color.Transparent)

            BigActionButton(
                painter = painterResource(R.drawable.ic_confirm_collect),
                text = stringResource(R.string.collect_bin),
                modifier = Modifier.weight(1f),
                onClick = { confirmBin(true); dismiss() }
            )
        }
    }
}

@Composable
private fun BigActionButton(painter: Painter, text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Modifier order matters: clip comes before boundedClickable so the click area matches the
    // squircle, and the click sits outside the 40dp padding so the padded edge is tappable too;
    // fillMaxHeight makes the tile fill the row's 260dp.
    Column(
        modifier
            .border(1.dp, BorderColors.light, fixedMediumSquircle)
            .clip(fixedMediumSquircle)
            .boundedClickable(onClick)
            .padding(40.dp)
            .fillMaxHeight(), Arrangement.Center, Alignment.Start
    ) {
        // The content description is null, so accessibility services treat the icon as decorative
        // and rely on the text below for the label.
        Image(painter = painter, null, Modifier)

        HorizontalDivider(thickness = 15.dp, color = Color.Transparent)

        Text(text = text, fontSize = 18.sp, textAlign = TextAlign.Center, overflow = TextOverflow.Visible)
    }
}
