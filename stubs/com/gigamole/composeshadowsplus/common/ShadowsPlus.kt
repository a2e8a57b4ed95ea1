// Stand-in for com.github.GIGAMOLE:ComposeShadowsPlus (com.gigamole.composeshadowsplus.common), which no registry
// here serves: draws a blurred (radius > 0) or hard shadow of the shape behind the content.
package com.gigamole.composeshadowsplus.common

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

fun Modifier.shadowsPlus(
    color: Color = Color.Black.copy(alpha = 0.25f),
    radius: Dp = 8.dp,
    shape: Shape = RectangleShape,
    spread: Dp = 0.dp,
    offset: DpOffset = DpOffset(0.dp, 2.dp),
): Modifier = drawBehind {
    val s = spread.toPx()
    val outline = shape.createOutline(Size(size.width + 2 * s, size.height + 2 * s), layoutDirection, this)
    val paint = Paint().also { it.color = color }
    val blur = radius.toPx()
    if (blur > 0f) paint.asFrameworkPaint().maskFilter = BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL)
    drawIntoCanvas {
        it.save()
        it.translate(offset.x.toPx() - s, offset.y.toPx() - s)
        it.drawOutline(outline, paint)
        it.restore()
    }
}
