/*
 * Compose Modifier extensions for masking, shadow and border drawing, small animations, and
 * pinch/pan and outside-tap gestures. The drawing helpers run inside drawWithContent: they draw
 * the node's own content first, then add a gradient mask, a shadow layer or a dashed stroke over
 * it. The animated and gesture helpers use composed, so each place the modifier is used keeps its
 * own remembered animation, scale, offset or bounds state. onClickOutside combines the node's
 * root-relative bounds from layout with positions coming from the touch bus in the composition
 * local. The extensions share no state with each other.
 */
package com.velmenia.dev.appmobile.utils.extensions

import android.graphics.BlurMaskFilter
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalTouchEventBus
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation
import kotlin.math.roundToInt

/**
 * The offscreen layer makes the DstIn mask below blend only against this node's pixels, so the
 * fade shows transparency instead of erasing what lies behind. fadingSize is a fraction of the
 * height.
 */
fun Modifier.fadingEdge(top: Boolean, bottom: Boolean, fadingSize: Float = 0.3f) = this
    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent {
        drawContent()
        // Only the brush alpha matters: DstIn keeps the content where the brush is opaque. With
        // top only and fadingSize 0.3, the top edge is fully transparent and content is fully
        // visible from 30% of the height down.
        val brush = when (top to bottom) {
            true to false -> {
                Brush.verticalGradient(
                    0.0f to Color.Transparent,
                    fadingSize to Color.White,
                )
            }

            false to true -> {
                Brush.verticalGradient(
                    (1 - fadingSize) to Color.White,
                    1f to Color.Transparent,
                )
            }

            // With both edges, each stop moves in by 0.1. The default 0.3 gives fades over 0–20%
            // and 80–100% of the height.
            true to true -> {
                Brush.verticalGradient(
                    0.0f to Color.Transparent,
                    fadingSize - 0.1f to Color.White,
                    1f - (fadingSize - 0.1f) to Color.White,
                    1f to Color.Transparent,
                )
            }

            else -> {
                // With neither edge, a fully opaque mask leaves the content unchanged.
                Brush.verticalGradient(
                    0.0f to Color.White,
                    1f to Color.White,
                )
            }
        }
        drawRect(brush, blendMode = BlendMode.DstIn)
    }

/**
 * Fills the shape with color in a separate layer, then erases a blurred copy shifted by the
 * offset. Only a rim along the edges opposite the offset stays visible, for example the top and
 * left for positive offsets. Spread enlarges the outline from its top-left origin, so it widens
 * only to the right and bottom.
 */
fun Modifier.innerShadow(
    shape: Shape,
    color: Color = Color.Black,
    blur: Dp = 4.dp,
    offsetY: Dp = 2.dp,
    offsetX: Dp = 2.dp,
    spread: Dp = 0.dp,
): Modifier = this.drawWithContent {
    drawContent()

    drawIntoCanvas { canvas ->
        val shadowSize = Size(
            width = size.width + spread.toPx(),
            height = size.height + spread.toPx(),
        )
        val outline = shape.createOutline(shadowSize, layoutDirection, this)
        val paint = Paint().apply { this.color = color }

        // The layer is bounded to the node size, so the parts of the spread outline that fall
        // outside are clipped.
        canvas.saveLayer(size.toRect(), paint)

        canvas.drawOutline(outline, paint)

        // DST_OUT removes the layer's pixels wherever the next draw is opaque. This turns the
        // second outline into an eraser.
        paint.asFrameworkPaint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

            // BlurMaskFilter needs a positive radius, so a zero blur leaves a hard-edged shadow.
            if (blur.toPx() > 0) {
                maskFilter = BlurMaskFilter(blur.toPx(), BlurMaskFilter.Blur.NORMAL)
            }
        }

        // Only alpha counts for DST_OUT, so any opaque color works here.
        with(paint) { this.color = Color.Black }
        canvas.translate(offsetX.toPx(), offsetY.toPx())
        canvas.drawOutline(outline, paint)

        // Restoring composites the shadow layer over the content and also undoes the translation.
        canvas.restore()
    }
}

/**
 * Slides the content left by its own width, or down by its own height, depending on what
 * isHorizontalTranslation returns for the current landscape flag.
 */
fun Modifier.animateTranslation(
    isTranslated: Boolean,
    contentIntSize: IntSize,
    animationDurationMillis: Int,
    isHorizontalTranslation: (Boolean) -> Boolean = { true },
) = composed {
    // Has no key, so later values of animationDurationMillis are ignored after the first
    // composition.
    val animationDuration = remember { mutableIntStateOf(animationDurationMillis) }
    val isLandscape = isLandscapeOrientation()

    // Also runs on first composition. If the content is already translated then, the duration
    // becomes 0 and it appears in place without sliding. After a rotation while translated, it
    // jumps to the new axis instead of animating.
    LaunchedEffect(isLandscape) {
        if (isTranslated)
            animationDuration.intValue = 0
    }

    // Example: width 300 on the horizontal axis, translated, gives a target of -300 while offsetY
    // targets 0.
    val offsetX by animateIntAsState(
        targetValue = if (isHorizontalTranslation(isLandscapeOrientation()))
            if (isTranslated) -contentIntSize.width else 0
        else 0,
        animationSpec = tween(durationMillis = animationDuration.intValue)
    )
    val offsetY by animateIntAsState(
        targetValue = if (!isHorizontalTranslation(isLandscapeOrientation()))
            if (isTranslated) contentIntSize.height else 0
        else 0,
        animationSpec = tween(durationMillis = animationDuration.intValue)
    )

    // The lambda form reads the offsets during layout.
    this.offset { IntOffset(offsetX, offsetY) }
}

/**
 * Each new target animates from the current angle over durationMillis.
 */
fun Modifier.animateHandleRotation(targetRotationAngle: Float, durationMillis: Int = 300) = composed {
    val angle by animateFloatAsState(
        targetValue = targetRotationAngle,
        animationSpec = tween(durationMillis = durationMillis)
    )
    this.rotate(degrees = angle)
}

fun Modifier.zoomable(): Modifier = composed {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current

    // Pan limits are 55% of the screen size in each direction. On a 400dp-wide screen that is
    // ±220dp, converted to pixels.
    val maxOffsetXPx = with(density) { (configuration.screenWidthDp * 0.55).dp.toPx() }
    val maxOffsetYPx = with(density) { (configuration.screenHeightDp * 0.55).dp.toPx() }

    val scale = remember { mutableStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }

    // The rotation argument is ignored. Zoom is clamped to 1–2.5, and the pan offset is clamped
    // independently of the zoom.
    val transformableState = rememberTransformableState { zoomChange, panChange, _ ->
        scale.value = (scale.value * zoomChange).coerceIn(1f, 2.5f)

        val newOffset = offset.value + panChange
        val clampedX = newOffset.x.coerceIn(-maxOffsetXPx, maxOffsetXPx)
        val clampedY = newOffset.y.coerceIn(-maxOffsetYPx, maxOffsetYPx)

        offset.value = Offset(clampedX, clampedY)
    }

    // The values are read during composition, so each gesture update recomposes this modifier.
    this
        .graphicsLayer(
            scaleX = scale.value,
            scaleY = scale.value,
            translationX = offset.value.x,
            translationY = offset.value.y
        )
        .transformable(state = transformableState)
}

/**
 * Calls block for every bus position that falls outside this node's last measured root bounds.
 */
fun Modifier.onClickOutside(block: () -> Unit) = composed {
    val touchEventBus = LocalTouchEventBus.current
    val bounds = remember { mutableStateOf<Rect?>(null) }

    touchEventBus.position.collectAsEffect { position ->
        bounds.value?.let {
            if (!it.contains(position)) {
                block()
            }
        }
    }

    this.onGloballyPositioned {
        bounds.value = it.boundsInRoot()
    }
}

fun Modifier.dashedBorder(
    brush: Brush,
    shape: Shape,
    strokeWidth: Dp = 2.dp,
    dashLength: Dp = 8.dp,
    gapLength: Dp = 8.dp,
    cap: StrokeCap? = null,
): Modifier = this.drawWithContent {

    // 1. Шрина обводки в пикселях
    val strokeWidthPx = strokeWidth.toPx()

    // 2. Отступ для смещения outline, чтобы он не обрезался
    val inset = strokeWidthPx / 2f

    // 3. Размер с учетом inset
    val inflatedSize = Size(
        width = size.width - strokeWidthPx,
        height = size.height - strokeWidthPx,
    )

    // 4. Генерация outline по shape
    val outline = shape.createOutline(inflatedSize, layoutDirection, this)

    // 5. Получаем Path из outline
    val path = when (outline) {
        is Outline.Rectangle -> Path().apply { addRect(outline.rect) }
        is Outline.Rounded -> Path().apply { addRoundRect(outline.roundRect) }
        is Outline.Generic -> outline.path
    }

    // 6. Проверка платформы
    if (path !is AndroidPath) throw UnsupportedOperationException("Unable to obtain android.graphics.Path")

    // 7. Получение PathEffect для пунктирной линии
    val pathEffect = path.let {
        // forceClosed includes the closing segment in the length.
        val measure = PathMeasure(it.internalPath, true)
        val pathLen = measure.length

        val dashPx = dashLength.toPx()
        val gapPx = gapLength.toPx()

        // The gap is stretched so that a whole number of dash+gap periods fills the perimeter and
        // the pattern meets evenly at its start. Example: a perimeter of 410 with 8+8 gives
        // round(25.6)=26 periods and a gap of 410/26−8≈7.77. The lower bound of 1 avoids division
        // by zero on tiny paths.
        val segmentsCount = (pathLen / (dashPx + gapPx)).roundToInt().coerceAtLeast(1)
        val adjustedGap = pathLen / segmentsCount - dashPx

        // A null cap leaves Stroke's default cap.
        when (cap) {
            null -> Stroke(width = strokeWidthPx, pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashPx, adjustedGap)))
            else ->
                Stroke(
                    width = strokeWidthPx,
                    cap = cap,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashPx, adjustedGap)),
                )
        }
    }

    // 8. Рисуем основной контент и outline
    drawContent()

    // Only the canvas is restored by restore, so the size is saved and put back separately.
    val previousSize = drawContext.size
    drawContext.canvas.save()

    // finally keeps the save/restore pair balanced even if drawing throws.
    try {
        // The outline was shrunk by one full stroke width. Shifting it by half a stroke centres
        // the stroke so its outer edge lands on the node bounds. Example: a 4px stroke gives a
        // (w−4)×(h−4) outline drawn at (2,2).
        drawContext.transform.translate(inset, inset)
        drawOutline(
            outline = outline,
            brush = brush,
            style = pathEffect,
        )
    } finally {
        // 9. Восстановим transform
        drawContext.canvas.restore()
        drawContext.size = previousSize
    }
}

/**
 * Solid-color overload. Its default dash and gap are 4dp, not 8dp.
 */
fun Modifier.dashedBorder(
    color: Color,
    shape: Shape,
    strokeWidth: Dp = 2.dp,
    dashLength: Dp = 4.dp,
    gapLength: Dp = 4.dp,
    cap: StrokeCap? = null,
) = dashedBorder(
    brush = SolidColor(color),
    shape = shape,
    strokeWidth = strokeWidth,
    dashLength = dashLength,
    gapLength = gapLength,
    cap = cap,
)

@Composable
fun Modifier.boundedClickable(onClick: () -> Unit) = this.clickable(
    interactionSource = remember { MutableInteractionSource() },
    indication = ripple(bounded = true),
    onClick = onClick,
)
