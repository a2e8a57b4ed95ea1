/*
 * Lists the kinds of action button, each tying an Android drawable resource for its icon to a
 * color resource, both exposed through the shared button-type interface.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlaceActionButton

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.IActionButtonType

/**
 * Rows store the constant name, not its position, so reordering constants is harmless but renaming
 * one makes existing rows unreadable.
 */
enum class ProducingPlaceActionButtonType(
    override val image: Int,
    override val color: Int,
):IActionButtonType {
    EVENT(image = R.drawable.ic_add_event, color = R.color.red_button),
    PICTURE(image = R.drawable.ic_picture_action_button ,color = R.color.blue_button),
    COMMENT(image = R.drawable.ic_comment_action_button ,color = R.color.blue_button),
    SIGNATURE(image = R.drawable.ic_sign_action_button ,color = R.color.blue_button),
    GOOGLE_MAP(image = R.drawable.ic_google_maps ,color = R.color.white),
    WAZE(image = R.drawable.ic_waze ,color = R.color.light_blue),
    CUSTOM_FIELDS(image = R.drawable.ic_info ,color = R.color.blue_button),
    /**
     * Same icon and color as CREATE_CONTAINER; the two differ only by constant.
     */
    ASSIGN_CONTAINER(image = R.drawable.ic_add_container_action_button ,color = R.color.unico_green),
    CREATE_CONTAINER(image = R.drawable.ic_add_container_action_button ,color = R.color.unico_green),
    SCAN_NFC(image = R.drawable.ic_nfc ,color = R.color.unico_green),
    CONTACT(image = R.drawable.ic_contact_white ,color = R.color.gray_button),
    DOCUMENTS(image = R.drawable.ic_documents ,color = R.color.gray_button),
    HISTORY(image = R.drawable.ic_history ,color = R.color.grayer_button),
    WASTE_TRANSPORT_DOCUMENT(image = R.drawable.ic_transport_document ,color = R.color.grayer_than_grayer_button),
    ON_BOARD_WEIGHING(image = R.drawable.ic_weight ,color = R.color.blue_button),
}
