/*
 * Shows a full-size card that asks the user to scan an NFC tag and also lets them type a value by
 * hand. Values from the view model's scanResult stream and edits in the text field both write to
 * one remembered string, so whichever came last is shown and reported. The dialog closes only
 * through onClose. The header close button passes null. The bottom button passes the current text,
 * or null when it is blank, and its colour and label switch between a cancel style and a validate
 * style on that same blank check.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.nfcScanDialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.CloseButtonDeprecated
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.compose.isExpendedLayout

import java.util.Locale

@Composable
fun NfcScanDialog(
    modifier: Modifier,
    viewModel: NfcScanDialogViewModel = hiltViewModel(),
    onClose: (String?) -> Unit,
) {

    // Holds the tag value shared by the scan stream and the text field; remember keeps it across
    // recompositions but not across leaving composition, so a newly shown dialog starts empty.
    val scan = remember { mutableStateOf("") }

    // Each emitted scan result replaces whatever the user typed: typing "A1" and then scanning a
    // tag that yields "B7" leaves "B7" in the field, still editable before validating.
    viewModel.scanResult.collectAsEffect {
        scan.value = it
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Card(
            modifier = Modifier
                .fillMaxSize()
                .run {
                    // On an expanded layout the card also gets 20 dp of end padding; otherwise
                    // only the height modifier is added on top of fillMaxSize.
                    if (isExpendedLayout()) {
                        fillMaxHeight()
                            .padding(end = 20.dp)
                    } else {
                        fillMaxHeight()
                    }
                },
            shape = RoundedCornerShape(0.dp),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 8.dp
            ),
        ) {
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Header, instruction area, text field and button split the column's height by
                // weights 0.6, 3, 0.6 and 0.6, so the instruction area gets 3 / 4.8 = 62.5% of
                // what remains after the two fixed 16 dp spacers.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.6f)
                        .padding(top = 16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Uppercasing uses the device locale, so locale-specific casing rules apply to
                    // the title; the button label below uses uppercase() without a locale
                    // argument.
                    val title = stringResource(id = R.string.ready_to_scan).uppercase(Locale.getDefault())
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = title,
                        fontWeight = FontWeight.Bold,
                        fontSize = 20.sp,
                    )
                    // Closing from the header discards any scanned or typed value by reporting
                    // null.
                    CloseButtonDeprecated(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .size(64.dp),
                        onClick = {
                            onClose(null)
                        },
                    )
                }
                Column(
                    modifier = Modifier
                        .weight(3f)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    Icon(
                        modifier = Modifier
                            .size(160.dp),
                        painter = painterResource(id = R.drawable.ic_nfc_scan_deprecated),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    val subtitle = stringResource(id = R.string.nfc_scan_instruction_for_container_assignation)
                    Text(
                        text = subtitle,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                // Manual entry for tags that cannot be read writes into the same state a scan
                // does, so the button treats typed and scanned values alike.
                OutlinedTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.6f),
                    value = scan.value,
                    onValueChange = {
                        scan.value = it
                    },
                    label = {
                        Text(stringResource(id = R.string.if_some_nfc_tag_are_broken_you_can_simulate_the_nfc_scan))
                    },
                    trailingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_nfc_scan_microsoft),
                            contentDescription = null,
                        )
                    },
                    shape = RoundedCornerShape(16.dp),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        cursorColor = Color.Black,
                        focusedBorderColor = Color(0xFFD0D0D0),
                        unfocusedBorderColor = Color(0xFFD0D0D0)
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.6f),
                    onClick = {
                        onClose(scan.value.ifBlank { null })
                    },
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (scan.value.isBlank()) {
                            Color(0xFFD0D0D0)
                        } else Color(0xFF46E064)
                    )
                ) {
                    val textId = if (scan.value.isBlank()) {
                        R.string.cancel
                    } else R.string.validate
                    Text(
                        text = stringResource(id = textId).uppercase(),
                        color = if (scan.value.isBlank()) Color.White else Color(0xFF5B6061),
                        fontSize = 20.sp,
                    )
                }
                // Bottom spacer keeps the button 16 dp off the card's lower edge, matching the gap
                // above it.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
