/*
 * A fixed set of action button kinds, each pairing a drawable resource for its icon with a color
 * resource, both read through IActionButtonType.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.IActionButtonType

enum class ContainerActionButtonType(
    override val image: Int,
    override val color: Int
) :
    IActionButtonType {
    EVENT(
        R.drawable.ic_add_event,
        R.color.red_button,
    ),
    PICTURE(
        R.drawable.ic_picture_action_button,
        R.color.blue_button,
    ),
    COMMENT(
        R.drawable.ic_comment_action_button,
        R.color.blue_button,
    ),
    SIGNATURE(
        R.drawable.ic_sign_action_button,
        R.color.blue_button
    ),
    DEPOT_ASSIGNATION(
        R.drawable.ic_depot_assignation,
        R.color.unico_green
    ),
    /**
     * This uses the same icon as DEPOT_ASSIGNATION, so only the color tells the two apart.
     */
    DEPOT_CANCEL_ASSIGNATION(
        R.drawable.ic_depot_assignation,
        R.color.route_part_pause_gray
    ),
    HISTORY(
        R.drawable.ic_history,
        R.color.grayer_button
    ),

}
