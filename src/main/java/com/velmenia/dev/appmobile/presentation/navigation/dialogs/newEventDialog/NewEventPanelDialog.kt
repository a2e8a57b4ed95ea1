/*
 * Composables for a two-level panel where the user picks an event definition to create. The root
 * list shows categories and definitions with no category; tapping a category crossfades to the
 * definitions whose category id matches. The current screen and the selection are held in
 * NewEventPanelDialog and passed down, and Validate is enabled only while a definition is
 * selected. Validation goes to viewModel.onEventValidation, and the ViewModel answers through
 * flows that this dialog collects: an attachment dialog, a confirmation popup and an error toast.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory.EventCategory
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.addMultipleAttachmentDialog.AddMultipleAttachmentDialog
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalNotificationPopupEventBus
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelDialogScaffold
import com.velmenia.dev.appmobile.presentation.shared.lib.EllipsisText
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NewEventNotificationPopup
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.IconColors
import com.velmenia.dev.appmobile.presentation.theme.TextColors
import com.velmenia.dev.appmobile.presentation.theme.mediumSquircle
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.compose.getFragmentManager
import com.velmenia.dev.appmobile.utils.extensions.SvgString
import com.velmenia.dev.appmobile.utils.extensions.ToastType
import com.velmenia.dev.appmobile.utils.extensions.getActivity
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import com.velmenia.dev.appmobile.utils.extensions.showToast
import com.velmenia.dev.appmobile.utils.extensions.toBitmap

/**
 * Hosts the screen state and the selection, and turns ViewModel flow emissions into side effects.
 * eventState is pushed to the ViewModel once, and onEventCreated runs only after the user accepts
 * the confirmation popup.
 */
@Composable
fun NewEventPanelDialog(
    dismiss: () -> Unit,
    eventState: EventState,
    onEventCreated: () -> Unit = {},
    viewModel: NewEventPanelDialogViewModel,
) {
    // Context, fragment manager and popup bus are read here, during composition, so the collector
    // lambdas below can use them.
    val context = LocalContext.current
    val fragmentManager = getFragmentManager()
    val notificationPopupEventBus = LocalNotificationPopupEventBus.current

    // Plain remember, so every new entry into composition starts on the root list.
    val newEventScreen = remember { mutableStateOf<NewEventScreen>(NewEventScreen.Root) }
    // Shared by both screens and kept when a category is opened; only the back action of a
    // category list resets it to null.
    val selectedEventDefinition = remember { mutableStateOf<EventDefinition?>(null) }

    // Both lists start empty until their flows emit, so the empty-state text can appear before
    // data arrives.
    val eventCategories by viewModel.eventCategories.collectAsStateWithLifecycle(emptyList())
    val eventDefinitions by viewModel.eventDefinitions.collectAsStateWithLifecycle(emptyList())

    // With no fragment manager the emission is ignored and no dialog is shown; the dialog's
    // dismiss result is passed on as isNeededPlural.
    viewModel.showAddMultipleAttachmentDialog.collectAsEffect { newEventWithEvent ->
        fragmentManager?.let {
            AddMultipleAttachmentDialog
                .getInstance(newEventWithEvent.newEvent.id) { isNeededPlural ->
                    viewModel.onDismissAttachmentDialog(isNeededPlural)
                }
                .show(it, "AddMultipleAttachmentDialog")
        }
    }
    // Closes the panel and asks the user to confirm the new event in a notification popup
    viewModel.eventReadyToCreate.collectAsEffect { newEventInCreationWithEventDefinition ->
        notificationPopupEventBus.show { dismissNotification ->
            val newEvent = newEventInCreationWithEventDefinition.first
            // The pair's first item is the event being built; its second is the definition that
            // supplies the popup's label and logo.
            val eventDefinition = newEventInCreationWithEventDefinition.second
            // The logo SVG is turned into a bitmap at size 250, and a null logo is passed on as an
            // empty string.
            NewEventNotificationPopup(
                eventDefinition.label,
                SvgString(eventDefinition.logoSvg.orEmpty()).toBitmap(250)
            ) { isValidated ->
                viewModel.validateEventCreation(isValidated, newEvent)
                // The ViewModel hears both accept and reject, while the caller's onEventCreated
                // runs only on accept, after that call.
                if (isValidated) {
                    onEventCreated()
                }
                // The popup closes in both cases.
                dismissNotification()
            }
        }
        // The panel closes as soon as the popup is requested, not when the user answers; the popup
        // is shown through the bus, so its callbacks still reach the ViewModel.
        dismiss()
    }

    // If no activity can be found from the context, the message is dropped.
    viewModel.error.collectAsEffect { message ->
        context.getActivity()?.showToast(message, ToastType.ERROR, 1)
    }

    // Keyed on Unit, so this runs once per entry into composition; later changes to the eventState
    // argument are not passed on.
    LaunchedEffect(Unit) {
        viewModel.updateEventState(eventState)
    }

    Box {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundColors.light)
                .padding(horizontal = 20.dp),
        ) {
            // Switches between the two lists with a 100 ms fade.
            Crossfade(
                targetState = newEventScreen.value,
                animationSpec = tween(durationMillis = 100)
            ) { screen ->
                when (screen) {
                    is NewEventScreen.Root -> {
                        // Recomputed only when the definitions list changes; for example,
                        // definitions A (no category) and B (category 3) leave only A on the root
                        // list.
                        val eventDefinitionListWithoutCategory = remember(eventDefinitions) {
                            eventDefinitions.filter { it.idEventCategory == null }
                        }
                        EventRootList(
                            eventCategories, eventDefinitionListWithoutCategory,
                            { selectedScreen -> newEventScreen.value = selectedScreen },
                            selectedEventDefinition.value,
                            { eventDefinition -> selectedEventDefinition.value = eventDefinition },
                            dismiss
                        ) {
                            // The let is a guard only, since the Validate button is disabled while
                            // nothing is selected.
                            selectedEventDefinition.value?.let { eventDefinition ->
                                viewModel.onEventValidation(eventDefinition)
                            }
                        }
                    }

                    is NewEventScreen.EventListPanel -> {
                        val eventDefinitionList = remember(eventDefinitions) {
                            // With the same example, opening category 3 shows only B.
                            eventDefinitions.filter { it.idEventCategory == screen.eventCategory.id }
                        }
                        EventList(
                            eventDefinitionList,
                            {
                                // Back returns to the root list and clears the selection, which
                                // disables Validate again.
                                newEventScreen.value = NewEventScreen.Root
                                selectedEventDefinition.value = null
                            },
                            selectedEventDefinition.value,
                            { eventDefinition -> selectedEventDefinition.value = eventDefinition },
                            dismiss
                        ) {
                            selectedEventDefinition.value?.let { eventDefinition ->
                                viewModel.onEventValidation(eventDefinition)
                            }
                        }
                    }
                }
            }
        }
    }

}

@Composable
fun EventRootList(
    eventCategories: List<EventCategory>,
    eventsWithoutCategory: List<EventDefinition>,
    updateScreen: (newEventScreen: NewEventScreen) -> Unit,
    selected: EventDefinition?,
    setSelectedEventDefinition: (EventDefinition) -> Unit,
    dismiss: () -> Unit,
    onValidateClick: () -> Unit,
) {
    // The positive button does not close the panel; the panel closes when the ViewModel emits
    // eventReadyToCreate.
    PanelDialogScaffold(
        headerLabel = stringResource(R.string.new_event_header).uppercase(),
        dismiss = dismiss,
        isPositiveClickEnabled = selected.isNotNull(),
        isLoading = false,
        dismissOnPositiveButtonClick = false,
        onPositiveButtonClick = onValidateClick,
        positiveButtonLabelRes = R.string.validate
    ) {
        LazyColumn {
            items(eventCategories) { eventCategory ->
                EventCategoryCard(
                    onClick = { updateScreen(NewEventScreen.EventListPanel(eventCategory)) },
                    label = eventCategory.label
                )
            }
            // An invisible divider separates the two groups only when both have entries.
            if (eventCategories.isNotEmpty() && eventsWithoutCategory.isNotEmpty()) {
                item {
                    VerticalDivider(thickness = 8.dp, color = Color.Transparent)
                }
            }
            items(eventsWithoutCategory) { eventDefinition ->
                EventCard(
                    onClick = { setSelectedEventDefinition(eventDefinition) },
                    isSelected = eventDefinition == selected,
                    label = eventDefinition.label
                )
            }
        }
        // Drawn in the scaffold after the list, and only when neither group has anything to show.
        if (eventCategories.isEmpty() && eventsWithoutCategory.isEmpty()) {
            Box(Modifier.fillMaxSize()) {
                Text(
                    text = stringResource(R.string.no_event),
                    color = TextColors.medium,
                    fontSize = 15.sp,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}

@Composable
fun EventList(
    events: List<EventDefinition>,
    onBackClicked: (() -> Unit)?,
    selected: EventDefinition?,
    setSelectedEventDefinition: (EventDefinition) -> Unit,
    dismiss: () -> Unit,
    onValidateClick: () -> Unit,
) {
    // Same scaffold as the root, but the header is not uppercased, and the negative button acts as
    // back through onBackClicked.
    PanelDialogScaffold(
        headerLabel = stringResource(R.string.new_event_header),
        positiveButtonLabelRes = R.string.validate,
        dismiss = dismiss,
        isPositiveClickEnabled = selected.isNotNull(),
        isLoading = false,
        dismissOnPositiveButtonClick = false,
        onPositiveButtonClick = onValidateClick,
        onNegativeButtonClick = onBackClicked
    ) {
        LazyColumn {
            items(events) { eventDefinition ->
                EventCard(
                    onClick = { setSelectedEventDefinition(eventDefinition) },
                    isSelected = eventDefinition == selected,
                    label = eventDefinition.label
                )
            }
        }

        // Empty state for a category with no definitions.
        if (events.isEmpty()) {
            Box(Modifier.fillMaxSize()) {
                Text(
                    text = stringResource(R.string.no_event),
                    color = TextColors.medium,
                    fontSize = 15.sp,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}

/**
 * Category cards show a chevron and a ripple; they open a list and are never shown as selected
 * here.
 */
@Composable
fun EventCategoryCard(
    image: @Composable ((imageModifier: Modifier) -> Unit) = {},
    onClick: () -> Unit,
    isSelected: Boolean = false,
    label: String
) {
    // The default image is a non-null empty lambda, so the 15 dp image spacer is still laid out
    // even though nothing is drawn.
    EventEntityCard(image, onClick, isSelected, true, label)
}

/**
 * Selectable definition card with no chevron and no ripple; it shows its state only through the
 * border and background.
 */
@Composable
fun EventCard(
    image: @Composable ((imageModifier: Modifier) -> Unit)? = {},
    onClick: () -> Unit,
    isSelected: Boolean = false,
    label: String
) {
    // Passing image = null here removes the image slot and its spacer; the default empty lambda
    // keeps the spacer.
    EventEntityCard(image, onClick, isSelected, false, label)
}

@Composable
fun EventEntityCard(
    image: @Composable ((imageModifier: Modifier) -> Unit)? = {},
    onClick: () -> Unit,
    isSelected: Boolean = false,
    showChevron: Boolean,
    label: String
) {
    // Selected cards get a 4 dp dark border on a medium background; other cards get 1 dp light on
    // lightest.
    val borderSize =
        if (isSelected) 4.dp else 1.dp
    val borderColor =
        if (isSelected) BorderColors.dark else BorderColors.light
    val backgroundColor =
        if (isSelected) BackgroundColors.medium else BackgroundColors.lightest

    // Remembered so the same interaction source survives recomposition.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // The vertical padding sits outside the clip and the click area, so the 4 dp gaps between
    // cards do not react to taps; the clip comes before clickable, so the ripple stays inside the
    // squircle.
    Box(
        Modifier
            .padding(vertical = 4.dp)
            .clip(mediumSquircle)
            .clickable(interactionSource, if (showChevron) ripple(bounded = true) else null, onClick = onClick)
            .height(70.dp)
            .fillMaxWidth()
            .background(
                backgroundColor,
                mediumSquircle
            )
            .border(
                borderSize,
                borderColor,
                mediumSquircle
            ),
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null image skips both the image box and its 15 dp spacer.
            if (image != null) {
                image(
                    Modifier
                        .size(LocalDensity.current.run { 95.toDp() })
                        .background(Color(0xFFEBEBEB), mediumSquircle)
                        .clip(mediumSquircle),
                )
                VerticalDivider(thickness = 15.dp, color = Color.Transparent)
            }
            // A 5 dp gap always separates the label from the start or from the image.
            VerticalDivider(thickness = 5.dp, color = Color.Transparent)
            // The weight gives the label all the width left over, which keeps the chevron at the
            // end, while EllipsisText keeps long labels to that width.
            Box(Modifier.weight(1f)) {
                EllipsisText(
                    text = label,
                    style = LocalTextStyle.current.copy(
                        fontSize = 18.sp,
                    )
                )
            }
            // The chevron appears on category cards only.
            if (showChevron) {
                Icon(
                    painter = painterResource(R.drawable.chevron_right),
                    contentDescription = null,
                    modifier = Modifier
                        .height(40.dp)
                        .padding(
                            top = 0.dp,
                            start = 0.dp,
                            end = 6.dp,
                            bottom = 0.dp
                        ),
                    tint = IconColors.dark
                )
            }
        }
    }
}

/**
 * Fits the card's image slot: it takes the size, background and clip modifier from the card and
 * adds 5 dp of inner padding around the pin drawable.
 */
@Composable
fun DefaultIcon(modifier: Modifier) {
    Image(
        painterResource(R.drawable.ic_pin_2),
        null,
        modifier.padding(5.dp)
    )
}
