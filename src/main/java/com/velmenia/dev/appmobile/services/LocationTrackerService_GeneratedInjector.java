/*
 * Declares the hook through which a component injects a LocationTrackerService instance.
 */
package com.velmenia.dev.appmobile.services;

public interface LocationTrackerService_GeneratedInjector {
  void injectLocationTrackerService(LocationTrackerService locationTrackerService);
}
