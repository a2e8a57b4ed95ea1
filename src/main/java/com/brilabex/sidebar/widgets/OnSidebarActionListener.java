package com.brilabex.sidebar.widgets;

import android.os.Bundle;

/** Told when the user acts on a sidebar widget. */
public interface OnSidebarActionListener {
    void onSidebarAction(Widget widget, int event, Bundle eventData);
}
