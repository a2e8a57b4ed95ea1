/*
 * Renders a scrollable, numbered list of route parts as clickable cards. RoutePartList lays out
 * one row per part, with a position number beside a RoutePartItem card. Each card shows the part's
 * label and up to two smaller lines of location text. A point part draws those lines from its
 * address, and a segment part draws one line from its city. Taps send the tapped part back through
 * the callback given to the list.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectRound.roundInfo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IPointRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.mediumSquircle
import com.velmenia.dev.appmobile.utils.extractMainAddressAndPostalInfo

/**
 * The click handler is handed unchanged to every RoutePartItem, so the caller receives the exact
 * IRoutePart object that was tapped.
 */
@Composable
fun RoutePartList(
    routeParts: List<IRoutePart>,
    onItemClick: (IRoutePart) -> Unit
) {
    LazyColumn {
        // The index only drives the visible numbering. For example, with 12 parts the pad width is
        // 2, so index 0 shows " 1." and index 11 shows "12.", which keeps the dots aligned.
        itemsIndexed(routeParts) { index: Int, routePart ->
            Row(
                modifier = Modifier
                    .padding(start = 10.dp, end = 15.dp)
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Position number, left-padded to the width of the largest index
                Text(
                    text = "${(index + 1).toString().padStart(routeParts.size.toString().length)}.",
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(5.dp))
                RoutePartItem(
                    routePart = routePart,
                    onClick = onItemClick
                )
            }
        }
    }
}

@Composable
fun RoutePartItem(
    routePart: IRoutePart,
    onClick: (IRoutePart) -> Unit
) {
    // The shadow and the background use the same squircle shape, so the shadow follows the card
    // outline. The 15 dp padding sits inside the coloured area.
    Column(
        modifier = Modifier
            .padding(vertical = 7.dp)
            .fillMaxWidth()
            .shadow(
                elevation = 2.dp,
                shape = mediumSquircle
            )
            .background(
                color = BackgroundColors.lightest,
                shape = mediumSquircle
            )
            .padding(15.dp)
            .clickable { onClick(routePart) }
    ) {
        Text(
            text = routePart.label,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )

        // Because this when is used as an expression, it must cover every IRoutePart subtype.
        // Adding a new subtype will require a new branch here.
        val (topRightText: String?, bottomRightText: String?) = when (routePart) {
            is IPointRoutePart -> {
                // If a point has no address, both detail lines become null. Otherwise the helper's
                // returned pair is split into the top and bottom text.
                routePart.geoPoint.address?.let { address: String ->
                    extractMainAddressAndPostalInfo(address = address)
                } ?: Pair(null, null)
            }

            is ISegmentRoutePart -> {
                // A segment shows its city on the top line and never has a bottom line.
                routePart.city to null
            }
        }

        Spacer(modifier = Modifier.width(10.dp))

        // The top line is always composed and falls back to an empty string, so the card keeps
        // that line even when there is no text.
        Text(
            text = topRightText ?: "",
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            modifier = Modifier.fillMaxWidth(),
        )

        // The bottom line is only added when the text is not null, so cards without it are
        // shorter.
        bottomRightText?.let {
            Text(
                text = it,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
