/*
 * Declares one method that takes a UninavApplication, for member injection.
 */
package com.velmenia.dev.appmobile;

public interface UninavApplication_GeneratedInjector {
  void injectUninavApplication(UninavApplication uninavApplication);
}
