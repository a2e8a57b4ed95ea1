/*
 * Declares the method that a Hilt component implements to inject dependencies into a
 * ContactsDialog.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.contactDialog;

public interface ContactsDialog_GeneratedInjector {
  void injectContactsDialog(ContactsDialog contactsDialog);
}
