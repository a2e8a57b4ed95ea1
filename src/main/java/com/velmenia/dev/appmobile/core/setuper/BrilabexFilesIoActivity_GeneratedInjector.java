package com.velmenia.dev.appmobile.core.setuper;

/**
 * Lets a component fill the fields of an existing BrilabexFilesIoActivity instance.
 */
public interface BrilabexFilesIoActivity_GeneratedInjector {
  void injectBrilabexFilesIoActivity(BrilabexFilesIoActivity brilabexFilesIoActivity);
}
