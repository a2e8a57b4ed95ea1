/*
 * Gives typed access to the views of the dialog_camera layout: a capture button, a camera
 * PreviewView and a flash toggle inside a ConstraintLayout root. inflate creates the layout and
 * passes it to bind. bind finds the three children by id and returns a binding, or throws naming
 * the first one absent. cameraContainer and getRoot() refer to the same object.
 */
package com.velmenia.dev.appmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenia.dev.appmobile.R;

public final class DialogCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cameraCaptureButton;

  @NonNull
  public final ConstraintLayout cameraContainer;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final ToggleButton switchFlash;

  private DialogCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cameraCaptureButton, @NonNull ConstraintLayout cameraContainer,
      @NonNull PreviewView cameraPreview, @NonNull ToggleButton switchFlash) {
    this.rootView = rootView;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraContainer = cameraContainer;
    this.cameraPreview = cameraPreview;
    this.switchFlash = switchFlash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root layout, which is also the object stored in cameraContainer.
    return rootView;
  }

  @NonNull
  public static DialogCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches manually below, so bind always receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_camera, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The first child that cannot be found breaks out with id set to it; any later children are
    // not looked up.
    missingId: {
      id = R.id.camera_capture_button;
      ImageButton cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      // The container is the root view itself.
      ConstraintLayout cameraContainer = (ConstraintLayout) rootView;

      id = R.id.camera_preview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.switch_flash;
      ToggleButton switchFlash = ViewBindings.findChildViewById(rootView, id);
      if (switchFlash == null) {
        break missingId;
      }

      // This cast and the one for cameraContainer both throw ClassCastException if the root is not
      // a ConstraintLayout.
      return new DialogCameraBinding((ConstraintLayout) rootView, cameraCaptureButton,
          cameraContainer, cameraPreview, switchFlash);
    }
    // Looks up the full resource name of the failing id so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
