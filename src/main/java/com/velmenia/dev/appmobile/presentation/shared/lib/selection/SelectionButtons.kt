/*
 * Composables for a selection screen's bottom controls: a row pairing an optional settings icon
 * button with a continue button, and a map toggle icon. SelectionValidateButton reads the screen
 * width and orientation from the composition, picks the enabled or disabled button variant and
 * passes the caller's callbacks through unchanged. Both icon buttons share a 60dp squircle look
 * and leave all click handling to the caller.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.DisabledButton
import com.velmenia.dev.appmobile.presentation.shared.lib.EnabledButton
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.mediumSquircle
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation
import com.velmenia.dev.appmobile.utils.compose.isPortraitOrientation

@Composable
fun SelectionValidateButton(disabledText: String, onClick: () -> Unit, onSettingsClick: () -> Unit, enabled: Boolean) {
	val configuration = LocalConfiguration.current
	// Widths under 420dp give 18 × 0.8 = 14.4sp text, while 420dp and wider keep 18sp; the same
	// size feeds both button variants.
	val isSmallScreen = configuration.screenWidthDp < 420
	// Shrink the button text on narrow screens
	val scaleText = 18 * (if (isSmallScreen) 0.8f else 1f)

	Row(
		modifier = Modifier.padding(top = 5.dp, bottom = 10.dp),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.CenterVertically
	) {

		// In landscape the settings button is left out, so the row holds only the continue button.
		if (isPortraitOrientation()) {
			DeviceInfoButton(
				modifier = Modifier.padding(end = 10.dp),
				onClick = onSettingsClick
			)
		}

		if (enabled) {
			EnabledButton(
				text = stringResource(id = R.string.continue_selection),
				fontSize = scaleText.sp,
				onClick = onClick
			)
		} else {
			// This variant is still handed onClick and shows the caller's disabledText instead of
			// the fixed continue label.
			DisabledButton(
				text = disabledText,
				fontSize = scaleText.sp,
				onClick = onClick
			)
		}

	}
}



@Composable
fun DeviceInfoButton(
	modifier: Modifier = Modifier,
	onClick : () -> Unit
) {

	// The clip comes before clickable, so the press indication stays inside the squircle.
	Icon(
		painterResource(R.drawable.ic_settings),
		contentDescription = null,
		modifier = modifier
			.size(60.dp)
			.border(
				width = 1.dp,
				color = BorderColors.light,
				shape = mediumSquircle
			)
			.background(BackgroundColors.lightest, mediumSquircle)
			.clip(mediumSquircle)
			.clickable(onClick = onClick)
	)
}


@Composable
fun MapButton(
	modifier: Modifier = Modifier,
	isOpen : Boolean,
	onClick : () -> Unit
) {

	Icon(
		painterResource(id =
			when (
				when (isOpen) {
					// The close icon appears only when the map is open and the screen is
					// landscape; an open map in portrait still shows the map icon.
					true -> isLandscapeOrientation()
					else -> false
				}
			) {
				true -> R.drawable.ic_close_black
				else -> R.drawable.ic_map
			}
		),
		contentDescription = null,
		modifier = modifier
			.size(60.dp)
			.background(colorResource(id = R.color.unico_green), mediumSquircle)
			.clip(mediumSquircle)
			.clickable(onClick = onClick),
		tint = Color.White
	)
}
