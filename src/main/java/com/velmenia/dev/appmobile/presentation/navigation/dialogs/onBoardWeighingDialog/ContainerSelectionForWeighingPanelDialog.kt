/*
 * Shows a panel dialog for moving a weighing to another container. A local selection starts at the
 * current container. Each association that has a container is drawn as a selectable card, and the
 * validate button is enabled only while the selection differs from that starting container. On
 * validation the caller gets the weighing, the original container and the new selection, which may
 * be null when the user cleared it. Closing without validating goes through dismiss.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised
import com.velmenia.dev.appmobile.presentation.shared.lib.EllipsisText
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelDialogScaffold
import com.velmenia.dev.appmobile.presentation.shared.lib.PlaceholderDecoration
import com.velmenia.dev.appmobile.presentation.shared.lib.PlaceholderDecorationDefaults
import com.velmenia.dev.appmobile.presentation.shared.lib.SelectableItemCard
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.TextColors
import com.velmenia.dev.appmobile.utils.extensions.SvgString
import com.velmenia.dev.appmobile.utils.extensions.toBitmap

/**
 * The callback's arguments are, in order: the weighing being reassigned, the container it started
 * on, and the container picked here. The picked container is null if the user deselected
 * everything.
 */
@Composable
fun ContainerSelectionForWeighingPanelDialog(
    dismiss: () -> Unit,
    currentContainer: ContainerWithRealised?,
    currentWeighing: Weighing,
    containersWithWeighings: List<ContainerWeighingAssociation>,
    changeAssociatedContainer: (Weighing, ContainerWithRealised?, ContainerWithRealised?) -> Unit
){
    // Because remember has no key, the selection keeps its first seed across recompositions. A
    // later, different currentContainer argument will not reset it, even though the validate check
    // below compares against the new argument.
    val selectedContainer = remember { mutableStateOf(currentContainer) }

    // The Box is a plain wrapper. The Column inside fills the dialog, paints the light background
    // and keeps 20dp of horizontal padding around the scaffold.
    Box(
        modifier = Modifier
    ){
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = BackgroundColors.light)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Validation is enabled by an equality test against the starting container. Starting
            // on container A and tapping A clears the selection to null, and since null differs
            // from A, validate becomes enabled with a null target.
            PanelDialogScaffold(
                headerLabel = stringResource(id = R.string.container_selection).uppercase(),
                dismiss = dismiss,
                isPositiveClickEnabled = selectedContainer.value != currentContainer,
                onPositiveButtonClick = { changeAssociatedContainer(currentWeighing,currentContainer, selectedContainer.value) },
                positiveButtonLabelRes = R.string.validate
            ) {
                // The list is sized from the association count and indexes into the list directly,
                // so positions match list indices one for one.
                LazyColumn(){
                    items(containersWithWeighings.size) {
                        val item = containersWithWeighings[it]
                        // An association with no container renders nothing but still takes its
                        // index. The destructuring skips the first component and takes the stream
                        // and the container definition used for the labels and logo.
                        item.container?.let { container ->
                            val (_, firstStream, containerDefinition) = container.containerWithIdProducingPlaceAndStreamAndDefinition

                            // Rows are matched to the selection by idContainer rather than by
                            // object equality. A different instance carrying the same id therefore
                            // still shows as selected.
                            val isCurrentContainerSelected = selectedContainer.value?.containerRealised?.idContainer == container.containerRealised.idContainer

                            SelectableItemCard(
                                isSelected = isCurrentContainerSelected ,
                                onClick = {
                                    // Tapping the selected container clears it; only containers without a weighing can be picked
                                    if (isCurrentContainerSelected) selectedContainer.value = null
                                    else {
                                        // Tapping a row that already has a weighing is ignored.
                                        // The enabled flag below applies the same rule, so only
                                        // the selected row or rows without a weighing respond.
                                        if(item.weighing == null) selectedContainer.value = container
                                    }
                                },
                                paddingValues = PaddingValues(
                                    start = 5.dp,
                                    end = 16.dp
                                ),
                                enabled = isCurrentContainerSelected || item.weighing == null,
                                content = { menuModifier ->
                                    Row(
                                        modifier = menuModifier.fillMaxWidth().padding(start = 14.dp),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.Top,
                                    ){
                                        // The stream label, in uppercase, is kept as a one-line
                                        // caption above the container definition label. Long
                                        // definition labels are ellipsized rather than wrapped.
                                        PlaceholderDecoration(
                                            placeholder = firstStream.label.uppercase(),
                                            keepPlaceholderWhenFilled = true,
                                            placeholderTextStyle = PlaceholderDecorationDefaults.placeholderTextStyle.copy(color = TextColors.dark),
                                            maxLines = 1
                                        ){ textModifier ->
                                            EllipsisText(text = containerDefinition.label, modifier = Modifier, style = textModifier.copy(fontSize = 16.sp))
                                        }

                                        // Only rows that carry a weighing show a weight on the
                                        // right. The caption reads as an ongoing reassignment when
                                        // that row is the current selection, and as already
                                        // assigned otherwise.
                                        item.weighing?.let { weighing ->
                                            PlaceholderDecoration(
                                                placeholder = if (isCurrentContainerSelected) stringResource(id = R.string.ongoing_reassignment) else stringResource(
                                                    id = R.string.already_assigned,
                                                ),
                                                modifier = Modifier,
                                                keepPlaceholderWhenFilled = true,
                                                placeholderTextStyle = PlaceholderDecorationDefaults.placeholderTextStyle.copy(color = TextColors.dark),
                                                horizontalAlignment = Alignment.End
                                            ) { textStyle ->
                                                Text(
                                                    text = stringResource(id = R.string.weight_compact_with_value, weighing.weight),
                                                    modifier = Modifier,
                                                    style = textStyle
                                                )
                                            }
                                        }
                                    }
                                },
                                trailingIcon = { iconModifier ->
                                    containerDefinition.logoSvg?.let {
                                        // When a definition has a logo, its SVG string is
                                        // rasterized at size 80 and drawn as the trailing icon.
                                        // The bitmap is not remembered, so the conversion runs
                                        // again on each recomposition of the row. Definitions
                                        // without a logo show no icon.
                                        Image(
                                            bitmap = SvgString(it).toBitmap(
                                                size = 80,
                                            ).asImageBitmap(),
                                            contentDescription = null,
                                            modifier = iconModifier.padding(start = 4.dp)
                                        )
                                    }
                                },
                                modifier = Modifier
                            )
                        }
                    }
                }
            }
        }
    }
}
