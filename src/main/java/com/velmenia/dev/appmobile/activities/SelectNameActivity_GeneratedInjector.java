/*
 * Lets ActivityC, which implements it, inject a SelectNameActivity's dependencies.
 */
package com.velmenia.dev.appmobile.activities;

public interface SelectNameActivity_GeneratedInjector {
  void injectSelectNameActivity(SelectNameActivity selectNameActivity);
}
