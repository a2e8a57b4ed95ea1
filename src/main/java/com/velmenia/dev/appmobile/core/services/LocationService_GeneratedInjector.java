/*
 * Declares the hook a Dagger component uses to fill a LocationService's fields.
 */
package com.velmenia.dev.appmobile.core.services;

public interface LocationService_GeneratedInjector {
  void injectLocationService(LocationService locationService);
}
