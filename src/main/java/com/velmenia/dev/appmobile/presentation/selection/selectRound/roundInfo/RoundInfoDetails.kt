/*
 * Renders a scrolling detail panel for one round with three sections in a fixed order: general
 * figures (duration and distance), planned container counts per definition, and producing-place
 * constraints grouped into badges, authorizations, equipment and documents. RoundInfoDetails
 * creates one list state and one coroutine scope and hands them to the LazyListScope builder
 * functions, each of which adds its own items to the same LazyColumn. Each constraint group is a
 * collapsible RoundConstraintItem. Once its expand animation settles, it calls back into
 * scrollIfClipped with the group's item key, so a group opened near the bottom edge is scrolled
 * into view. TextWithLeadingIcon is the shared icon-plus-text row, and it keeps the text aligned
 * even when there is no icon.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectRound.roundInfo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.ContainerCountByDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlaceConstraints
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.Round
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.duration
import com.velmenia.dev.appmobile.presentation.shared.lib.EllipsisText
import com.velmenia.dev.appmobile.utils.extensions.SvgString
import com.velmenia.dev.appmobile.utils.extensions.animateHandleRotation
import com.velmenia.dev.appmobile.utils.extensions.toBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.time.Duration

/**
 * Entry point for the panel: the three builder calls add items to a single LazyColumn, so the
 * order of the calls is the order of the sections on screen.
 */
@Composable
fun RoundInfoDetails(
    round: Round,
    containerCountsByDefinition: List<ContainerCountByDefinition>,
    roundContraints: List<ProducingPlaceConstraints>
) {
    // The list state is passed down to the constraint items so they can read the layout of the
    // list they belong to and scroll it.
    val state = rememberLazyListState()
    // The scope is tied to this composition, so any scroll launched from a constraint callback is
    // cancelled when the panel leaves the screen.
    val scope = rememberCoroutineScope()

    LazyColumn(
        modifier = Modifier.padding(horizontal = 10.dp),
        state = state
    ) {
        generalInformationItems(round.duration, round.distanceKm)
        containerCountByDefinitionItems(containerCountsByDefinition)
        roundConstraintsItems(roundContraints,state, scope)
    }
}

/**
 * Adds one item that holds both the section header and the two-column row, so they always scroll
 * together.
 */
fun LazyListScope.generalInformationItems(roundDuration: Duration, roundDistanceKm: Double) {
    item {
        Text(
            text = stringResource(R.string.general_information),
            modifier = Modifier.padding(vertical = 10.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Hours and leftover minutes come from whole units. For example, a duration of 135
            // minutes gives inWholeHours 2 and 135 % 60 = 15, shown as "2 h 15 min".
            TextWithLeadingIcon(
                modifier = Modifier.fillMaxWidth().weight(1f),
                painter = painterResource(R.drawable.ic_clock),
                text = "${roundDuration.inWholeHours} h ${roundDuration.inWholeMinutes % 60} min"
            )
            // The distance uses Double's default string form, so 12.0 is shown as "12.0 km" and is
            // not rounded.
            TextWithLeadingIcon(
                modifier = Modifier.fillMaxWidth().weight(1f),
                painter = painterResource(R.drawable.ic_milestone),
                text = "$roundDistanceKm km"
            )
        }
    }
}

fun LazyListScope.containerCountByDefinitionItems(containerCountsByDefinition: List<ContainerCountByDefinition> ) {
    // An empty list gives 0 here, so the pad width is 1. When the largest count is 120, the width
    // is 3 and a count of 7 becomes "7" followed by two spaces. Counts above 999 are replaced by
    // "999+", but the width still comes from the real maximum.
    val maxCount = containerCountsByDefinition.maxByOrNull { it.count }?.count ?: 0

    // Pads every count to the width of the largest one so the labels line up
    val countDisplay = { count: Int ->
        if (count > 999) "999+" else count.toString().padEnd(maxCount.toString().length, ' ')
    }
    // The header item is added even for an empty list; in that case it emits no content.
    item {
        if (containerCountsByDefinition.isNotEmpty()) {
            Text(
                text = stringResource(R.string.containers_planified),
                modifier = Modifier.padding(vertical = 10.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
    // One row per entry, with no item keys. The destructuring relies on the component order
    // definition, icon SVG, count.
    items(containerCountsByDefinition) { containerCount ->
        val (definition, svgIcon, count) = containerCount
        Row(
            modifier = Modifier
                .padding(vertical = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "x ${countDisplay(count)}",
                modifier = Modifier
                    .padding(start = 5.dp, end = 5.dp)
                    .width(55.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // A null svgIcon gives a null painter, which TextWithLeadingIcon replaces with a
            // spacer of the icon's height. Otherwise the SVG string is converted with
            // toBitmap(100) and wrapped as a painter.
            val iconBitmap = svgIcon?.let { BitmapPainter(SvgString(it).toBitmap(100).asImageBitmap()) }
            TextWithLeadingIcon(
                modifier = Modifier.weight(1f),
                painter = iconBitmap,
                imageSize = 50.dp,
                text = definition
            )
        }
        // A divider follows every container row, including the last one.
        HorizontalDivider(thickness = 1.dp, color = Color(0xFFC6C6C6))
    }
}

fun LazyListScope.roundConstraintsItems(
    constraints: List<ProducingPlaceConstraints>,
    listState: LazyListState,
    scope: CoroutineScope,
) {
    // mapNotNull drops constraints that have no value for this field. A single constraint can add
    // an entry to several groups, one per non-null field.
    val badges = constraints.mapNotNull { it.badge }
    val authorizations = constraints.mapNotNull { it.authorization }
    val equipments = constraints.mapNotNull { it.equipment }
    val documents = constraints.mapNotNull { it.document }

    item {
        // The lists are joined only to test whether any group has entries, so the header appears
        // exactly when at least one group item below it is added.
        if ((badges + authorizations + equipments + documents).isNotEmpty()) {
            Text(
                text = stringResource(R.string.miscellaneous_to_be_planned),
                modifier = Modifier.padding(vertical = 10.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }

    }

    // A group is added only when it has entries. Its string key must match the key passed to
    // scrollIfClipped, because that function finds the item by key.
    if (badges.isNotEmpty()) {
        item(key = "badgeKey") {
            RoundConstraintItem(
                painterResource(R.drawable.ic_badge),
                stringResource(R.string.necessary_badge),
                badges,
            ) {
                // This runs after the group's expand animation has finished, when the expanded
                // height is already part of the list layout.
                listState.scrollIfClipped(scope, "badgeKey")
            }
        }
    }

    if (authorizations.isNotEmpty()) {
        item(key = "authorizationKey") {
            RoundConstraintItem(
                painterResource(R.drawable.ic_authorization),
                stringResource(R.string.necessary_authorization),
                authorizations,
            ) {
                listState.scrollIfClipped(scope, "authorizationKey")
            }
        }
    }

    if (equipments.isNotEmpty()) {
        item(key = "equipmentKey") {
            RoundConstraintItem(
                painterResource(R.drawable.ic_equipment),
                stringResource(R.string.necessary_equipment),
                equipments,
            ) {
                listState.scrollIfClipped(scope, "equipmentKey")
            }
        }
    }

    if (documents.isNotEmpty()) {
        item(key = "documentKey") {
            RoundConstraintItem(
                painterResource(R.drawable.ic_document),
                stringResource(R.string.necessary_document),
                documents,
            ) {
                listState.scrollIfClipped(scope, "documentKey")
            }
        }
    }
}

// Scrolls to the item with the given key when it reaches past the bottom of the viewport
private fun LazyListState.scrollIfClipped(scope: CoroutineScope, key: String) =
    this.layoutInfo.visibleItemsInfo
        .firstOrNull { item ->
            item.key == key && item.offset >= 0 && item.offset + item.size >= this.layoutInfo.viewportEndOffset
        }
        ?.let {
            // Only a visible item whose top is inside the viewport (offset >= 0) and whose bottom
            // reaches the viewport end qualifies. For example, with viewportEndOffset 800, offset
            // 600 and size 300, 900 >= 800, so the list animates until the item is at the top. An
            // item that is off screen or already cut off at the top causes no scroll.
            scope.launch {
                // The labelled this refers to the LazyListState receiver, because inside launch a
                // plain this would be the coroutine scope.
                this@scrollIfClipped.animateScrollToItem(it.index)
            }
        }

/**
 * A collapsible group row: a count, an icon and a label, then the list of constraint texts shown
 * on toggle. rememberSaveable keeps the open flag across configuration changes. The transition
 * state is seeded from that flag, so a restored open group starts expanded without replaying the
 * animation.
 */
@Composable
fun RoundConstraintItem(
    painter: Painter?,
    text: String,
    constraints: List<String>,
    onOpenConstraints: () -> Unit,
) {
    var showConstraints by rememberSaveable { mutableStateOf(false) }

    val constraintsVisibilityState = remember { MutableTransitionState(showConstraints) }
    // Forwards every change of the flag to the transition's target, which starts the expand or
    // collapse animation.
    LaunchedEffect(showConstraints) {
        constraintsVisibilityState.targetState = showConstraints
    }

    // Notifies once the expand animation has finished
    LaunchedEffect(constraintsVisibilityState.currentState, constraintsVisibilityState.targetState) {
        // currentState becomes true only when the expand transition completes, so this fires after
        // the animation and not when the click happens. A group restored as open has both values
        // true at first composition, so the callback also runs then.
        if (constraintsVisibilityState.currentState && constraintsVisibilityState.targetState) {
            onOpenConstraints()
        }
    }

    Column {
        Row(
            modifier = Modifier
                .padding(vertical = 5.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The shown count is the list size, so duplicate strings in the list are each
                // counted.
                Text(
                    text = "x ${constraints.size}",
                    modifier = Modifier
                        .padding(start = 3.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
                TextWithLeadingIcon(
                    painter = painter,
                    imageSize = 50.dp,
                    text = text,
                    modifier = Modifier
                        .padding(start = 18.dp, end = 10.dp)
                )
            }
            // Only the chevron is clickable, not the whole row. It is rotated 90 degrees while
            // open and 0 while closed.
            Icon(
                painterResource(R.drawable.thin_chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 10.dp)
                    .height(30.dp)
                    .animateHandleRotation(if (showConstraints) 90f else 0f)
                    .clickable {
                        showConstraints = !showConstraints
                    },
            )
        }

        // Visibility follows the transition state rather than the boolean, which is what lets the
        // effect above detect when the animation has finished.
        AnimatedVisibility(visibleState = constraintsVisibilityState) {
            Column(modifier = Modifier.padding(top = 6.dp)) {
                // Each constraint text is keyed by its own string and followed by a hairline
                // divider. The 85.dp start padding indents the texts under the group label.
                constraints.forEach { constraint ->
                    key(constraint) {
                        Text(
                            text = constraint,
                            modifier = Modifier.padding(
                                start = 85.dp,
                                top = 8.dp,
                                bottom = 4.dp
                            ),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )

                        HorizontalDivider(thickness = Dp.Hairline, color = Color(0xFFDEDEDE))
                    }
                }
            }
        }
    }
}

/**
 * Lays out an icon followed by text. The text takes the remaining width through weight and is cut
 * off by EllipsisText when it is too long.
 */
@Composable
fun TextWithLeadingIcon(
    modifier: Modifier,
    painter: Painter?,
    imageSize: Dp = 55.dp,
    text: String
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically

    ) {
        // With no painter, a hairline-wide box of the same height keeps the row at imageSize tall,
        // so rows with and without icons have equal height.
        if (painter == null) {
            Box(
                modifier = Modifier
                    .width(Dp.Hairline)
                    .height(imageSize)
            )
        } else {
            Image(
                painter,
                contentDescription = null,
                modifier = Modifier
                    .size(imageSize)
            )
        }
        EllipsisText(
            text = text,
            modifier = Modifier
                .padding(10.dp)
                .weight(1f),
            style = LocalTextStyle.current.copy(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        )
    }
}
