/*
 * Shows a panel dialog that pairs each recorded weighing with the container currently associated
 * to it, for one producing place. The view model's association flow is collected into a list and
 * split two ways: entries with a weighing become rows, and entries with a container become the
 * choices offered when reassigning. The producing-place id is pushed into the view model once, on
 * first composition, and that is what fills the flow. The validate button calls `updateWeighings`.
 * Tapping a row's button opens a nested selection dialog whose choice goes back through
 * `changeAssociatedContainer`.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised
import com.velmenia.dev.appmobile.presentation.shared.lib.BaseMediumSquircleButton
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalPanelDialogEventBus
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelDialogScaffold
import com.velmenia.dev.appmobile.presentation.shared.lib.TextCard
import com.velmenia.dev.appmobile.presentation.shared.lib.TextCardWithLeadingIcon
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.utils.extensions.SvgString
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import com.velmenia.dev.appmobile.utils.extensions.toBitmap
import com.velmenia.dev.appmobile.utils.format

/**
 * Hosts the weighing list; `dismiss` closes this dialog and `idProducingPlace` selects which
 * associations the view model loads.
 */
@Composable
fun OnBoardWeighingPanelDialog(
    dismiss: () -> Unit, idProducingPlace: String,
    viewModel: OnBoardWeighingPanelDialogViewModel = hiltViewModel()
) {
    val bus = LocalPanelDialogEventBus.current
    // Starts as an empty list, so the first frame shows no rows and a disabled validate button
    // until the flow emits.
    val associationsStateFlow by viewModel.containerWeighingAssociations.collectAsStateWithLifecycle(
        listOf()
    )

    val weighings =
        associationsStateFlow.filter { it.weighing.isNotNull() }

    // Validation needs at least one weighing; with only container-only entries there is nothing to
    // submit.
    val showValidationButton = weighings.isNotEmpty()

    // These are the candidates for reassignment, kept separately because an entry may hold a
    // container without any weighing.
    val containers =
        associationsStateFlow.filter { it.container.isNotNull() }

    // Keyed on `Unit`, so it runs only when the dialog enters composition; a later change of
    // `idProducingPlace` with this dialog still shown is not sent to the view model.
    LaunchedEffect(Unit) { viewModel.setIdProducingPlace(idProducingPlace) }

    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundColors.light)
                .padding(horizontal = 20.dp)
        ) {
            PanelDialogScaffold(
                stringResource(R.string.weighing_in_progress),
                dismiss = dismiss,
                isPositiveClickEnabled = showValidationButton,
                onPositiveButtonClick = viewModel::updateWeighings,
                positiveButtonLabelRes = R.string.validate
            ) {
                LazyColumn {
                    // Each entry is destructured into its weighing and the realised container
                    // currently linked to it, which may be null.
                    items(weighings) { (weighing, realised) ->
                        weighing?.let {
                            ContainerWeighingRow(
                                it,
                                realised,
                                openContainerSelectionPanelDialog = {
                                    bus.show(LayoutDirection.Ltr) { dismiss ->
                                        ContainerSelectionForWeighingPanelDialog(
                                            dismiss = dismiss,
                                            realised,
                                            it,
                                            containers,
                                            viewModel::changeAssociatedContainer
                                        )

                                    }
                                })
                        }
                    }

                }
            }
        }
    }
}

/**
 * One row per weighing: the weight card, an arrow, the associated container, or a message when
 * none is set, and a button that opens reassignment.
 */
@Composable
private fun ContainerWeighingRow(
    weighing: Weighing,
    container: ContainerWithRealised?,
    openContainerSelectionPanelDialog: () -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        TextCard(
            Modifier.width(100.dp),
            stringResource(R.string.weight_compact_with_value, weighing.weight),
            placeholder = weighing.time.format("H 'h' mm")
        )
        Image(
            painterResource(R.drawable.thin_arrow), null, modifier = Modifier
                .padding(horizontal = 5.dp)
                .width(18.dp)
        )

        // `weight(1f)` gives this cell whatever width is left after the 100dp card, the padded
        // arrow and the 60dp button.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            if (container == null)
                Text(
                    text = stringResource(R.string.no_container_assignable_to_weighing),
                    modifier = Modifier.align(Alignment.Center),
                    textAlign = TextAlign.Center
                )
            else
                with(container.containerWithIdProducingPlaceAndStreamAndDefinition) {
                    TextCardWithLeadingIcon(
                        value = containerDefinition.label,
                        contentFontSize = 16.sp,
                        placeholder = stream.label.uppercase(),
                        maxLines = 1
                    ) {
                        // The leading icon is drawn only when the definition has an SVG logo; the
                        // SVG is turned into a bitmap at size 80 and padded with the modifier the
                        // card supplies.
                        if (containerDefinition.logoSvg != null) {
                            Image(
                                SvgString(
                                    containerDefinition.logoSvg
                                ).toBitmap(80).asImageBitmap(), null,
                                modifier = it.padding(start = 4.dp)
                            )
                        }
                    }
                }
        }

        BaseMediumSquircleButton(
            painterResource(id = R.drawable.rotating_arrows),
            modifier = Modifier
                .padding(start = 8.dp)
                .size(60.dp),
            onClick = openContainerSelectionPanelDialog
        )
    }
}
