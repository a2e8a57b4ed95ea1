/*
 * Lets SingletonC, which implements it, inject dependencies into UnicoApplication.
 */
package com.velmenia.dev.appmobile;

public interface UnicoApplication_GeneratedInjector {
  void injectUnicoApplication(UnicoApplication unicoApplication);
}
