/*
 * Composes a full-screen panel for adding a step. It switches between a root list of step
 * categories and several sub-panels by holding the current screen in local state, and Crossfade
 * animates each change. The view model supplies the POI definitions and emits dismiss and back
 * events. Back from the search panel returns to the nearby producing place panel, and back from
 * any other screen returns to the root. The root list is built from AddStepCard rows, and
 * DefaultIcon stands in for a definition that has no logo.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.PoiDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.getImage
import com.velmenia.dev.appmobile.presentation.shared.lib.CloseButton
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelHeader
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.IconColors
import com.velmenia.dev.appmobile.presentation.theme.mediumSquircle
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect

/**
 * Routes between the root list and the sub-panels. It owns the screen state and passes setters for
 * that state down to the panels that can change it.
 */
@Composable
fun AddStepPanelDialog(
    dismiss: () -> Unit,
    viewModel: AddStepPanelDialogViewModel = hiltViewModel()
) {
    // Starts with an empty list, so the root list shows only the three fixed cards until the view
    // model's first emission arrives.
    val poiDefinitions by viewModel.poiDefinitions.collectAsStateWithLifecycle(listOf())
    // Kept with remember rather than rememberSaveable, so the screen falls back to Root whenever
    // this composable is recreated.
    var screen: AddStepScreen by remember { mutableStateOf(AddStepScreen.Root) }

    // Each dismiss event from the view model is forwarded to the caller. The root close button
    // calls viewModel.dismiss(), so closing goes through the view model and comes back here.
    viewModel.dismiss.collectAsEffect {
        dismiss()
    }

    // Back from SearchProducingPlaceListPanel steps to NearByProducingPlaceListPanel, its parent.
    // Back from any other screen, including Root itself, lands on Root.
    viewModel.backClick.collectAsEffect {
        screen = if (screen == AddStepScreen.SearchProducingPlaceListPanel) {
            AddStepScreen.NearByProducingPlaceListPanel
        } else {
            AddStepScreen.Root
        }
    }

    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundColors.light)
                .padding(horizontal = 20.dp),
        ) {

            // Crossfade is keyed on the screen value and fades between the old and new panel over
            // 100 ms. PoiListPanel carries a definition, so it is matched with an is check, while
            // the other screens are matched by equality.
            Crossfade(
                targetState = screen,
                animationSpec = tween(durationMillis = 100),
            ) { currentScreen ->
                when (currentScreen) {
                    is AddStepScreen.PoiListPanel -> {
                        PoiListPanel(
                            poiDefinition = currentScreen.poiDefinition
                        )
                    }

                    AddStepScreen.DepotListPanel -> {
                        DepotListPanel()
                    }

                    AddStepScreen.OutletListPanel -> {
                        OutletListPanel()
                    }

                    AddStepScreen.NearByProducingPlaceListPanel -> {
                        // Opening the search panel from here is the only path to
                        // SearchProducingPlaceListPanel in this code, which is why back from
                        // search returns here.
                        NearByProducingPlaceListPanel(
                            openSearchPanel = { screen = AddStepScreen.SearchProducingPlaceListPanel }
                        )
                    }

                    AddStepScreen.SearchProducingPlaceListPanel -> {
                        SearchProducingPlaceListPanel()
                    }

                    AddStepScreen.Root -> {
                        // The root list receives the screen setter directly, so tapping a card
                        // replaces the current screen in one step.
                        AddStepRootList(
                            poiDefinitions = poiDefinitions,
                            updateScreen = { screen = it },
                            dismiss = { viewModel.dismiss() }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the close header, then the three fixed category cards, then one card per POI definition in
 * list order. Tapping a card hands the chosen screen to updateScreen.
 */
@Composable
fun AddStepRootList(
    poiDefinitions: List<PoiDefinition>,
    updateScreen: (AddStepScreen) -> Unit,
    dismiss: () -> Unit
) {
    Column {
        PanelHeader(
            trailingButtons = listOf(
                { CloseButton(onClick = dismiss) },
            ),
            label = stringResource(R.string.add_step).uppercase()
        )
        // A transparent divider used only as 10 dp of vertical space below the header.
        HorizontalDivider(thickness = 10.dp, color = Color.Transparent)

        LazyColumn {
            item {
                // No image argument is passed, so this card and the next two fixed cards show
                // AddStepCard's default app logo.
                AddStepCard(
                    onClick = { updateScreen(AddStepScreen.DepotListPanel) },
                    showChevron = true,
                ) {
                    Text(stringResource(R.string.depots))
                }
            }
            item {
                AddStepCard(
                    onClick = { updateScreen(AddStepScreen.OutletListPanel) },
                    showChevron = true
                ) {
                    Text(stringResource(R.string.outlets))

                }
            }
            item {
                AddStepCard(
                    onClick = { updateScreen(AddStepScreen.NearByProducingPlaceListPanel) },
                    showChevron = true
                ) {
                    Text(stringResource(R.string.producing_place))

                }
            }

            // The loop runs inside the LazyColumn builder and adds one unkeyed item per
            // definition. An empty list therefore leaves only the fixed cards.
            for (definition in poiDefinitions) {
                item {
                    AddStepCard(
                        image = {
                            if (definition.logoSvg == null) {
                                // Used when the definition has no SVG logo. It receives the same
                                // sized and clipped modifier as a real logo.
                                DefaultIcon(it)
                            } else {
                                // The logo is rendered through getImage(100) and converted to an
                                // ImageBitmap while this item composes.
                                Image(bitmap = definition.getImage(100).asImageBitmap(),
                                    null,
                                    modifier = it
                                )
                            }
                        },
                        onClick = { updateScreen(AddStepScreen.PoiListPanel(definition)) },
                        showChevron = true

                    ) {
                        Text(
                            definition.label,
                        )
                    }
                }
            }
        }

    }
}

/**
 * A 70 dp tall rounded row with an optional leading image, flexible content and an optional
 * chevron. Passing null for image drops both the image and its 15 dp spacer.
 */
@Composable
fun AddStepCard(
    image: (@Composable (modifier: Modifier) -> Unit)? = {
        Image(
            painter = painterResource(R.drawable.icon_logo),
            null,
            modifier = it
        )
    },
    onClick: () -> Unit,
    isSelected: Boolean = false,
    showChevron: Boolean,
    content: @Composable (() -> Unit)
) {
    // Selection changes three values together: a selected card gets a 4 dp dark border on the
    // medium background, and an unselected one gets a 1 dp light border on the lightest
    // background.
    val borderSize = if (isSelected) 4.dp else 1.dp
    val borderColor = if (isSelected) BorderColors.dark else BorderColors.light
    val backgroundColor = if (isSelected) BackgroundColors.medium else BackgroundColors.lightest

    // Content text defaults to 18 sp within the card unless the caller sets its own style.
    CompositionLocalProvider(LocalTextStyle provides LocalTextStyle.current.copy(fontSize = 18.sp)) {
        val interactionSource = remember { MutableInteractionSource() }
        // Padding comes before clip and clickable, so the 4 dp vertical gaps lie outside the tap
        // area. The clip comes before clickable, so the ripple stays inside the squircle shape.
        Box(
            modifier = Modifier
                .padding(vertical = 4.dp)
                .clip(shape = mediumSquircle)
                .clickable(
                    interactionSource = interactionSource,
                    indication = if (showChevron) ripple(bounded = true) else null,
                    onClick = onClick
                )
                .height(70.dp)
                .fillMaxWidth()
                .background(backgroundColor, shape = mediumSquircle)
                .border(
                    width = borderSize,
                    borderColor,
                    shape = mediumSquircle
                )
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
            ) {
                if (image != null) {
                    image(
                        Modifier
                            // 95 pixels, converted to dp with the current density
                            .size(with(LocalDensity.current) { 95.toDp() })
                            .background(Color(0xFFEBEBEB), shape = mediumSquircle)
                            .clip(shape = mediumSquircle)
                    )

                    // With an image, this 15 dp gap plus the 5 dp one below puts 20 dp between the
                    // image and the content. Without an image, only the 5 dp gap remains.
                    VerticalDivider(
                        thickness = 15.dp,
                        color = Color.Transparent
                    )
                }
                VerticalDivider(
                    thickness = 5.dp,
                    color = Color.Transparent
                )
                // weight(1f) lets the content take all remaining width, which keeps the chevron
                // pinned to the end of the row.
                Box(
                    modifier = Modifier.weight(1f)
                ) {
                    content()
                }


                if (showChevron) {
                    // The chevron is 40 dp tall with 6 dp end padding, tinted with the dark icon
                    // colour.
                    Icon(
                        painterResource(R.drawable.chevron_right),
                        null,
                        modifier = Modifier
                            .height(40.dp)
                            .padding(end = 6.dp),
                        tint = IconColors.dark
                    )
                }
            }
        }
    }
}


/**
 * Draws the pin drawable with the 5 dp padding added after the caller's modifier. The pin is
 * therefore inset inside the grey squircle box that AddStepCard sizes.
 */
@Composable
fun DefaultIcon(modifier: Modifier) {

    Image(
        painter = painterResource(R.drawable.ic_pin_2),
        null,
        modifier = modifier
            .padding(5.dp)
    )
}
