package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment;

/**
 * Holds the class name used as lazy map key for AttachmentFragmentViewModel in the @Provides module.
 */
public final class AttachmentFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the view model's fully qualified name exactly, or the lazy key lookup fails.
   */
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentViewModel";

  static AttachmentFragmentViewModel keepFieldType;
}
