/*
 * Declares the method that a Hilt component implements to inject dependencies into a
 * CalculatorDialog.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog;

public interface CalculatorDialog_GeneratedInjector {
  void injectCalculatorDialog(CalculatorDialog calculatorDialog);
}
