/*
 * Shows a searchable list of teammates inside a SelectionPanel and connects it to
 * SelectTeammatesScreenViewModel. The search text, teammate list, selection flag and UI resources
 * flow from the view model into the panel. Item clicks go back to the view model by teammate id.
 * Navigation flows from the view model in one direction: the panel's buttons ask the view model,
 * and only its event flows call the navigation callbacks in params.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectTeammates

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.driver.Driver
import com.velmenia.dev.appmobile.data.local.models.ITeammate
import com.velmenia.dev.appmobile.presentation.selection.SelectionPanelParams
import com.velmenia.dev.appmobile.presentation.shared.lib.EllipsisText
import com.velmenia.dev.appmobile.presentation.shared.lib.SelectableItemCard
import com.velmenia.dev.appmobile.presentation.shared.lib.selection.SelectionPanel
import com.velmenia.dev.appmobile.presentation.theme.IconColors
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect

@Composable
fun SelectTeammatesScreen(
    params: SelectionPanelParams,
    viewModel: SelectTeammatesScreenViewModel = hiltViewModel()
) {
    val searchInput by viewModel.searchInput.collectAsStateWithLifecycle()
    val teammates by viewModel.teammates.collectAsStateWithLifecycle(initialValue = listOf())
    // The initial false keeps the validate button disabled until the view model's flow first
    // emits.
    val anySelected by viewModel.isAnySelected().collectAsStateWithLifecycle(initialValue = false)
    val uiResources by viewModel.teammateUiResources.collectAsStateWithLifecycle()

    // Forward and back navigation happen only when the view model emits on these flows, not
    // directly from the button callbacks.
    viewModel.navigateSelectScreenBackward.collectAsEffect { params.navigateBackward() }
    viewModel.navigateSelectScreenForward.collectAsEffect { params.navigateForward() }

    SelectionPanel(
        params = params,
        isBackButtonVisible = uiResources.isBackButtonVisible,
        headerLabel = stringResource(uiResources.screenLabelRes).uppercase(),
        navigateForward = { viewModel.navigateForward() },
        navigateBackward = { viewModel.navigateBackward() },
        searchInput = searchInput,
        onSearchInputChanged = viewModel::onSearchInputChanged,
        isValidateButtonEnabled = anySelected,
        validateButtonDisabledText = stringResource(uiResources.disabledValidateButtonRes),
    ) {
        LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // The key is prefixed with the index, so a repeated teammate id still yields distinct
            // keys; for example, id 7 at position 0 gives "0-7".
            itemsIndexed(
                items = teammates,
                key = { index, teammate -> "$index-${teammate.id}" }) { _, teammate ->
                TeammateItem(
                    teammate = teammate,
                    onClick = { viewModel.onTeammateClick(teammate.id) }
                )
            }
        }
    }
}

@Composable
fun TeammateItem(
    teammate: ITeammate,
    selectionEnabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // The highlight requires both flags, so with selectionEnabled false a selected teammate is
    // drawn as unselected.
    val draftByTeammate = selectionEnabled && teammate.isSelected

    // The title is the uppercased last name plus the first name with only its first letter
    // capitalised: "dupont" and "JEAN" become "DUPONT Jean". The icon is the driver icon for
    // Driver instances and the operator icon for any other ITeammate. Its tint is darker while the
    // card is highlighted.
    SelectableItemCard(
        isSelected = draftByTeammate,
        onClick = onClick,
        content = { titleModifier ->
            val capi = teammate.lastname.uppercase()

            val plusFullName = teammate.firstname.lowercase().replaceFirstChar { char -> char.uppercase() }

            EllipsisText(text = "$capi $plusFullName", modifier = titleModifier, style = LocalTextStyle.current.copy(fontSize = 18.sp))
        },
        trailingIcon = { iconModifier ->
            val teammateIcon = if (teammate is Driver) R.drawable.ic_driver else R.drawable.ic_operator

            Icon(
                painterResource(teammateIcon),
                contentDescription = null,
                modifier = iconModifier,
                tint = if (draftByTeammate) IconColors.dark else IconColors.medium
            )
        }
    )
}
