package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.velmenia.dev.appmobile.presentation.shared.lib.LocalNotificationPopupEventBus
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.compose.getFragmentManager
import com.velmenia.dev.appmobile.utils.compose.NotificationPopupItem
import com.velmenia.dev.appmobile.utils.extensions.showNotificationPopup

@Composable
fun NotificationPopupEventListener() {
    val fragmentManager = getFragmentManager()
    // With no fragment manager the item is dropped without showing anything; keyed so a new
    // manager gets a fresh handler.
    val handleShowPopup: (NotificationPopupItem) -> Unit = remember(fragmentManager) {{ item: NotificationPopupItem ->
        fragmentManager?.showNotificationPopup(item.content)
    }}

    // Every item emitted on showPopup opens a popup with that item's content.
    LocalNotificationPopupEventBus.current
        .showPopup
        .collectAsEffect(onReceive = handleShowPopup)
}
