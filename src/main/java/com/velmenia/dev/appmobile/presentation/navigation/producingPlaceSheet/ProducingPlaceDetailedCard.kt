/*
 * Shows a list of fields inside a full-size white elevated card, under a bold heading.
 * ProducingPlaceDetailedCard collects a Flow of nullable field lists and draws a bordered, rounded
 * list once a non-null list arrives. Each item is passed to ProducingPlaceField with an
 * alternating background, and a divider follows it. ProducingPlaceField lays out one row: the
 * label on the left and the field's values stacked on the right, split by a vertical divider.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.models.IField

import kotlinx.coroutines.flow.Flow

import sv.lib.squircleshape.SquircleShape

@Composable
fun ProducingPlaceDetailedCard(fieldsState: Flow<List<IField>?>) {
    // Collection starts at null and runs only while the lifecycle is at least STARTED. Until the
    // Flow emits a list, only the heading is drawn. A later null emission removes the list again.
    val fields = fieldsState.collectAsStateWithLifecycle(null)

    return ElevatedCard(
        elevation =  CardDefaults.elevatedCardElevation(
            defaultElevation = 35.dp
        ),
        colors = CardColors(
            containerColor = Color.White, contentColor = Color.White,
            disabledContainerColor = Color.White, disabledContentColor = Color.White
        ),
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.information),
                color = Color.Black, fontSize = 30.sp, fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(start = 15.dp, top = 30.dp)
            )

            // The same shape is used for both the clip and the border, so the outline follows the
            // clipped corners exactly.
            val lazyColumnShape = SquircleShape(15.dp, 0.85f)
            // A non-null empty list still draws the bordered LazyColumn, just with no rows.
            fields.value?.let { value ->
                LazyColumn(
                    modifier = Modifier
                        .padding(start = 15.dp, top = 30.dp, end = 15.dp)
                        .clip(lazyColumnShape)
                        .border(2.dp, colorResource(R.color.light_gray), lazyColumnShape)
                ) {
                    itemsIndexed(value) { index, field ->
                        // Alternate row backgrounds for readability
                        ProducingPlaceField(
                            field, Modifier.background(
                                if (index % 2 == 0) Color.White else colorResource(R.color.very_light_gray)
                            )
                        )

                        // A divider follows every row, including the last, so one divider line
                        // sits just above the bottom border.
                        HorizontalDivider(
                            thickness = 1.dp, color = colorResource(R.color.route_part_pause_gray),
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ProducingPlaceField(
    field: IField,
    modifier: Modifier = Modifier
) {
    // IntrinsicSize.Min gives the row the height of its taller side, so the fillMaxHeight divider
    // spans the whole row. For example, a one-line label beside three values makes the divider as
    // tall as the three value lines.
    return Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        // The label and the value column each take weight 1f, so they split the width left over
        // after the 2 dp divider evenly.
        Text(
            text = field.label, color = Color.Gray,
            fontSize = 15.sp, fontWeight = FontWeight.Bold,
            modifier = Modifier
                .weight(1f)
                .padding(18.dp)
        )
        VerticalDivider(
            thickness = 2.dp, color = colorResource(R.color.gray),
            modifier = Modifier.fillMaxHeight()
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(18.dp)
        ) {
            // Each value is drawn as its own Text, one below the other. When values is null, the
            // right column stays empty but the label still shows.
            field.values?.forEach { value ->
                Text(
                    text = value, color = Color.Black, fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
