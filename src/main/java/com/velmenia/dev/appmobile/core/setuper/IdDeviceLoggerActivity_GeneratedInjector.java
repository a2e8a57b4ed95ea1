/*
 * Declares the hook a Dagger component uses to fill an IdDeviceLoggerActivity's fields.
 */
package com.velmenia.dev.appmobile.core.setuper;

public interface IdDeviceLoggerActivity_GeneratedInjector {
  void injectIdDeviceLoggerActivity(IdDeviceLoggerActivity idDeviceLoggerActivity);
}
