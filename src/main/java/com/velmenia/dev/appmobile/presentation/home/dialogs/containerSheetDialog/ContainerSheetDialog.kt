package com.velmenia.dev.appmobile.presentation.home.dialogs.containerSheetDialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.IContainer
import com.velmenia.dev.appmobile.presentation.shared.lib.CloseButton
import com.velmenia.dev.appmobile.presentation.shared.lib.DoublePanelScaffold
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.HistoryEntryCard
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.container.ContainerInformation
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.utils.compose.isTablet
import com.velmenia.dev.appmobile.utils.extensions.SvgString
import com.velmenia.dev.appmobile.utils.extensions.toBitmap

@Composable
fun ContainerSheetDialog(
    onDismiss: () -> Unit,
    container: IContainer,
    viewModel: ContainerSheetDialogViewModel = hiltViewModel()
) {
    // `usePlatformDefaultWidth = false` lifts the platform width cap, so `fillMaxSize` can fill
    // the whole window.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // Keyed on Unit, so this runs once while the dialog stays composed. A different
        // `container` passed in later is not sent to the view model, though `ContainerInformation`
        // below reads the parameter directly.
        LaunchedEffect(Unit) {
            viewModel.setContainer(container)
        }
        val state = viewModel.containerInformation.collectAsStateWithLifecycle()
        DoublePanelScaffold(
            modifier = Modifier.fillMaxSize(),
            rightPanel = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Until the view model publishes information, only the empty scaffold is
                    // drawn, with no close button. Outside taps and back still dismiss.
                    state.value?.let {
                        Row(
                            modifier = Modifier.padding(20.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            it.containerDefinition.logoSvg?.let {
                                Image(
                                    bitmap = SvgString(it).toBitmap(
                                        if (isTablet()) 150 else 180
                                    ).asImageBitmap(),
                                    contentDescription = null
                                )
                            }
                            ContainerInformation(
                                container = container,
                                stream = it.stream,
                                containerDefinition = it.containerDefinition,
                                producingPlaceLabel = it.producingPlace?.label,
                                modifier = Modifier.padding(start = 15.dp),
                                1f
                            )
                            // The weighted spacer takes the leftover width, pushing the close
                            // button to the row's end.
                            Spacer(Modifier.weight(1f))
                            CloseButton(
                                modifier = Modifier.align(Alignment.Top),
                                onDismiss
                            )
                        }
                        Text(
                            text = stringResource(R.string.history),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 5.dp, bottom = 15.dp)
                        )
                        HorizontalDivider(
                            thickness = 2.dp,
                            color = BorderColors.light,
                        )
                        // History is shown only when `isCollected` is true. A null flag counts as
                        // not collected, so an uncollected container shows an empty history
                        // section.
                        val history = it.history?.let {
                            if (it.isCollected ?: false) it else null
                        }
                        // The collect entry also needs a validation time. Without one, nothing
                        // appears under the divider.
                        history?.lastValidationDateTime?.let { lastValidationDateTime ->
                            HistoryEntryCard(
                                stringResource(R.string.collect_of_container),
                                painterResource(R.drawable.ic_collected_bin),
                                lastValidationDateTime,
                                modifier = Modifier
                                    .padding(horizontal = 20.dp, vertical = 8.dp)
                            )
                        }

                    }
                }
            },
            panelPriorityDirection = LayoutDirection.Ltr
        )
    }
}
