/*
 * Declares the composition locals through which the UI tree shares the window width class, feature
 * flags and three event buses. Each factory's value is used only when no provider higher in the
 * tree supplies one. Because compositionLocalOf is used, changing a provided value recomposes only
 * the readers of that local.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.compositionLocalOf
import com.velmenia.dev.appmobile.domain.models.FeatureFlags
import com.velmenia.dev.appmobile.utils.compose.NotificationPopupEventBus
import com.velmenia.dev.appmobile.utils.compose.PanelDialogEventBus
import com.velmenia.dev.appmobile.utils.compose.TouchEventBus

/**
 * Falls back to Medium when no provider sets the width class.
 */
val LocalWindowWidthSizeClass =
	compositionLocalOf<WindowWidthSizeClass> {
		WindowWidthSizeClass.Medium
	}

/**
 * Without a provider, readers see a FeatureFlags built with its default constructor arguments.
 */
val LocalFeatureFlags =
	compositionLocalOf<FeatureFlags> {
		FeatureFlags()
	}

val LocalTouchEventBus =
	compositionLocalOf<TouchEventBus> {
		TouchEventBus()
	}

val LocalPanelDialogEventBus =
	compositionLocalOf<PanelDialogEventBus> {
		PanelDialogEventBus()
	}

@Suppress("LocalVariableName")
val LocalNotificationPopupEventBus =
	compositionLocalOf<NotificationPopupEventBus> {
		NotificationPopupEventBus()
	}
