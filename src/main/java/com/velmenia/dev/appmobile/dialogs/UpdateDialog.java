/*
 * Shows an update popup with a "required" notice and a list of change lines, and offers update and
 * cancel buttons. The choice is reported to an UpdateActionListener: pressing update reports true,
 * and any dismissal reports false. After update is pressed, onDownloadProgressChange drives the
 * progress bar and status text from a background caller by posting to the UI thread. At 100 it
 * switches to an install message.
 */
package com.velmenia.dev.appmobile.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velmenia.dev.appmobile.R;
import com.velmenia.dev.appmobile.activities.BaseActivity;

import kotlin.Unit;

public class UpdateDialog {

    /**
     * Receives true when update is pressed, and false on every dismissal, whether from the cancel
     * button, dismiss() or the popup losing focus.
     */
    public interface UpdateActionListener {
        void onUpdateAction(boolean isAction);
    }

    final PopupWindow popupWindow;
    final BaseActivity baseActivity;

    final ProgressBar progressBar;
    final TextView updateStateTextView;

    final View view;
    final View rootView;

    public UpdateDialog(View rootView, BaseActivity baseActivity, UpdateActionListener updateActionListener) {
        this.rootView = rootView;
        this.baseActivity = baseActivity;

        LayoutInflater inflater = (LayoutInflater) rootView.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the PopupWindow provides the window the view is attached
        // to.
        view = inflater.inflate(R.layout.dialog_update, null);

        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setElevation(40);

        progressBar = view.findViewById(R.id.downloadProgressBar);
        updateStateTextView = view.findViewById(R.id.updateState);

        Button updateButton = view.findViewById(R.id.validateButton);
        // Disables the button so the listener cannot be triggered twice. It also resets the bar to
        // a determinate 0 and the text to "downloading 0" before notifying the listener.
        updateButton.setOnClickListener(view -> {
            updateButton.setEnabled(false);
            updateStateTextView.setText(String.format(baseActivity.getString(R.string.downloading), 0));
            progressBar.setIndeterminate(false);
            progressBar.setProgress(0);
            updateActionListener.onUpdateAction(true);
        });

        Button cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(view -> popupWindow.dismiss());

        // Dismissal always reports false, so a listener that already started a download also
        // receives false if the popup is closed later.
        popupWindow.setOnDismissListener(() -> updateActionListener.onUpdateAction(false));
    }

    public void show(boolean isUpdateRequired, String[] changes) {

        View updateRequiredTextView = view.findViewById(R.id.updateRequiredTextView);

        updateRequiredTextView.setVisibility(isUpdateRequired ? View.VISIBLE : View.GONE);

        if (changes != null) {
            LinearLayout changesListLayout = view.findViewById(R.id.changesLinearLayout);
            // Cleared so repeated show calls do not stack entries; with null changes the previous
            // list is left as it was.
            changesListLayout.removeAllViews();

            for (String change: changes) {
                TextView changeTextView = new TextView(rootView.getContext());
                changeTextView.setText(change);
                changesListLayout.addView(changeTextView);
            }
        }

        // A second show while the popup is visible only refreshes its content, and nothing is
        // shown while the activity is in the background.
        if (baseActivity.isForeground && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        if (baseActivity.isForeground && popupWindow.isShowing()) {
            // Posted to the UI thread so it can be called from the download's thread.
            baseActivity.runOnUiThread(popupWindow::dismiss);
        }
    }

    public Unit onDownloadProgressChange(int progress) {
        if (!baseActivity.isForeground) {
            return Unit.INSTANCE;
        }

        // Compares against the bar's current value, which changes only once a posted update runs,
        // so a repeated value can still post twice.
        if (progress == progressBar.getProgress()) {
            return Unit.INSTANCE;
        }

        baseActivity.runOnUiThread(() -> {
            progressBar.setProgress(progress);
            updateStateTextView.setText(String.format(baseActivity.getString(R.string.downloading), progress));

            // At 100 the bar turns indeterminate, and the install message replaces the downloading
            // text set just above.
            if (progress == 100) {
                progressBar.setIndeterminate(true);
                updateStateTextView.setText(R.string.launching_install);
            }
        });
        return Unit.INSTANCE;
    }
}
