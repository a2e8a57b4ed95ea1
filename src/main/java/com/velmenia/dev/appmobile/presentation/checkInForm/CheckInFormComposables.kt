/*
 * Renders a check-in category as a card of answerable fields and sends every edit upward as a
 * copied field. CheckInCategoryCard publishes whether validation has been requested through
 * LocalIsValidateCheckInButtonClicked, then picks one card per field type. Each card combines that
 * value with the field's isIncomplete() to decide whether to colour its label and controls red.
 * Only the text and numeric cards keep any state, the typed string. Every answer change goes out
 * through updateCheckInAnswer and shows on screen only once the caller passes back the updated
 * field. RowCheckbox and RowText are the shared input rows, CheckInFieldCard is the shared frame,
 * and ValidateCheckInButton only reports a click.
 */
package com.velmenia.dev.appmobile.presentation.checkInForm

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.gigamole.composeshadowsplus.common.shadowsPlus
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInCategory
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInField
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldCheckbox
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldMultiSelect
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldNumeric
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldSelect
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldText
import com.velmenia.dev.appmobile.data.local.models.checkIn.isIncomplete
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import com.velmenia.dev.appmobile.utils.extensions.toStringOrEmpty

import sv.lib.squircleshape.SquircleShape

/**
 * Category card with a large title, a description, then one card per field in list order.
 * isValidateButtonClicked is not handed to the field cards as a parameter. It reaches them, and
 * the rows inside them, through the composition local, so nested content can read it without
 * threading it through every signature.
 */
@Composable
fun CheckInCategoryCard(
    category: CheckInCategory,
    isValidateButtonClicked: Boolean,
    updateCheckInAnswer: (CheckInField) -> Unit
) {
    // Every field card below reads this value when deciding whether to show errors. Incomplete
    // fields therefore stay uncoloured until the caller passes true here.
    CompositionLocalProvider(
        LocalIsValidateCheckInButtonClicked provides isValidateButtonClicked
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp, vertical = 12.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            )
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = category.label,
                    modifier = Modifier.fillMaxWidth(),
                    fontWeight = FontWeight.Bold,
                    fontSize = 30.sp
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = category.description,
                    fontWeight = FontWeight.Bold,
                    fontSize = 15.sp
                )
                Spacer(modifier = Modifier.height(10.dp))

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The field's runtime type picks the card. Every card gets the same callback
                    // and sends back a copy of its own field with only the answer changed, so
                    // storing the result is left to the caller.
                    category.fields.forEach { field ->
                        when (field) {
                            is CheckInFieldCheckbox -> CheckInFieldCheckboxCard(field, updateCheckInAnswer)
                            is CheckInFieldSelect -> CheckInFieldSelectCard(field, updateCheckInAnswer)
                            is CheckInFieldMultiSelect -> CheckInFieldMultiSelectCard(field, updateCheckInAnswer)
                            is CheckInFieldText -> CheckInFieldTextCard(field, updateCheckInAnswer)
                            is CheckInFieldNumeric -> CheckInFieldNumericCard(field, updateCheckInAnswer)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Single yes/no field: the bold label takes the remaining width on the left and a bare checkbox
 * sits on the right.
 */
@Composable
fun CheckInFieldCheckboxCard(
    field: CheckInFieldCheckbox,
    updateCheckInAnswer: (CheckInField) -> Unit
) {

    // Errors stay hidden while the user is still filling in. They show only when the field is
    // incomplete and validation has been requested.
    val showError = if(field.isIncomplete()) LocalIsValidateCheckInButtonClicked.current else false

    CheckInFieldCard {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = field.label,
                color = if(showError) colorResource(R.color.error_red) else colorResource(R.color.darker_gray),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 8.dp)
            )

            // No description is passed, so RowCheckbox draws only the box. Unchecking stores null
            // rather than false, so a cleared box holds no answer at all.
            RowCheckbox(
                descriptionColor = colorResource(id = R.color.darker_gray),
                isChecked = field.answer == true,
                onCheckedChange = { isChecked ->
                    val newField = field.copy(answer = if (isChecked) true else null)
                    updateCheckInAnswer(newField)
                },
                showError = showError
            )
        }
    }
}

/**
 * Free-text field laid out with RowText, with the edit icon on the right.
 */
@Composable
fun CheckInFieldTextCard(
    field: CheckInFieldText,
    updateCheckInAnswer: (CheckInField) -> Unit
) {
    // The typed string lives here, seeded once from field.answer. remember has no key, so a later
    // field arriving with a different answer does not replace what is already shown.
    val state = remember { mutableStateOf(field.answer ?: "") }

    CheckInFieldCard {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val showError = if(field.isIncomplete()) LocalIsValidateCheckInButtonClicked.current else false

            // Each keystroke updates the local text and then sends the field upward. An empty
            // string is sent as a null answer, so clearing the box removes the answer rather than
            // storing "".
            RowText(
                description = field.label,
                descriptionColor = colorResource(id = R.color.darker_gray),
                onTextChange = { newText ->
                    state.value = newText
                    val newField = field.copy(answer = if (newText.isEmpty()) null else newText)
                    updateCheckInAnswer(newField)
                },
                keyboardType = KeyboardType.Text,
                showError = showError,
                text = state.value
            )
        }
    }
}

/**
 * Numeric field that keeps the raw string for display and sends the parsed Double as the answer.
 */
@Composable
fun CheckInFieldNumericCard(
    field: CheckInFieldNumeric,
    updateCheckInAnswer: (CheckInField) -> Unit
) {
    // The displayed string is kept apart from the Double answer so that partial input such as "4."
    // can stay on screen while the answer is already 4.0.
    val state = remember { mutableStateOf(field.answer.toStringOrEmpty()) }

    CheckInFieldCard {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val showError = if(field.isIncomplete()) LocalIsValidateCheckInButtonClicked.current else false

            RowText(
                description = field.label,
                descriptionColor = colorResource(id = R.color.darker_gray),
                onTextChange = { newText ->
                    // Only accept empty input or a decimal number
                    val regex = "^(\\d+(\\.\\d*)?|\\d*\\.\\d+)?$".toRegex()
                    if (regex.matches(newText)) {
                        // Examples for the pattern: "", "12", "12.", "12.5" and ".5" match, while
                        // ".", "1.2.3", "-3" and "1,5" do not. A rejected keystroke changes
                        // nothing, and since RowText shows only state.value, the field keeps its
                        // previous text.
                        state.value = newText
                        // state.value equals newText at this point. "12." parses to 12.0, and ""
                        // parses to null, which clears the answer.
                        val newField = field.copy(answer = state.value.toDoubleOrNull())
                        updateCheckInAnswer(newField)
                    }
                },
                keyboardType = KeyboardType.Decimal,
                showError = showError,
                text = state.value
            )
        }
    }
}

/**
 * Single-choice field. Whether the label sits beside or above the options depends on character
 * counts, not on measured width.
 */
@Composable
fun CheckInFieldSelectCard(
    field: CheckInFieldSelect,
    updateCheckInAnswer: (CheckInField) -> Unit
) {
    // Length in characters of the longest option, or 0 when there are no options, which leaves the
    // test below depending on the label alone.
    val maxLength =
        field.options.takeIf { it.isNotEmpty() }
            ?.maxOf { it.length } ?: 0

    val modifierRowColumn = Modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp, vertical = 8.dp)

    CheckInFieldCard {
        // Short label and options fit on one line, otherwise stack them
        if (
            field.label.length
            + maxLength
            < MAX_CHAR_LENGTH
        ) {
            // Example: a 20-character label with a 15-character longest option gives 35, under
            // MAX_CHAR_LENGTH, so the label and options sit side by side 40.dp apart. A
            // 30-character label with a 12-character option gives 42 and takes the Column branch.
            Row(
                modifier = modifierRowColumn,
                horizontalArrangement = Arrangement.spacedBy(40.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CheckInFieldSelectCardContent(field, updateCheckInAnswer)
            }
        } else {
            // Same content as the Row branch, but the label is stacked above the wrapping options.
            Column(
                modifier = modifierRowColumn,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CheckInFieldSelectCardContent(field, updateCheckInAnswer)
            }
        }
    }
}

/**
 * Emits the label and the options row as siblings, so the Row or Column supplied by the caller
 * decides their placement. FlowRow needs the experimental layout opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CheckInFieldSelectCardContent(
    field: CheckInFieldSelect,
    updateCheckInAnswer: (CheckInField) -> Unit
) {
    val showError = if(field.isIncomplete()) LocalIsValidateCheckInButtonClicked.current else false

    Text(
        text = field.label,
        color = if(showError) colorResource(R.color.error_red) else colorResource(R.color.darker_gray),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(vertical = 8.dp)
    )

    // Options wrap onto further lines when they do not fit, and each line is pushed to the end
    // edge.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        // Per-option colour: dark grey for the chosen option, and for all options while nothing is
        // chosen. Once one is chosen, the others fade to a light grey.
        field.options.forEach { option ->
            val descriptionColor =
                if (field.answer == option || field.answer == null)
                    colorResource(R.color.darker_gray)
                else Color(0xFFD0D0D0)

            val isChecked = field.answer == option

            // A blocking option is flagged only after validation is requested, whether or not it
            // is chosen. RowCheckbox turns its label red only when it is also checked.
            val showErrorBlockingOption = if (field.blockingOptions?.contains(option) == true) {
                LocalIsValidateCheckInButtonClicked.current
            } else {
                false
            }


            // fillMaxRowHeight makes each option as tall as the tallest item in its flow line.
            // Checking stores that option and replaces any other, while unchecking the chosen one
            // stores null, so at most one option is selected.
            RowCheckbox(
                modifier = Modifier.fillMaxRowHeight(),
                description = option,
                descriptionColor = descriptionColor,
                isChecked = isChecked,
                onCheckedChange = {
                    updateCheckInAnswer(
                        field.copy(answer = if (it) option else null)
                    )
                },
                showError = showError,
                errorBlockingOption = showErrorBlockingOption
            )
        }
    }
}

/**
 * Multi-choice field using the same side-by-side or stacked rule as the single-choice card.
 */
@Composable
fun CheckInFieldMultiSelectCard(
    field: CheckInFieldMultiSelect,
    updateCheckInAnswer: (CheckInField) -> Unit
) {
    // maxOfOrNull gives null for an empty options list, and that null becomes 0 here.
    val maxLength = field.options.maxOfOrNull { it.length } ?: 0
    val modifierRowColumn = Modifier.fillMaxWidth()
        .padding(horizontal = 12.dp, vertical = 8.dp)

    CheckInFieldCard {
        // Short label and options fit on one line, otherwise stack them
        if (
            field.label.length
            + maxLength
            < MAX_CHAR_LENGTH
        ) {
            Row(
                modifier = modifierRowColumn,
                horizontalArrangement = Arrangement.spacedBy(40.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CheckInFieldMultiSelectCardContent(field, updateCheckInAnswer)
            }
        } else {
            Column(
                modifier = modifierRowColumn,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CheckInFieldMultiSelectCardContent(field, updateCheckInAnswer)
            }
        }
    }
}

/**
 * Label plus wrapping options for a multi-choice field. The answer is a list, or null when nothing
 * is chosen.
 */
@Composable
fun CheckInFieldMultiSelectCardContent(
    field: CheckInFieldMultiSelect,
    updateCheckInAnswer: (CheckInField) -> Unit
) {
    val showError = if(field.isIncomplete()) LocalIsValidateCheckInButtonClicked.current else false

    Text(
        text = field.label,
        color = if(showError) colorResource(R.color.error_red) else colorResource(R.color.darker_gray),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(vertical = 8.dp)
    )

    FlowRow(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        // Unlike the single-choice card, an unchosen option is always light grey, even while
        // nothing is chosen yet.
        field.options.forEach { option ->
            val descriptionColor = if (field.answer?.contains(option) == true)
                colorResource(R.color.darker_gray) else Color(0xFFD0D0D0)

            val isChecked = field.answer?.contains(option) == true

            val showErrorBlockingOption = if (field.blockingOptions?.contains(option) == true) {
                LocalIsValidateCheckInButtonClicked.current
            } else {
                false
            }

            RowCheckbox(
                description = option,
                descriptionColor = descriptionColor,
                isChecked = isChecked,
                onCheckedChange = { isChecked ->
                    val newAnswer = if (isChecked) {
                        // Checking appends to the existing list or starts a new one. For example,
                        // null plus "B" gives ["B"], and ["A"] plus "B" gives ["A","B"].
                        field.answer?.plus(option) ?: listOf(option)
                    } else {
                        // Unchecking removes every copy of the option and turns an empty result
                        // into null. For example, ["A","B"] minus "A" gives ["B"], and ["B"] minus
                        // "B" gives [], which becomes null. This path therefore never stores an
                        // empty list.
                        field.answer?.filterNot { it == option }?.takeIf { it.isNotEmpty() }
                    }
                    updateCheckInAnswer(field.copy(answer = newAnswer))
                },
                showError = showError,
                errorBlockingOption = showErrorBlockingOption
            )
        }
    }
}

/**
 * Shared frame for every field card: white, 16.dp rounded corners and a 1.dp grey border, sized to
 * its content's height.
 */
@Composable
fun CheckInFieldCard(
    content: @Composable () -> Unit
) {
    Card(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(1.dp, Color.Gray)
    ) {
        content()
    }
}

/**
 * Stateless checkbox row. The whole row is clickable and sends the flipped current value, so
 * tapping the label acts like tapping the box. Nothing changes until the caller passes back the
 * new isChecked.
 */
@Composable
fun RowCheckbox(
    modifier: Modifier = Modifier,
    description: String? = null,
    descriptionColor: Color? = null,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    showError: Boolean = false,
    errorBlockingOption: Boolean = false
) {
    Row(
        modifier = modifier.clickable { onCheckedChange(!isChecked) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label appears only when both the text and its colour are given. The single-checkbox
        // card passes only a colour and so gets a bare box.
        if (description.isNotNull() && descriptionColor.isNotNull()) {
            // The label turns red for a field-level error, or for a flagged blocking option that
            // is currently checked.
            Text(
                text = description,
                color = if (showError || (errorBlockingOption && isChecked))
                    colorResource(R.color.error_red) else descriptionColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(vertical = 8.dp)
            )
        }

        // A checked box turns red for a field error or a flagged blocking option, and is green
        // otherwise. The unchecked colour turns red only for a field error, because its blocking
        // term also requires isChecked.
        Checkbox(
            checked = isChecked,
            onCheckedChange = { onCheckedChange(it) },
            modifier = Modifier.padding(start = 2.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = if (showError || errorBlockingOption) colorResource(R.color.error_red)
                else colorResource(R.color.unico_green),
                uncheckedColor = if (showError || (errorBlockingOption && isChecked))
                    colorResource(R.color.error_red) else colorResource(R.color.blue_gray)
            )
        )
    }
}

/**
 * Stateless labelled text input. It shows exactly the text it is given and forwards each edit, so
 * the caller decides whether to accept it; the numeric card drops invalid edits this way.
 */
@Composable
fun RowText(
    description: String,
    descriptionColor: Color,
    onTextChange: (String) -> Unit,
    keyboardType: KeyboardType,
    showError: Boolean = false,
    text: String,
) {
    Row(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = description,
                color = if (showError) colorResource(id = R.color.error_red) else descriptionColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )

            // The container and indicator colours are transparent, so the field draws no
            // background or underline inside the bordered card. Focused text uses the label
            // colour.
            TextField(
                value = text,
                onValueChange = { newText -> onTextChange(newText) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                textStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold),
                placeholder = {
                    Text(text = "Escribe aquí")
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = keyboardType,
                    imeAction = ImeAction.Done
                ),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = descriptionColor,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent
                )
            )
        }
        Spacer(modifier = Modifier.width(24.dp))
        // Decorative edit icon with no content description.
        Icon(
            painter = painterResource(R.drawable.edit),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .width(50.dp),
            tint = when {
                // Checked in order: an error turns the icon red first, otherwise any text makes it
                // green, and an empty field uses the label colour.
                showError -> colorResource(id = R.color.error_red)
                text.isNotEmpty() -> colorResource(id = R.color.unico_green)
                else -> descriptionColor
            }
        )
    }
}


/**
 * Only forwards the click. Validation and the flag that drives error display are the caller's
 * responsibility.
 */
@Composable
fun ValidateCheckInButton(
    onClick: () -> Unit
) {
    // The shadow has zero blur radius, a 4.dp downward offset and the same squircle shape as the
    // button, which gives a solid darker band just below it.
    Button(
        onClick = {
            onClick()
        },
        modifier = Modifier
            .padding(16.dp)
            .shadowsPlus(
                radius = 0.dp,
                color = Color(0xFF717171),
                shape = SquircleShape(40),
                offset = DpOffset(0.dp, 4.dp)
            ),
        shape = SquircleShape(40),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = colorResource(id = R.color.unico_green)
        ),
        contentPadding = PaddingValues(horizontal = 30.dp, vertical = 20.dp)
    ) {
        Row(
            modifier = Modifier.padding(vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = "Validar",
                fontSize = 17.sp,
            )
        }
    }
}

/**
 * Threshold in characters, not in width. When the label length plus the longest option length
 * reaches 40, the single- and multi-choice cards stack the label above the options.
 */
const val MAX_CHAR_LENGTH = 40
