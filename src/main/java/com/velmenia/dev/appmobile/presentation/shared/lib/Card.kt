/*
 * Card-style Compose building blocks. SelectableItemCard is the shared base: a Material3 Button
 * whose border width, border color and fill switch on selection, with an optional leading icon,
 * weighted content and an optional trailing icon laid out in a Row. BaseTextCard (used by TextCard
 * and TextCardWithLeadingIcon) and TextInputCard fill that content slot with
 * PlaceholderDecoration, which places the placeholder according to whether the value is empty.
 * InnerShadowedCard stands apart: a short card with two inner shadows around centered content.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.fixedMediumSquircle
import com.velmenia.dev.appmobile.utils.extensions.innerShadow
import com.velmenia.dev.appmobile.utils.extensions.isNotNull

import sv.lib.squircleshape.SquircleShape

/**
 * The two innerShadow passes use the same shape and color and differ only in vertical offset, -1dp
 * and +1dp, with the same 3dp horizontal offset. The 45dp height is appended after the caller's
 * modifier.
 */
@Composable
fun InnerShadowedCard(
    modifier: Modifier = Modifier,
    innerPaddingValues: PaddingValues = PaddingValues(0.dp),
    shadowColor: Color = Color.Gray.copy(alpha = 0.65f),
    @ColorRes backgroundColor: Int = R.color.inner_shadowed_card_gray,
    shape: Shape = SquircleShape(60.dp, 0.85f),
    content: @Composable () -> Unit,
) {
    Card(
        modifier = modifier
            .height(45.dp)
            .innerShadow(shape, shadowColor, offsetX = 3.dp, offsetY = (-1).dp)
            .innerShadow(shape, shadowColor, offsetX = 3.dp, offsetY = 1.dp),
    ) {
        // The background is drawn with the same shape as the shadows, and the padding comes after
        // it, so innerPaddingValues insets the content without shrinking the colored area.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .background(colorResource(backgroundColor), shape)
                .padding(innerPaddingValues),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}

/**
 * Selection drives three values at once. For example, isSelected = true gives a 4dp dark border on
 * a medium background, and false gives a 1dp light border on the lightest background. When
 * disabled, the fill switches to BackgroundColors.light.
 */
@Composable
fun SelectableItemCard(
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ((Modifier) -> Unit),
    leadingIcon: @Composable ((Modifier) -> Unit)? = null,
    trailingIcon: @Composable ((Modifier) -> Unit)? = null,
    iconsSize: Dp = 40.dp,
    paddingValues: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
    enabled: Boolean = true,
){
    val borderSelectionWidth = if (isSelected) 4.dp else 1.dp
    val buttonBorderColor = if (isSelected) BorderColors.dark else BorderColors.light
    val buttonBackgroundColor = if (isSelected) BackgroundColors.medium else BackgroundColors.lightest

    // The border modifier uses the same fixedMediumSquircle as the button shape so the outline
    // follows the button's corners. It comes after padding(vertical = 4dp), so that 4dp gap lies
    // outside the border. contentPadding is zeroed so paddingValues on the Row is the only inner
    // inset.
    Button(
        onClick = onClick,
        modifier = modifier
            .padding(vertical = 4.dp)
            .wrapContentHeight()
            .fillMaxWidth()
            .border(width = borderSelectionWidth, color = buttonBorderColor, shape = fixedMediumSquircle),
        enabled = enabled,
        shape = fixedMediumSquircle,
        colors = ButtonDefaults.buttonColors(
            containerColor = buttonBackgroundColor ,
            disabledContainerColor = BackgroundColors.light,
        ),
        contentPadding = PaddingValues(0.dp)
    ){
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ){
            leadingIcon?.invoke(Modifier
                .size(iconsSize))
            // Icons get a fixed iconsSize square, while the content takes all remaining width
            // through weight(1f), which pushes the trailing icon to the end edge.
            content(Modifier.weight(1f))
            trailingIcon?.invoke(
                Modifier
                    .size(iconsSize),
            )
        }
    }
}

/**
 * Display-only text card with an optional trailing slot. The click handler is optional; when it is
 * null, BaseTextCard still renders an enabled button that does nothing on tap.
 */
@Composable
fun TextCard(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String,
    trailingContent: @Composable ((Modifier) -> Unit)? = null, // Puede ser nulo
    onClick: (() -> Unit)? = null,

    ) {
    BaseTextCard(
        modifier = modifier,
        value = value,
        placeholder = placeholder,
        trailingIcon = trailingContent,
        onClick = onClick
    )

}

/**
 * Same display card, but with a required leading slot and no click handler or trailing slot. Font
 * size and line limits for the value and the placeholder are forwarded separately.
 */
@Composable
fun TextCardWithLeadingIcon(
    modifier: Modifier = Modifier,
    value: String,
    contentFontSize: TextUnit = TextUnit.Unspecified,
    placeholder: String,
    maxLines: Int = 1,
    maxPlaceHolderLines: Int = Int.MAX_VALUE,
    leadingContent: @Composable ((Modifier) -> Unit),
){
    BaseTextCard(
        modifier = modifier,
        value = value,
        contentFontSize = contentFontSize,
        placeholder = placeholder,
        maxLines = maxLines,
        maxPlaceHolderLines = maxPlaceHolderLines,
        leadingIcon = leadingContent,
    )
}


/**
 * Never shown as selected, and icons are sized at 50dp. The start inset depends on the leading
 * icon: 16dp without one, or 5dp plus a 14dp content start padding with one. In that second case
 * the text begins 5 + 50 + 14 = 69dp from the row's start. keepPlaceholderWhenFilled is always
 * true here, so a filled value keeps its placeholder shown above it as a label.
 */
@Composable
private fun BaseTextCard(
    modifier: Modifier = Modifier,
    value: String,
    contentFontSize: TextUnit = TextUnit.Unspecified,
    placeholder: String,
    maxLines: Int = 1,
    maxPlaceHolderLines: Int = Int.MAX_VALUE,
    leadingIcon: @Composable ((Modifier) -> Unit)? = null,
    trailingIcon: @Composable ((Modifier) -> Unit)? = null, // Puede ser nulo
    onClick: (() -> Unit)? = null,

    ) {
    // SelectableItemCard needs a non-null click handler, so a missing onClick becomes an empty
    // lambda.
    SelectableItemCard(
        isSelected = false,
        onClick = onClick ?: {},
        modifier = modifier,
        trailingIcon = trailingIcon,
        leadingIcon = leadingIcon,
        iconsSize = 50.dp,
        paddingValues = PaddingValues(start = if (leadingIcon == null) 16.dp else 5.dp, 0.dp , 16.dp, 0.dp),
        content = { modifier ->
            val isValueEmpty = value.isEmpty()
            PlaceholderDecoration(
                placeholder = placeholder,
                modifier = modifier.padding(start = if (leadingIcon == null) 0.dp else 14.dp),
                isValueEmpty = isValueEmpty,
                keepPlaceholderWhenFilled = true,
                maxLines = maxPlaceHolderLines
            ) { contentTextStyle ->
                EllipsisText(
                    text = value,
                    maxLines = maxLines,
                    style = contentTextStyle,
                    fontSize = contentFontSize
                )
            }
        }
    )

}


/**
 * Editable variant: tapping anywhere on the card focuses the inner text field through a shared
 * FocusRequester. The trailing arrow icon is drawn but has no click handler of its own.
 */
@Composable
fun TextInputCard(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Unspecified,
    height: Dp? = null,
    onFocusChange: ((Boolean) -> Unit)? = null,
    onKeyboardActionDone: (() -> Unit)? = null,
    keepPlaceholderWhenFilled: Boolean = true,
    singleLine: Boolean = true,
    showAsSelected: Boolean = false,
) {

    // remember keeps the same FocusRequester across recompositions. Without it, the card's onClick
    // and the text field's focusRequester modifier could refer to different instances, and the tap
    // would not focus the field.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    SelectableItemCard(
        onClick = { focusRequester.requestFocus() },
        modifier = modifier,
        isSelected = showAsSelected,
        trailingIcon = {
            Row(
                modifier = it,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = "Acciones",
                    modifier = Modifier.size(40.dp),
                    tint = BorderColors.dark
                )

            }
        },
        paddingValues = PaddingValues(horizontal = 16.dp),
        content = { modifierInside ->
            val actualHeight = if (height != null) {
                modifierInside.height(height)
            } else {
                modifierInside.wrapContentHeight()
            }

            Box(
                modifier = actualHeight,
                contentAlignment = Alignment.CenterStart
            ) {
                // The empty check on the raw value decides where the placeholder goes: overlaid as
                // a hint when empty, or above as a label when filled and keepPlaceholderWhenFilled
                // is true.
                val isValueEmpty = value.isEmpty()

                PlaceholderDecoration(
                    placeholder = placeholder,
                    isValueEmpty = isValueEmpty,
                    keepPlaceholderWhenFilled = keepPlaceholderWhenFilled,
                    content = { contentTextStyle ->
                        BasicTextField(
                            value = value,
                            onValueChange = onValueChange,
                            modifier = Modifier
                                .focusRequester(focusRequester)
                                .onFocusChanged {
                                    // The keyboard controller can be absent from the composition,
                                    // so the keyboard is hidden on focus loss only when one
                                    // exists.
                                    if (it.hasFocus.not() && keyboardController != null) {
                                        keyboardController.hide()
                                    }
                                    // The callback receives every focus change, gaining as well as
                                    // losing focus, after the keyboard has been hidden.
                                    onFocusChange?.invoke(it.hasFocus)
                                },
                            textStyle = contentTextStyle,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = keyboardType,
                                imeAction = ImeAction.Done,
                            ),
                            keyboardActions = KeyboardActions(onDone = {
                                onKeyboardActionDone?.invoke()
                                focusManager.clearFocus()
                            }),
                            singleLine = singleLine,
                            maxLines = if (singleLine) {
                                // A single-line field is capped at one line; a multi-line field
                                // shows at most four lines.
                                1
                            } else {
                                4
                            }
                        )
                    }
                )
            }
        }
    )
}


/**
 * Three placeholder states. With an empty value, the placeholder is drawn in the content style
 * under the content. With a filled value and keepPlaceholderWhenFilled, it is drawn above in
 * placeholderTextStyle, followed by verticalSpacing. Otherwise, or whenever placeholder is null,
 * it is not drawn. The content always receives contentTextStyle, so typed text matches the
 * empty-state hint.
 */
@Composable
fun PlaceholderDecoration(
    modifier: Modifier = Modifier,
    placeholder: String?,
    isValueEmpty: Boolean = false,
    keepPlaceholderWhenFilled: Boolean = false,
    verticalSpacing: Dp = 0.dp,
    contentTextStyle: TextStyle = PlaceholderDecorationDefaults.contentTextStyle,
    placeholderTextStyle: TextStyle = PlaceholderDecorationDefaults.placeholderTextStyle,
    maxLines: Int = Int.MAX_VALUE,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ((TextStyle) -> Unit)
) {
    // heightIn comes before padding, so the 60dp minimum includes the 8dp vertical padding on each
    // side.
    Column(
        modifier = modifier
            .heightIn(min = 60.dp)
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = horizontalAlignment
    ) {

        // maxLines limits only this label form of the placeholder; the empty-state hint below is
        // unlimited.
        if (isValueEmpty.not() && keepPlaceholderWhenFilled && placeholder.isNotNull()) {
            Text(
                text = placeholder,
                style = placeholderTextStyle,
                maxLines = maxLines
            )
            Spacer(modifier = Modifier.height(verticalSpacing))
        }

        Box(
            contentAlignment = Alignment.TopStart
        ) {

            // The hint and the content share one top-start Box and overlap, so the hint sits
            // exactly where the first typed character will appear.
            if (isValueEmpty && placeholder.isNotNull()) {
                Text(
                    text = placeholder,
                    style = contentTextStyle
                )
            }

            content(contentTextStyle)
        }
    }
}
