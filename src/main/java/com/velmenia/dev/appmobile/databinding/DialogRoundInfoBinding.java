/*
 * Gives typed access to the views of a round information dialog layout: close and info images,
 * label and count text views for containers, events and segments, text views for the round,
 * planned date and stream, several grouping layouts, and a RecyclerView. inflate passes the new
 * root to bind, which runs eighteen lookups by id in a fixed order and throws for the first one
 * that finds nothing. Each public field comes from its own lookup, and the root is kept only in
 * the private rootView returned by getRoot. The class writes no text and sets no adapter; it only
 * holds references.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class DialogRoundInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as TextView; an int passed to its setText is read as a string resource id, not shown as
   * a number.
   */
  @NonNull
  public final TextView countContainerInRound;

  @NonNull
  public final TextView countEventInRound;

  @NonNull
  public final TextView countSegmentInRound;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final TextView labelCountContainer;

  @NonNull
  public final TextView labelCountEvent;

  @NonNull
  public final TextView labelCountSegment;

  @NonNull
  public final TextView labelRound;

  @NonNull
  public final LinearLayout mainLayoutCount;

  @NonNull
  public final TextView plannedDate;

  /**
   * Bound without an adapter or layout manager; this class sets neither, so the list shows nothing
   * until a caller provides them.
   */
  @NonNull
  public final RecyclerView recyclerviewPoiListSelectFragment;

  @NonNull
  public final TextView streamRound;

  /**
   * Looked up as ConstraintLayout; a view of another type under this id fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleListRoutePart;

  @NonNull
  public final LinearLayout totalCountContainersLayout;

  @NonNull
  public final LinearLayout totalCountEventsLayout;

  @NonNull
  public final LinearLayout totalCountSegmentLayout;

  private DialogRoundInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView countContainerInRound,
      @NonNull TextView countEventInRound, @NonNull TextView countSegmentInRound,
      @NonNull ImageView imgInfo, @NonNull TextView labelCountContainer,
      @NonNull TextView labelCountEvent, @NonNull TextView labelCountSegment,
      @NonNull TextView labelRound, @NonNull LinearLayout mainLayoutCount,
      @NonNull TextView plannedDate, @NonNull RecyclerView recyclerviewPoiListSelectFragment,
      @NonNull TextView streamRound, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView titleListRoutePart, @NonNull LinearLayout totalCountContainersLayout,
      @NonNull LinearLayout totalCountEventsLayout,
      @NonNull LinearLayout totalCountSegmentLayout) {
    // Only bind calls this private constructor, so every view it receives has already passed a
    // null check.
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.countContainerInRound = countContainerInRound;
    this.countEventInRound = countEventInRound;
    this.countSegmentInRound = countSegmentInRound;
    this.imgInfo = imgInfo;
    this.labelCountContainer = labelCountContainer;
    this.labelCountEvent = labelCountEvent;
    this.labelCountSegment = labelCountSegment;
    this.labelRound = labelRound;
    this.mainLayoutCount = mainLayoutCount;
    this.plannedDate = plannedDate;
    this.recyclerviewPoiListSelectFragment = recyclerviewPoiListSelectFragment;
    this.streamRound = streamRound;
    this.titleLayout = titleLayout;
    this.titleListRoutePart = titleListRoutePart;
    this.totalCountContainersLayout = totalCountContainersLayout;
    this.totalCountEventsLayout = totalCountEventsLayout;
    this.totalCountSegmentLayout = totalCountSegmentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoundInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the root has no container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoundInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to addView so that bind always gets the inflated root; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_round_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoundInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that on a break it names the missing view. Lookups go
    // in field order, so with closeButton and plannedDate both absent the message names
    // closeButton only, and later views are never searched.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countContainerInRound;
      TextView countContainerInRound = ViewBindings.findChildViewById(rootView, id);
      if (countContainerInRound == null) {
        break missingId;
      }

      id = R.id.countEventInRound;
      TextView countEventInRound = ViewBindings.findChildViewById(rootView, id);
      if (countEventInRound == null) {
        break missingId;
      }

      id = R.id.countSegmentInRound;
      TextView countSegmentInRound = ViewBindings.findChildViewById(rootView, id);
      if (countSegmentInRound == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.labelCountContainer;
      TextView labelCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelCountContainer == null) {
        break missingId;
      }

      id = R.id.labelCountEvent;
      TextView labelCountEvent = ViewBindings.findChildViewById(rootView, id);
      if (labelCountEvent == null) {
        break missingId;
      }

      id = R.id.labelCountSegment;
      TextView labelCountSegment = ViewBindings.findChildViewById(rootView, id);
      if (labelCountSegment == null) {
        break missingId;
      }

      id = R.id.labelRound;
      TextView labelRound = ViewBindings.findChildViewById(rootView, id);
      if (labelRound == null) {
        break missingId;
      }

      id = R.id.mainLayoutCount;
      LinearLayout mainLayoutCount = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutCount == null) {
        break missingId;
      }

      id = R.id.plannedDate;
      TextView plannedDate = ViewBindings.findChildViewById(rootView, id);
      if (plannedDate == null) {
        break missingId;
      }

      id = R.id.recyclerviewPoiListSelectFragment;
      // A null here means the layout lacks this id, and the eleven views found before it are not
      // returned.
      RecyclerView recyclerviewPoiListSelectFragment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPoiListSelectFragment == null) {
        break missingId;
      }

      id = R.id.streamRound;
      TextView streamRound = ViewBindings.findChildViewById(rootView, id);
      if (streamRound == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleListRoutePart;
      TextView titleListRoutePart = ViewBindings.findChildViewById(rootView, id);
      if (titleListRoutePart == null) {
        break missingId;
      }

      id = R.id.totalCountContainersLayout;
      LinearLayout totalCountContainersLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalCountContainersLayout == null) {
        break missingId;
      }

      id = R.id.totalCountEventsLayout;
      LinearLayout totalCountEventsLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalCountEventsLayout == null) {
        break missingId;
      }

      id = R.id.totalCountSegmentLayout;
      LinearLayout totalCountSegmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalCountSegmentLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; the root is cast to ConstraintLayout
      // here, so a root of another type fails after every child was found.
      return new DialogRoundInfoBinding((ConstraintLayout) rootView, closeButton,
          countContainerInRound, countEventInRound, countSegmentInRound, imgInfo,
          labelCountContainer, labelCountEvent, labelCountSegment, labelRound, mainLayoutCount,
          plannedDate, recyclerviewPoiListSelectFragment, streamRound, titleLayout,
          titleListRoutePart, totalCountContainersLayout, totalCountEventsLayout,
          totalCountSegmentLayout);
    }
    // getResourceName maps the id left by the break to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
