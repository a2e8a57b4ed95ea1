@file:JvmName("HomeActionButtonKt")

package com.velmenia.dev.appmobile.data.local.database.entities.core.homeActionButton

// The home screen is skipped when there is nothing to show or only the start-round button.
val List<HomeActionButton>.shouldSkipHomeScreen: Boolean get() = isEmpty() ||
    (size == 1 && first().type == HomeActionButtonType.START_ROUND)
