/*
 * Holds typed references to the views of the toolbar_webview layout so callers avoid repeated ID
 * lookups. Both inflate overloads inflate the layout and pass the root to bind, which can also be
 * called directly on an already inflated view. The root is itself the Toolbar, so getRoot and the
 * toolbar field return the same object. An instance exists only once all four child lookups
 * succeed.
 */
package com.brilabex.aura.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilabex.aura.R;

public final class ToolbarWebviewBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatImageView toolbarLockImageOverride;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final LinearLayout toolbarTitleClickable;

    @NonNull
    public final TextView toolbarUrl;

    private ToolbarWebviewBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
                                  @NonNull AppCompatImageView toolbarLockImageOverride,
                                  @NonNull TextView toolbarTitle,
                                  @NonNull LinearLayout toolbarTitleClickable,
                                  @NonNull TextView toolbarUrl) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarLockImageOverride = toolbarLockImageOverride;
        this.toolbarTitle = toolbarTitle;
        this.toolbarTitleClickable = toolbarTitleClickable;
        this.toolbarUrl = toolbarUrl;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the new view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view separately, while still
        // passing parent so the root's layout params are generated for it. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.toolbar_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarWebviewBinding bind(@NonNull View rootView) {
        // The layout root must be a Toolbar, and this cast runs before any child lookup.
        Toolbar toolbar = (Toolbar) rootView;

        int id;
        // Lookups run in a fixed order and id holds the ID being tried, so breaking out leaves id
        // naming the first missing view. For example, if toolbar_title is absent, toolbar_url is
        // never searched.
        missingId: {
            id = R.id.toolbar_lock_image_override;
            AppCompatImageView toolbarLockImageOverride = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLockImageOverride == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.toolbar_title_clickable;
            LinearLayout toolbarTitleClickable = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitleClickable == null) {
                break missingId;
            }

            id = R.id.toolbar_url;
            TextView toolbarUrl = ViewBindings.findChildViewById(rootView, id);
            if (toolbarUrl == null) {
                break missingId;
            }

            return new ToolbarWebviewBinding((Toolbar) rootView, toolbar, toolbarLockImageOverride,
                    toolbarTitle, toolbarTitleClickable, toolbarUrl);
        }
        // Turns the integer ID into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
