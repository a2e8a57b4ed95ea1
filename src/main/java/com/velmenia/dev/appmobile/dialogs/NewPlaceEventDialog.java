/*
 * Shows a popup that hosts an EventEmitterComponent, either for an EventEmitter the caller passes
 * in or for the dialog's own place emitter. The component draws into a RelativeLayout, and that
 * layout is the popup's content. The inner PlaceEventEmitter keeps the events picked in the popup,
 * each tagged with the device position at the moment it is created. Every call to show replaces
 * that list. When no caller emitter is given, the popup is placed relative to rootView; otherwise
 * it is centered.
 */
package com.velmenia.dev.appmobile.dialogs;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.velmenia.dev.appmobile.R;
import com.velmenia.dev.appmobile.activities.NavigationActivity;
import com.velmenia.dev.appmobile.components.EventEmitterComponent;
import com.velmenia.dev.appmobile.models.ApiEventDefinition;
import com.velmenia.dev.appmobile.models.EmittedEvent;
import com.velmenia.dev.appmobile.models.GeoPoint;
import com.velmenia.dev.appmobile.models.interfaces.EventEmitter;
import com.velmenia.dev.appmobile.utils.EventDefinitionUtil;
import com.velmenia.dev.appmobile.utils.ExtArrayList;
import com.velmenia.dev.appmobile.utils.LayoutUtil;

import javax.annotation.Nullable;

public class NewPlaceEventDialog {

    /**
     * Added to rootView's top when the place emitter is shown, so the popup opens 210 pixels above
     * the view.
     */
    private static final int POPUP_TOP_OFFSET = -210;

    final View rootView;
    final NavigationActivity navigationActivity;
    final PopupWindow popupWindow;
    final RelativeLayout relativeLayout;
    final PlaceEventEmitter placeEventEmitter;
    EventEmitterComponent eventEmitterComponent;

    ExtArrayList<EmittedEvent> events = new ExtArrayList<>();

    public NewPlaceEventDialog(View rootView, NavigationActivity navigationActivity) {
        this.rootView = rootView;
        this.navigationActivity = navigationActivity;

        // The layout must exist before both the component and the PopupWindow are built, since
        // both hold it: the component fills it and the popup displays it.
        relativeLayout = new RelativeLayout(rootView.getContext());
        eventEmitterComponent = new EventEmitterComponent(relativeLayout, navigationActivity);
        placeEventEmitter = new PlaceEventEmitter();

        // The last argument makes the popup focusable, so it receives key input such as Back.
        popupWindow = new PopupWindow(relativeLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationDialog);
        popupWindow.setElevation(40);
    }

    /**
     * A null emitter selects the inner place emitter. The events reset runs on every call, even
     * when a caller emitter is shown instead.
     */
    public void show(@Nullable EventEmitter eventEmitter) {
        /* Reset events for each new dialog shown */
        placeEventEmitter.events = new ExtArrayList<>();
        if (eventEmitter == null) {
            eventEmitterComponent.show(placeEventEmitter);
            popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY,
                    LayoutUtil.getViewRelativeLeft(rootView),
                    LayoutUtil.getViewRelativeTop(rootView) + POPUP_TOP_OFFSET);
        } else {
            eventEmitterComponent.show(eventEmitter);
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    public ExtArrayList<EmittedEvent> getEmittedEvents() {
        return events;
    }

    public class PlaceEventEmitter implements EventEmitter {

        ExtArrayList<EmittedEvent> events = new ExtArrayList<>();

        @Override
        public EmittedEvent getEvent(String eventDefinitionId, String naviEventId) {
            // The position is read when the event is created, not when it is later added.
            GeoPoint geoPoint = GeoPoint.getCurrentPosition();

            return new EmittedEvent(eventDefinitionId, geoPoint, naviEventId, null, null, null);
        }

        @Override
        public void addEvent(EmittedEvent event) {
            events.add(event);
        }

        @Override
        public void cancelEvent(String eventDefinitionId, NavigationActivity navigationActivity) {
            // Matches on definition id and takes the first hit, so with duplicate ids only one
            // event is cancelled per call.
            EmittedEvent emittedEventToCancel = events.find(event -> event.getEventDefinitionId().equals(eventDefinitionId));
            int index = events.indexOf(emittedEventToCancel);
            if (emittedEventToCancel != null && index != -1) {
                // The event leaves the list only when EmittedEvent.cancel invokes this callback,
                // not at the moment of the call.
                emittedEventToCancel.cancel(navigationActivity, () -> events.remove(emittedEventToCancel));
            }
        }

        @Override
        public boolean hasEmittedEvent(String eventDefinitionId) {
            return events.find(event -> event.getEventDefinitionId().equals(eventDefinitionId)) != null;
        }

        @Override
        public ExtArrayList<ApiEventDefinition> getEventDefinitions() {
            // Wraps the place-type definitions in a new ExtArrayList so the caller gets the
            // find-capable list type.
            return new ExtArrayList<>(EventDefinitionUtil.getEventDefinitions(ApiEventDefinition.Type.PLACE));
        }

        @Override
        public ExtArrayList<EmittedEvent> getEmittedEvents() {
            return events;
        }
    }
}
