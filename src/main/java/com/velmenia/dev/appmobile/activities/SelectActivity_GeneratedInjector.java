/*
 * Lets ActivityC, which implements it, inject a SelectActivity's dependencies.
 */
package com.velmenia.dev.appmobile.activities;

public interface SelectActivity_GeneratedInjector {
  void injectSelectActivity(SelectActivity selectActivity);
}
