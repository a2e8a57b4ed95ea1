/*
 * Declares the method a dependency component implements to inject an AttachmentFragment.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment;

public interface AttachmentFragment_GeneratedInjector {
  void injectAttachmentFragment(AttachmentFragment attachmentFragment);
}
