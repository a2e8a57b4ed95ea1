/*
 * Shows a full-screen history panel for an event producer. The panel collects a Flow of
 * EventProducerHistory and shows a spinner until the first value arrives. After that it lists an
 * optional last-validation card, followed by one HistoryEntryCard per history entry. Both kinds of
 * card show the same text: an elapsed time measured against now(), a " - " separator, then the
 * result of getFormattedDateTime for that timestamp. These strings are built during composition
 * and are not refreshed by any timer here.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.domain.models.ContainerHistory
import com.velmenia.dev.appmobile.domain.models.EventProducerHistory
import com.velmenia.dev.appmobile.domain.models.ProducingPlaceHistory
import com.velmenia.dev.appmobile.presentation.shared.lib.CloseButton
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelHeader
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelSpinner
import com.velmenia.dev.appmobile.presentation.shared.lib.PlaceholderDecoration
import com.velmenia.dev.appmobile.presentation.shared.lib.PlaceholderDecorationDefaults
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.TextColors
import com.velmenia.dev.appmobile.presentation.theme.mediumSquircle
import com.velmenia.dev.appmobile.utils.extensions.SvgString
import com.velmenia.dev.appmobile.utils.extensions.formattedSinceDuration
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import com.velmenia.dev.appmobile.utils.extensions.toBitmap
import com.velmenia.dev.appmobile.utils.now

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.flow.Flow

/**
 * Reads the value as epoch milliseconds and converts it to the device's default time zone. The
 * quoted parts of the pattern ('le', 'à', 'h') are printed as literal text. Hours and minutes are
 * zero-padded, so 9:05 local time prints as "09h05".
 */
fun getFormattedDateTime(dateTime: Long) : String =
    Instant.ofEpochMilli(dateTime)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()
        .format(
            DateTimeFormatter.ofPattern("'le' dd/MM/yyyy 'à' HH'h'mm")
        )

@Composable
fun EventProducerHistory(
    history: Flow<EventProducerHistory>,
    dismiss: () -> Unit
) {
    // The state holds null until the Flow emits for the first time. That null hides the list at
    // the check below and shows the spinner at the bottom of the Box. Collection follows the
    // lifecycle, so it stops when the owner drops below the STARTED state.
    val historyState = history.collectAsStateWithLifecycle(initialValue = null)

    // The Box lets the spinner, which is declared after the Column, be drawn on top of the panel.
    Box {
        Column(Modifier
            .fillMaxSize()
            .background(BackgroundColors.lightest)
            .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PanelHeader(
                trailingButtons = listOf<@Composable () -> Unit>({ CloseButton(onClick = dismiss) }),
                label = stringResource(R.string.history).uppercase()
            )

            // Makes the history the implicit receiver, so its properties can be read without a
            // qualifier. The null check then guards the whole list.
            with(historyState.value) {
                if(this != null) {
                    LazyColumn(Modifier.padding(top = 8.dp)) {
                        // LazyColumn's content lambda has LazyListScope as its receiver. Without
                        // this second with, the `this is ContainerHistory` check below would test
                        // the list scope instead of the history.
                        with(this@with) {
                            // The validation card is added only when lastValidationDateTime is
                            // non-null. Otherwise the list starts directly with the entries.
                            lastValidationDateTime?.let { dateTime ->
                                // Label shown next to the last validation, when the history kind provides one
                                val collectStateResId =
                                    when {
                                        // For a ContainerHistory, a true isCollected picks
                                        // collect_state_done and a false one picks estimated. A
                                        // ContainerHistory whose isCollected is null reaches the
                                        // else branch and gets no label.
                                        this is ContainerHistory &&
                                                isCollected.isNotNull() ->
                                            if(isCollected!!) R.string.collect_state_done
                                            else R.string.estimated

                                        this is ProducingPlaceHistory -> R.string.passage
                                        else -> null
                                    }
                                // The card and the divider share one lazy item, so they scroll and
                                // recycle together.
                                item {
                                    Box(
                                        Modifier
                                            .padding(vertical = 4.dp)
                                            .wrapContentHeight()
                                            .fillMaxWidth()
                                            .background(BackgroundColors.lightest, mediumSquircle)
                                            .border(1.dp, BorderColors.light, mediumSquircle)
                                            .padding(4.dp)
                                    ) {
                                        // The flag passed here is true exactly when no label
                                        // resource was chosen. This matches the empty-label check
                                        // in HistoryEntryCard. As an example, a dateTime 90,000 ms
                                        // before now() hands a 90-second duration to
                                        // formattedSinceDuration.
                                        PlaceholderDecoration(
                                            Modifier.padding(horizontal = 15.dp),
                                            formattedSinceDuration((now() - dateTime).toDuration(DurationUnit.MILLISECONDS)) +
                                                    " - " + getFormattedDateTime(dateTime),
                                            collectStateResId == null,
                                            true,
                                            4.dp,
                                            placeholderTextStyle = PlaceholderDecorationDefaults.placeholderTextStyle.copy(color = TextColors.dark)
                                        ) { textStyle ->
                                            collectStateResId?.let {
                                                // Nothing is drawn in the slot when there is no
                                                // label resource.
                                                Text(stringResource(it), style = textStyle)
                                            }
                                        }
                                    }

                                    // The wide horizontal inset keeps this divider short. It
                                    // separates the validation card from the entry cards that
                                    // follow.
                                    HorizontalDivider(
                                        Modifier.padding(horizontal = 90.dp, vertical = 4.dp),
                                        thickness = 1.dp,
                                        color = BorderColors.light.copy(alpha = 0.8f)
                                    )
                                }
                            }

                            // Produces one card per entry, in the order of eventHistoryEntries. An
                            // empty list leaves only the validation card, if there is one.
                            items(eventHistoryEntries) { entry ->
                                with(entry) {
                                    // The painter is rebuilt every time this item is composed. A
                                    // null logoSvg is passed as an empty SvgString, and the number
                                    // 110 given to toBitmap matches the pixel size the card uses
                                    // for its image.
                                    HistoryEntryCard(
                                        label = label,
                                        iconPainter = BitmapPainter(
                                            SvgString(logoSvg.orEmpty()).toBitmap(110).asImageBitmap()
                                        ),
                                        dateTime = creationDateTime,
                                        modifier = Modifier.padding(vertical = 4.dp)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // The spinner is shown only until the first history value arrives. After that the list
        // alone is visible.
        if(historyState.value == null) {
            PanelSpinner()
        }
    }
}

/**
 * Lays out one history entry as a bordered row: the given icon, then the timestamp text. The label
 * appears as the decorated content, and the card uses the same rounded shape and colors as the
 * validation card.
 */
@Composable
fun HistoryEntryCard(
    label: String?,
    iconPainter: Painter,
    dateTime: Long,
    modifier: Modifier = Modifier
) {
    // The density converts 110 from pixels to dp. This way the image takes up the same 110 pixels
    // as the bitmap built for it in EventProducerHistory.
    val density = LocalDensity.current

    Box(
        modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(BackgroundColors.lightest, mediumSquircle)
            .border(1.dp, BorderColors.light, mediumSquircle)
    ) {
        Row(
            Modifier
                .padding(4.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = iconPainter,
                contentDescription = null,
                modifier = Modifier.size(with(density) { 110.toDp() })
            )

            // A null label counts as empty here, so the flag is true for both null and "". In
            // either case the Text below shows an empty string.
            PlaceholderDecoration(
                Modifier.padding(horizontal = 5.dp),
                formattedSinceDuration((now() - dateTime).toDuration(DurationUnit.MILLISECONDS)) +
                        " - " + getFormattedDateTime(dateTime),
                label.orEmpty().isEmpty(),
                true,
                4.dp,
                placeholderTextStyle = PlaceholderDecorationDefaults.placeholderTextStyle.copy(color = TextColors.dark)
            ) { textStyle ->
                Text(label ?: "", style = textStyle)
            }
        }
    }
}
