package com.velmenia.dev.appmobile.presentation.shared.lib

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors

/**
 * Both the default close button and the default negative action call dismiss.
 */
@Composable
@Suppress("LongParameterList")
fun PanelDialogScaffold(
    headerLabel: String, modifier: Modifier = Modifier, showHeader: Boolean = true,
    isLoading: Boolean = false, dismiss: () -> Unit, isPositiveClickEnabled: Boolean,
    dismissOnPositiveButtonClick: Boolean = true, onPositiveButtonClick: (() -> Unit)?,
    onNegativeButtonClick: (() -> Unit)? = dismiss, onBackClicked: (() -> Unit)? = null,
    trailingButtons: List<@Composable () -> Unit> = listOf { CloseButton(onClick = dismiss) },
    @StringRes positiveButtonLabelRes: Int = R.string.add,
    @StringRes negativeButtonLabelRes: Int = R.string.cancel,
    bottomBar: @Composable () -> Unit = {
        onPositiveButtonClick?.let {
            // The default bar only appears when onPositiveButtonClick is non-null. The positive
            // action runs before dismiss, so it finishes while the panel is still shown.
            ValidationButtons(
                validationText = stringResource(positiveButtonLabelRes),
                cancellationText = stringResource(negativeButtonLabelRes),
                enableAddButton = isPositiveClickEnabled,
                onValidateClick = {
                    it()
                    if (dismissOnPositiveButtonClick) dismiss()
                },
                onCancelClick = onNegativeButtonClick,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .background(BackgroundColors.light)
            )
        }
    },
    searchBar: (@Composable () -> Unit)? = null,
    dividerThickness: Dp = 8.dp,
    content: @Composable () -> Unit,
) {
    Scaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = { bottomBar() },
        containerColor = BackgroundColors.light
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BackgroundColors.light),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The label is uppercased here, so callers pass headerLabel in normal case.
                AnimatedVisibility(visible = showHeader) {
                    PanelHeader(
                        modifier = Modifier,
                        leadingButton = {
                            onBackClicked?.let {
                                LeftArrowButton(onClick = it)
                            }
                        }, trailingButtons = trailingButtons,
                        label = headerLabel.uppercase()
                    )
                }
                // When searchBar is set, invoke returns Unit (not null), so the divider is
                // skipped. Only a null searchBar yields the transparent divider, which works as a
                // spacer of dividerThickness (8 dp by default).
                searchBar?.invoke()
                    ?: HorizontalDivider(
                        thickness = dividerThickness,
                        color = Color.Transparent
                    )
                content()
            }
            // Declared after the Column inside the Box, so the spinner draws over the content and
            // does not replace it.
            if (isLoading) PanelSpinner()
        }
    }
}
