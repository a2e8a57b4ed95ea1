/*
 * Lets ActivityC, which implements it, inject a ConnectActivity's dependencies.
 */
package com.velmenia.dev.appmobile.activities;

public interface ConnectActivity_GeneratedInjector {
  void injectConnectActivity(ConnectActivity connectActivity);
}
