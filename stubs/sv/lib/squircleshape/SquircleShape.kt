// Stand-in for io.github.stoyan-vuchev:squircle-shape (sv.lib.squircleshape), which no registry here serves:
// a Compose Shape whose corners blend into the edges (a rounded rectangle at smoothing 0).
package sv.lib.squircleshape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

private const val DEFAULT_SMOOTHING = 0.6f

class SquircleShape private constructor(smoothing: Float, private val radius: (Size, Density) -> Float) : Shape {
    /** [percent] of half the shorter side is the corner radius: 100 rounds it fully. */
    constructor(percent: Int = 100, smoothing: Float = DEFAULT_SMOOTHING) :
        this(smoothing, { size, _ -> size.minDimension / 2f * percent.coerceIn(0, 100) / 100f })

    /** [radius] (or its alias [size]) is the corner radius; [smoothing] (alias [smooth]) runs from 0 to 1. */
    constructor(radius: Dp = 16.dp, smoothing: Float = DEFAULT_SMOOTHING, smooth: Float = smoothing, size: Dp = radius) :
        this(smooth, { _, density -> with(density) { size.toPx() } })

    private val s = smoothing.coerceIn(0f, 1f)

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val w = size.width
        val h = size.height
        val half = size.minDimension / 2f
        // The curve starts (1 + s) radii from the corner, as far as the shorter side allows.
        val l = (radius(size, density) * (1f + s)).coerceIn(0f, half)
        // Control points: 0.4477 l from the corner draws a circular quarter; smoothing pulls them in.
        val c = l * (0.4477f * (1f - s) + 0.08f * s)
        val path = Path().apply {
            moveTo(l, 0f)
            lineTo(w - l, 0f)
            cubicTo(w - c, 0f, w, c, w, l)
            lineTo(w, h - l)
            cubicTo(w, h - c, w - c, h, w - l, h)
            lineTo(l, h)
            cubicTo(c, h, 0f, h - c, 0f, h - l)
            lineTo(0f, l)
            cubicTo(0f, c, c, 0f, l, 0f)
            close()
        }
        return Outline.Generic(path)
    }
}
