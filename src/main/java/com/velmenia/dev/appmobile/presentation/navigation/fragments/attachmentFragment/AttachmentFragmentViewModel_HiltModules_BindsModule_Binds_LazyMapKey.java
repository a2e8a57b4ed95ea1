package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment;

/**
 * Holds the class name used as lazy map key for AttachmentFragmentViewModel in the @Binds module.
 */
public final class AttachmentFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must match the view model's fully qualified name exactly, or the lazy key lookup misses it.
   */
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentViewModel";

  static AttachmentFragmentViewModel keepFieldType;
}
