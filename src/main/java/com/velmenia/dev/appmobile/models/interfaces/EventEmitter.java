/*
 * Contract for an object that tracks emitted events: it checks and cancels them by type
 * (cancelling takes a NavigationActivity), adds new ones, looks one up by type and id, and lists
 * emitted events and event definitions.
 */
package com.velmenia.dev.appmobile.models.interfaces;

import com.velmenia.dev.appmobile.activities.NavigationActivity;
import com.velmenia.dev.appmobile.models.ApiEventDefinition;
import com.velmenia.dev.appmobile.models.EmittedEvent;
import com.velmenia.dev.appmobile.utils.ExtArrayList;

public interface EventEmitter {
    boolean hasEmittedEvent(String type);
    void cancelEvent(String type, NavigationActivity activity);
    void addEvent(EmittedEvent event);
    ExtArrayList<EmittedEvent> getEmittedEvents();
    ExtArrayList<ApiEventDefinition> getEventDefinitions();
    EmittedEvent getEvent(String type, String id);
}
