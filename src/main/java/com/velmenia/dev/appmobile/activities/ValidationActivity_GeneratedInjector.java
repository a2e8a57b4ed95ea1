/*
 * Lets ActivityC, which implements it, inject a ValidationActivity's dependencies.
 */
package com.velmenia.dev.appmobile.activities;

public interface ValidationActivity_GeneratedInjector {
  void injectValidationActivity(ValidationActivity validationActivity);
}
