/*
 * Shows a full-screen dimmed overlay while a break is running, with a title, a live elapsed-time
 * counter and a button that ends the break. The elapsed time is kept in remembered state that is
 * worked out from breakRealised.startedAt. A coroutine launched once rewrites that state, which
 * recomposes the counter text. Tapping the bottom button only calls endBreak; this screen neither
 * changes breakRealised nor leaves composition by itself.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.ongoingBreak

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.breakRealised.BreakRealised
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.TextColors
import com.velmenia.dev.appmobile.presentation.theme.mediumSquircle
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation
import com.velmenia.dev.appmobile.utils.extensions.hour
import com.velmenia.dev.appmobile.utils.extensions.minute
import com.velmenia.dev.appmobile.utils.extensions.second
import com.velmenia.dev.appmobile.utils.now
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
fun OngoingBreakScreen(breakRealised: BreakRealised, endBreak: () -> Unit) {

    // Seeded on first composition so the counter shows a value straight away, before the first
    // tick of the refresh loop.
    val breakDuration = remember {
        mutableStateOf((now() - breakRealised.startedAt).toDuration(DurationUnit.MILLISECONDS))
    }

    // Refresh the elapsed break time every second
    LaunchedEffect(Unit){
        // The first wait comes before the first update, because the state was only just set when
        // it was created.
        delay(1000)
        // The loop has no exit; it stops only when LaunchedEffect cancels its coroutine as this
        // composable leaves composition.
        do {
            // Worked out again from the start time rather than counted up, so late ticks do not
            // pile up drift: a tick that lands 1.3 s after the last one still shows the true
            // difference.
            breakDuration.value = (now() - breakRealised.startedAt).toDuration(DurationUnit.MILLISECONDS)
            delay(1000)
        } while (true)
    }

    // Black at 80% alpha dims whatever lies behind the overlay.
    Column(
        modifier = Modifier.background(Color.Black.copy(alpha = 0.8f, ))
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // weight(1F) gives this box all the height the button box leaves free, so the title and
        // counter are centred in the upper area.
        Box(
            modifier = Modifier.weight(1F),
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Text(
                    text = stringResource(id = R.string.ongoing_break).uppercase(),
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Bold,
                    color = TextColors.lightest,
                )

                // A transparent divider used only as a 25dp vertical gap.
                HorizontalDivider(
                    thickness = 25.dp,
                    color = Color.Transparent,
                )

                // Each part is padded to two digits, so 1, 5 and 9 show as "01:05:09"; padStart
                // never cuts a string, so values of 100 or more keep every digit.
                Text(
                    text = breakDuration.value.hour.toString().padStart(2,'0') +":" +
                            breakDuration.value.minute.toString().padStart(2,'0') + ":" +
                            breakDuration.value.second.toString().padStart(2,'0'),
                    fontSize = 50.sp,
                    fontWeight = FontWeight.Bold,
                    color = TextColors.lightest,
                )

            }
        }

        // Padding comes first so the squircle background is drawn inside the margins. Clickable
        // comes last, so the touch area matches the 400dp box.
        Box(
            modifier = Modifier.padding(
                start = 15.dp,
                end = 15.dp,
                bottom = if (isLandscapeOrientation()) 80.dp else 95.dp,
            ).background(
                color = BackgroundColors.lightest,
                shape = mediumSquircle,
            ).width(400.dp).clipToBounds().clickable(onClick = endBreak)
        ) {
            // This padding sets the button's height.
            Text(
                text = stringResource(id = R.string.finish_break).uppercase(),
                modifier = Modifier.align(Alignment.Center).padding(20.dp),
                fontSize = 25.sp,
                fontWeight = FontWeight.Medium,
                color = TextColors.dark,
            )
        }

    }


}
