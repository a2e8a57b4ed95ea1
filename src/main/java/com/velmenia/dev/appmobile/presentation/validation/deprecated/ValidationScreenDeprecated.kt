/*
 * Renders the validation screen that shows round, vehicle and (if the round has an outlet)
 * weighting-ticket panels next to a button that starts validation. State comes from the view model
 * as flows. roundHasOutlet decides whether tickets are shown, and isValidating disables the button
 * and overlays a spinner. One-off flows drive side effects: an error shows a toast and ends the
 * validation state, success calls triggerRebirth on the context, and manager messages open a popup
 * through the notification bus. Live updates are started once per lifecycle, and the layout
 * switches between a tablet row and a scrollable phone column.
 */
package com.velmenia.dev.appmobile.presentation.validation.deprecated

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalNotificationPopupEventBus
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.MessageNotificationPopup
import com.velmenia.dev.appmobile.presentation.validation.ValidationScreenViewModel
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.compose.isTablet
import com.velmenia.dev.appmobile.utils.extensions.triggerRebirth

@Deprecated(message = "Old UI")
@Composable
fun ValidationScreenDeprecated(viewModel: ValidationScreenViewModel) {
    // Starts as false, so the ticket panel stays hidden until the flow emits true.
    val roundHasOutlet by viewModel.roundHasOutlet.collectAsStateWithLifecycle(false)
    // Starts as false, so the button is enabled and no spinner shows before the first emission.
    val isValidating by viewModel.isValidating.collectAsStateWithLifecycle(false)

    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    val notificationPopupEventBus = LocalNotificationPopupEventBus.current

    // Keyed on the lifecycle object, so the live update is started again only if that lifecycle
    // instance changes, not on every recomposition.
    LaunchedEffect(lifecycleOwner.lifecycle) {
        viewModel.startLiveUpdateForLifecycle(lifecycleOwner.lifecycle)
    }

    // Each error carries a string resource id, which is resolved here. The view model is told the
    // validation finished only on this error path; the success path below hands off to
    // triggerRebirth instead.
    viewModel.validationError.collectAsEffect { stringResId ->
        Toast.makeText(context, ContextCompat.getString(context, stringResId), Toast.LENGTH_LONG).show()
        viewModel.markValidationAsFinished()
    }
    viewModel.validationSuccess.collectAsEffect {
        context.triggerRebirth()
    }

    // The popup content lambda passes its own parameter through as the third argument of
    // MessageNotificationPopup.
    viewModel.managerMessage.collectAsEffect { mMessage ->
        notificationPopupEventBus.show(content = {
            MessageNotificationPopup(mMessage.author, mMessage.content, it)
        })
    }

    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Both tablet children sit in the same outer Box and each take 90% of its size, so the
        // logo is drawn underneath the row in the bottom-start corner.
        if (isTablet()) {
            Box(
                Modifier.fillMaxSize(0.9f),
                contentAlignment = Alignment.BottomStart
            ) {
                Image(
                    painter = painterResource(R.drawable.unico_logo),
                    contentDescription = "Logo",
                    modifier = Modifier.size(120.dp)
                )
            }
            // Widths are split by weight after the 8dp spacers. With an outlet the weights sum to
            // 3.2, so RoundInfo gets 0.7/3.2, about 22%, and the button 0.5/3.2, about 16%.
            // Without an outlet they sum to 2.2, and the button gets about 23%.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxSize(0.9f)
            ) {
                RoundInfo(
                    modifier = Modifier.weight(0.7f),
                    viewModel = viewModel
                )
                Spacer(Modifier.width(8.dp))
                VehicleInfo(
                    modifier = Modifier.weight(1f),
                    viewModel = viewModel
                )
                Spacer(Modifier.width(8.dp))
                if (roundHasOutlet) {
                    WeightingTickets(
                        viewModel = viewModel,
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(Modifier.width(8.dp))
                }
                ValidateButton(
                    modifier = Modifier.weight(0.5f),
                    onValidateClick = {
                        viewModel.onValidateClick()
                    },
                    enabled = !isValidating
                )
            }


        } else {
            // The phone layout scrolls vertically and uses spacedBy for gaps instead of explicit
            // spacers, so hiding the tickets leaves no empty gap.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .verticalScroll(rememberScrollState())
            ) {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Image(
                        painter = painterResource(R.drawable.unico_logo),
                        contentDescription = "Logo",
                        modifier = Modifier.size(120.dp)
                    )
                }
                RoundInfo(
                    modifier = Modifier.fillMaxWidth(),
                    viewModel = viewModel
                )
                VehicleInfo(
                    modifier = Modifier.fillMaxWidth(),
                    viewModel = viewModel
                )

                if (roundHasOutlet) {
                    WeightingTickets(
                        modifier = Modifier.fillMaxWidth(),
                        viewModel = viewModel
                    )
                }

                ValidateButton(
                    modifier = Modifier.fillMaxWidth(),
                    onValidateClick = {
                        viewModel.onValidateClick()
                    },
                    enabled = !isValidating
                )
            }
        }

        // Declared last in the Box, so the spinner draws on top of either layout while validation
        // runs. The button is disabled through the same flag.
        if (isValidating) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(120.dp),
                    color = colorResource(R.color.unico_green),
                    strokeWidth = 8.dp
                )
            }
        }
    }

}

/**
 * The caller's modifier is applied first and fillMaxHeight after it. In the tablet row the button
 * stretches to the row height, but inside the vertically scrolling column the height constraint is
 * unbounded, so fillMaxHeight has no effect there.
 */
@Composable
fun ValidateButton(
    modifier: Modifier = Modifier,
    onValidateClick: () -> Unit,
    enabled: Boolean
) {
    Button(
        onClick = { onValidateClick() },
        modifier = modifier.fillMaxHeight(),
        enabled = enabled,
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = colorResource(R.color.unico_green),
            disabledContainerColor = Color.Gray
        )
    ) {
        Text(
            text = stringResource(R.string.save_weighting),
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Normal,
        )
    }
}
