/*
 * Lists the button kinds. Each one binds a drawable and a color resource, which it exposes through
 * IActionButtonType for display. Several kinds share a color, so the color alone does not identify
 * a type.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton

import androidx.annotation.ColorRes
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.IActionButtonType

enum class ShutterActionButtonType(
    override val image: Int,
    @ColorRes
    override val color: Int
): IActionButtonType {
    /**
     * Rows store these constants by name, so renaming one breaks the rows already saved. The
     * declaration order here does not affect display order, which comes from the row's order
     * field.
     */
    CALL(R.drawable.ic_phone, R.color.blue_button),
    FLASH_CODE(R.drawable.ic_scan, R.color.blue_button),
    EVENT(R.drawable.ic_add_event, R.color.red_button),
    ADD_STEP(R.drawable.ic_add_step, R.color.unico_green),
    MAP(R.drawable.ic_map, R.color.unico_green),
    GPS(R.drawable.ic_gps, R.color.unico_green),
    FINISH(R.drawable.ic_finish_shutter, R.color.unico_green),
    CANCEL_STEP(R.drawable.ic_cancel_step, R.color.orange),
    JOIN_ROUTE(R.drawable.ic_join_route, R.color.orange),
    COMPUTE_ROUTE(R.drawable.ic_compute_route, R.color.orange),
    GO_TO_NEXT_POINT(R.drawable.ic_go_to_next_site, R.color.orange),
    BREAK(R.drawable.ic_pause_2, R.color.orange),
    RESUME(R.drawable.ic_resume, R.color.orange),
    REPORT_SHIFT(R.drawable.ic_shift, R.color.blue_shift);
}
