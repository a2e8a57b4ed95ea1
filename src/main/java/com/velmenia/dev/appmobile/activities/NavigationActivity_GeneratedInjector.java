/*
 * Lets ActivityC, which implements it, inject a NavigationActivity's dependencies.
 */
package com.velmenia.dev.appmobile.activities;

public interface NavigationActivity_GeneratedInjector {
  void injectNavigationActivity(NavigationActivity navigationActivity);
}
