package com.velmenia.dev.appmobile.presentation.selection.selectRound

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.getImage
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.RoundWithStream
import com.velmenia.dev.appmobile.presentation.selection.SelectionPanelParams
import com.velmenia.dev.appmobile.presentation.selection.selectRound.roundInfo.RoundInfoDialog
import com.velmenia.dev.appmobile.presentation.shared.dialogs.ErrorDialog
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelDialog
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelSpinner
import com.velmenia.dev.appmobile.presentation.shared.lib.EllipsisText
import com.velmenia.dev.appmobile.presentation.shared.lib.SelectableItemCard
import com.velmenia.dev.appmobile.presentation.shared.lib.selection.MapButton
import com.velmenia.dev.appmobile.presentation.shared.lib.selection.SelectionPanel
import com.velmenia.dev.appmobile.utils.format
import com.velmenia.dev.appmobile.utils.compose.isPortraitOrientation
import com.velmenia.dev.appmobile.utils.extensions.isNotNull

@Composable
fun SelectRoundScreen(
    params: SelectionPanelParams,
    viewModel: SelectRoundScreenViewModel = hiltViewModel()
) {
    // Rounds start empty and the selection starts null until the flows emit.
    val rounds by viewModel.rounds.collectAsStateWithLifecycle(listOf())
    val selectedRound by viewModel.selectedRound.collectAsStateWithLifecycle(null)
    val searchInput by viewModel.searchInput.collectAsStateWithLifecycle()
    val errorDialogState by viewModel.errorDialogState.collectAsStateWithLifecycle()
    val listLoading by viewModel.listLoading.collectAsStateWithLifecycle()
    val detailsLoading by viewModel.detailsLoading.collectAsStateWithLifecycle()

    var showMap by remember { mutableStateOf(false) }
    var showRoundInfo by remember { mutableStateOf(false) }


    Box(contentAlignment = Alignment.TopStart) {
        SelectionPanel(
            params = params,
            navigateForward = params.navigateForward,
            navigateBackward = params.navigateBackward,
            headerLabel = stringResource(R.string.round_selection).uppercase(),
            searchInput = searchInput,
            onSearchInputChanged = viewModel::onSearchInputChanged,
            isValidateButtonEnabled = selectedRound.isNotNull(),
            validateButtonDisabledText = stringResource(id = R.string.no_round_navigation).uppercase()
        ) {
            // weight(1f) lets the list take the height left inside the selection panel.
            LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // While the list is loading no rows are shown, so stale rounds never stay on
                // screen. Keys must be unique per meta.id, or LazyColumn fails at runtime.
                items(
                    if (listLoading) listOf() else rounds,
                    key = { it.meta.id }
                ) { roundWithStream ->
                    val onClick = remember(viewModel, roundWithStream) { { viewModel.onRoundClick(roundWithStream.meta) } }
                    // Opens the panel in map mode. It only writes screen-level state, so it needs
                    // no remember keys.
                    val onMapButtonClick = remember {
                        {
                            showMap = true
                            showRoundInfo = true
                        }
                    }

                    val onInfoButtonClick = remember(roundWithStream, viewModel) {
                        {
                            // Selects the round first when it isn't already selected, so the panel
                            // opens on this round's details.
                            if (!roundWithStream.meta.isSelected) viewModel.onRoundClick(roundWithStream.meta)
                            showRoundInfo = true
                        }
                    }
                    RoundItem(
                        roundWithStream = roundWithStream,
                        showMap = showMap,
                        onClick = onClick,
                        onMapButtonClick = onMapButtonClick,
                        onInfoButtonClick = onInfoButtonClick,
                    )
                }
            }
        }

        PanelDialog(
            {
                // show is driven by showMap, while the panel's own visibility follows
                // showRoundInfo. Dismissing clears only showRoundInfo, and the dispose effect
                // below clears showMap.
                RoundInfoDialog(
                    showMap = showMap,
                    onClose = { showRoundInfo = false },
                )

                // Resets map mode whenever the panel's content leaves composition, so opening it
                // later through the info button shows details instead of the map.
                DisposableEffect(Unit) {
                    onDispose {
                        showMap = false
                    }
                }
            },
            showRoundInfo,
            false,
            LayoutDirection.Rtl
        ) {}

        // With the info panel open the spinner follows the details loading, otherwise the list loading
        if (
            when (showRoundInfo) {
                // In map mode the details spinner stays hidden even while details load.
                true -> !showMap && detailsLoading
                false -> listLoading
            }
        ) {
            PanelSpinner()
        }

        errorDialogState?.let {
            // Retry runs the action, then closes the dialog.
            ErrorDialog(
                error = it.error,
                onPositiveClick = {
                    it.retry()
                    it.dismiss()
                },
                onNegativeClick = { it.dismiss() }
            )
        }
    }

}


@Composable
fun RoundItem(
    roundWithStream: RoundWithStream,
    selectionEnabled: Boolean = true,
    showMap: Boolean,
    onClick: () -> Unit,
    onMapButtonClick: () -> Unit,
    onInfoButtonClick: () -> Unit
) {
    // When selection is disabled, the card never looks selected, whatever meta.isSelected says.
    val selected = if (selectionEnabled) roundWithStream.meta.isSelected else false
    val iconSize = 55.dp

    SelectableItemCard(
        isSelected = selected,
        onClick = onClick,
        footer = {
            Row(
                modifier = Modifier.padding(5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_squircle_info),
                    contentDescription = null,
                    modifier = Modifier
                        .size(iconSize)
                        .clickable { onInfoButtonClick() }
                )

                // The map button is offered only in portrait orientation.
                if (isPortraitOrientation()) {
                    MapButton(
                        modifier = Modifier.padding(start = 5.dp).size(iconSize),
                        selected = showMap,
                        onClick = { if (!selected) onClick(); onMapButtonClick() }
                    )
                }
            }
        },
        content = { modifier ->
            RoundItemContent(
                modifier = modifier,
                roundWithStream = roundWithStream,
                iconSize = iconSize,
                fontSizeRatio = .8f
            )
        },
        paddingValues = PaddingValues(
            horizontal = 10.dp,
            vertical = 8.dp,
        )
    )
}

@Composable
fun RoundItemContent(
    modifier: Modifier = Modifier,
    roundWithStream: RoundWithStream,
    iconSize: Dp,
    fontSizeRatio: Float = 1f
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo is drawn only when logoSvg is present. Otherwise a 10dp box of icon height
        // keeps the row as tall as rows with a logo.
        roundWithStream.stream?.logoSvg?.let {
            Image(
                bitmap = roundWithStream.stream.getImage(100).asImageBitmap(),
                modifier = Modifier.size(iconSize),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(10.dp))
        } ?: Box(modifier = Modifier.height(iconSize).width(10.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null stream falls back to the multi-stream label. Font sizes scale by
            // fontSizeRatio. At .8 they become 9.6sp, 11.2sp and 17.6sp, down from 12, 14 and
            // 22sp.
            EllipsisText(
                text = roundWithStream.stream?.label ?: stringResource(R.string.multi_stream),
                style = LocalTextStyle.current.copy(fontSize = 12.sp * fontSizeRatio)
            )
            EllipsisText(
                text = roundWithStream.meta.plannedDate?.time.format("EEEE dd MMMM 'à' HH'h'")
                    .replaceFirstChar { it.uppercase() },
                style = LocalTextStyle.current.copy(
                    fontSize = 14.sp * fontSizeRatio,
                    fontWeight = FontWeight.SemiBold
                )
            )
            EllipsisText(
                text = roundWithStream.meta.label,
                style = LocalTextStyle.current.copy(
                    fontSize = 22.sp * fontSizeRatio,
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }
}
