/*
 * Keeps a route notification in step with the latest instruction, drawing the same sign, text and
 * distance into a small and a big RemoteViews layout. setInstruction hands the instruction to one
 * shared runnable posted on the UI thread of BrilabexMain's activity. That runnable copies it into
 * fields and redraws only while showNotification(true) is in effect. If posting the notification
 * ever throws, the controller disables itself: later instructions and show requests are ignored,
 * though cancelling still runs.
 */
package com.brilabex.aura.notification.route;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.brilabex.aura.R;
import com.brilabex.aura.BrilabexApplication;
import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.utils.GuiUtils;

public class RouteNotificationController {

	private final SetRouteNotificationRunnable mRunnable = new SetRouteNotificationRunnable();

	private final Context mContext;

	private RemoteViews mBigNotificationView;
	private RemoteViews mSmallNotificationView;

	private int mInstructionDrawable;
	private Spanned mInstructionText;
	private String mInstructionDistance;

	private boolean mShow;
	private boolean mDisabled;

	public RouteNotificationController(Context context) {
		mContext = context;

		mShow = false;
		mDisabled = false;

		mBigNotificationView = new RemoteViews(mContext.getPackageName(), R.layout.notification_route);
		mSmallNotificationView = new RemoteViews(mContext.getPackageName(), R.layout.notification_route_small);
	}

	private void refreshNotificationView(RemoteViews notificationView, int resId, String distance, Spanned text) {
		try {
			// A null or empty distance hides the distance view instead of leaving the previous
			// value on screen.
			if (TextUtils.isEmpty(distance)) {
				notificationView.setViewVisibility(R.id.routeNotificationDistance, View.GONE);
			} else {
				notificationView.setViewVisibility(R.id.routeNotificationDistance, View.VISIBLE);
				notificationView.setTextViewText(R.id.routeNotificationDistance, distance);
			}

			notificationView.setTextViewText(R.id.routeNotificationInstruction, text);
			// A drawable id of 0, which getCommandDrawable returns for unmapped commands, is
			// replaced by the app bar icon.
			notificationView.setImageViewResource(R.id.routeNotificationSign,
					resId == 0 ? R.drawable.brilabex_bar : resId);

		} catch (Exception e) {
			BrilabexApplication.logException(e);
		}
	}

	private void refreshRouteNotification() {
		refreshNotificationView(mSmallNotificationView, mInstructionDrawable,
				mInstructionDistance, mInstructionText);

		refreshNotificationView(mBigNotificationView, mInstructionDrawable,
				mInstructionDistance, mInstructionText);

		try {
			GuiUtils.showRouteNotification(mContext, mInstructionDrawable,
					mBigNotificationView, mSmallNotificationView);
		} catch (Throwable e) {
			// Any failure here switches the controller off for good, because nothing in this class
			// resets mDisabled.
			mDisabled = true;
		}
	}

	public void setInstruction(RouteNotificationInstruction instruction) {
		if (!mDisabled) {
			// There is only one runnable, so a second call before the first post runs overwrites
			// its instruction, and both runs then apply the newer one.
			mRunnable.instruction = instruction;
			if (BrilabexMain.getActivity() != null) {
				BrilabexMain.getActivity().runOnUiThread(mRunnable);
			}
		}
	}

	public void showNotification(boolean show) {
		mShow = show;
		if (!mShow)
			GuiUtils.cancelRouteNotification(mContext);
		else {
			if (!mDisabled)
				refreshRouteNotification();
		}
	}

	private class SetRouteNotificationRunnable implements Runnable {

		RouteNotificationInstruction instruction;

		@Override
		public void run() {
			mInstructionDrawable = instruction.getCommandDrawable();
			mInstructionText = Html.fromHtml(instruction.text);
			mInstructionDistance = instruction.distance;

			if (mShow)
				refreshRouteNotification();
		}
	}
}
