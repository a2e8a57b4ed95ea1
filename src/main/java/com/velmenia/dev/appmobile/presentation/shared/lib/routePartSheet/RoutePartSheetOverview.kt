/*
 * Builds an overview panel for one route part: a header row with a caller-supplied identity card,
 * plus a close button on compact layouts, then caller-supplied action buttons. On expanded layouts
 * it adds a scrolling list of text instructions followed by producing-place constraint items. The
 * identity card slot receives a modifier sized by getIdentityCardDimensions, which
 * RoutePartSheetIdentityCard applies to its row. RoutePartIdentityIcon can fill that card's icon
 * slot with either a clickable cover image and picture-count badge or an add-photo icon.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlaceConstraints
import com.velmenia.dev.appmobile.presentation.shared.lib.Badge
import com.velmenia.dev.appmobile.presentation.shared.lib.CloseButtonDeprecated
import com.velmenia.dev.appmobile.utils.compose.isCompactLayout
import com.velmenia.dev.appmobile.utils.compose.isExpendedLayout
import sv.lib.squircleshape.SquircleShape

/**
 * Instructions and constraints are rendered only when isExpendedLayout is true; on other sizes
 * they are ignored. onCloseButtonClicked can only fire on compact layouts, where the close button
 * exists.
 */
@Composable
fun RoutePartSheetOverview(
    identityCard: @Composable (Modifier) -> Unit,
    actionButtons: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    instructions: List<String> = listOf(),
    constraints: ProducingPlaceConstraints?,
    onCloseButtonClicked: () -> Unit,
) {
    Box {
        Column(
            modifier
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Expanded layouts give a 75dp card with 5dp inner padding; every other size gives
                // 85dp with 10dp padding.
                val (identityCardHeight, innerPadding) = getIdentityCardDimensions()
                // weight(1f) lets the card take all row width left after the close button, or the
                // full width when that button is absent.
                identityCard(
                    Modifier
                        .weight(1f)
                        .height(identityCardHeight)
                        .padding(innerPadding)
                )

                // A layout that is neither compact nor expanded shows neither the close button nor
                // the instruction list.
                if (isCompactLayout())
                    CloseButtonDeprecated(
                        modifier = Modifier.padding(end = 20.dp),
                        onClick = onCloseButtonClicked
                    )
            }
            actionButtons()

            if (isExpendedLayout())
                LazyColumn(
                    modifier = Modifier.padding(start = 15.dp, end = 5.dp, top = 10.dp, bottom = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                ) {
                    items(instructions) { instruction ->
                        Text(text = instruction)
                    }

                    // A null constraints value adds no items. Null entries from
                    // getProducingPlaceConstraintsItems are skipped, so they create no empty item
                    // and no extra 5dp spacing.
                    constraints?.let { getProducingPlaceConstraintsItems(it) }?.forEach {
                        if (it != null)
                            item { it() }
                    }
                }
        }
    }
}

/** Height of the identity card and its inner padding, depending on the layout size. */
@Composable
fun getIdentityCardDimensions(): Pair<Dp, Dp> =
    if (isExpendedLayout()) 75.dp to 5.dp else 85.dp to 10.dp


@Composable
fun RoutePartSheetIdentityCard(
    label: String,
    address: String?,
    icon: @Composable () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // fillMaxHeight with a 1:1 aspect ratio makes a square whose side equals the row's inner
        // height. For example, with the 85dp card and 10dp padding, the side is 85 - 2 × 10 =
        // 65dp.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .background(
                    color = colorResource(R.color.pin_icon_background_gray),
                    shape = SquircleShape(15.dp),
                )
        ) {
            icon()
        }
        // IntrinsicSize.Min sizes the column to the smallest height its label and optional address
        // need.
        Column(
            modifier = Modifier
                .padding(start = 5.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            // The label is limited to one line but not ellipsized, so overflowing text is cut at
            // the edge rather than shortened.
            Text(
                text = label,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                style = TextStyle(color = Color.Black),
                overflow = TextOverflow.Visible,
                maxLines = 1,
            )
            address?.let {
                Text(
                    text = it,
                    maxLines = 2,
                )
            }
        }
    }
}

@Composable
fun RoutePartIdentityIcon(
    coverPath: String? = null,
    picturesCount: Int,
    onCoverClick: () -> Unit,
    onAddCoverClick: () -> Unit
) {
    // A null coverPath selects the add-photo icon instead of the image branch.
    if (coverPath != null) {
        ConstraintLayout(modifier = Modifier.wrapContentSize()) {
            val (cover, count) = createRefs()

            // The ic_pin drawable is shown while the image at coverPath loads. Cropping fills the
            // square cell before it is clipped to the squircle.
            AsyncImage(
                model = coverPath,
                contentDescription = null,
                placeholder = painterResource(R.drawable.ic_pin),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .clickable { onCoverClick() }
                    .fillMaxSize()
                    .clip(SquircleShape(15.dp))
                    .constrainAs(cover) {}
            )

            // The badge appears only for two or more pictures; for example, 3 shows "3", while 0
            // or 1 shows nothing.
            if (picturesCount > 1)
                Badge(
                    value = "$picturesCount",
                    modifier = Modifier.constrainAs(count) {
                        // Linking the badge's top and end to the cover pins it to the cover's
                        // top-right corner.
                        top.linkTo(cover.top)
                        end.linkTo(cover.end)
                    }
                )
        }
    } else {
        // In this branch picturesCount is not used, and a tap calls onAddCoverClick.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_add_photo),
            contentDescription = "Add Cover",
            tint = Color(0xFFBABABA),
            modifier = Modifier
                .clickable { onAddCoverClick() }
                .background(Color.White)
        )
    }
}
