/*
 * Extends the base route-part layout for an event. It adds a show-more button that opens the
 * activity's event dialog. If the event has a contact, it shows the contact's name in MEDIUM-sized
 * windows only. It also shows the phone number, underlined, and a tap opens the dialer with that
 * number filled in.
 */
package com.velmenia.dev.appmobile.fragments.routePartInfo;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmenia.dev.appmobile.R;
import com.velmenia.dev.appmobile.models.event.NaviEvent;
import com.velmenia.dev.appmobile.utils.ScreenSizeUtil;

/**
 * Display information about its associated event.
 */
public class EventInfoFragment extends RoutePartInfoFragment {

    /**
     * Looked up only when the event has a contact.
     */
    TextView routePartTypeTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The cast assumes the route part is a NaviEvent; any other type throws
        // ClassCastException.
        NaviEvent naviEvent = (NaviEvent) getRoutePart();
        // A route part not found again after recreation leaves the base layout.
        if (naviEvent == null) {
            return rootView;
        }

        showMoreButton.setVisibility(View.VISIBLE);
        showMoreButton.setOnClickListener(view -> navigationActivity.getEventDialog().show(naviEvent));

        // Without a contact, the show-more button stays but no name or phone is shown.
        if (naviEvent.getContact() == null) {
            return rootView;
        }

        routePartTypeTextView = rootView.findViewById(R.id.routePartTypeTextView);

        // Only the MEDIUM window size class shows the label; every other class hides it.
        if (ScreenSizeUtil.Companion.computeWindowSizeClasses(getActivity(), getResources()) ==
                ScreenSizeUtil.WindowSize.MEDIUM) {
            routePartTypeTextView.setVisibility(View.VISIBLE);
            // The contact name set below replaces this text, so only the tint from the type color
            // remains visible.
            routePartTypeTextView.setText(getRoutePart().getTypeLabel());
            routePartTypeTextView.getBackground().setTint(getRoutePart().getTypeColor());

            routePartTypeTextView.setText(naviEvent.getContact().getFullName());
        } else {
            routePartTypeTextView.setVisibility(View.GONE);
        }

        routePartExtraTextView.setText(naviEvent.getContact().getPhone());
        // The OR adds underlining while keeping the flags already set.
        routePartExtraTextView.setPaintFlags(routePartExtraTextView.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        routePartExtraTextView.setOnClickListener(view -> {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            // The number is read again at tap time.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:" + naviEvent.getContact().getPhone()));
            startActivity(dialIntent);
        });

        return rootView;
    }
}
