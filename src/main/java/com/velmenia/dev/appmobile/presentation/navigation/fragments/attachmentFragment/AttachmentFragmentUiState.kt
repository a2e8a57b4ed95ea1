package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment

import android.widget.LinearLayout

/**
 * The element whose attachments are shown: its id, its kind, how many pictures it may hold and
 * the orientation of the attachment cards (a LinearLayout orientation).
 */
data class AttachmentFragmentUiState(
    val id: String,
    val type: AttachmentFragmentType,
    val maxPictures: Int = 8,
    val orientation: Int = LinearLayout.VERTICAL,
) {
    val idElementRealised: String get() = id
}
