/*
 * Declares the method that a Hilt component implements to inject dependencies into a
 * CommentDialog.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.commentDialog;

public interface CommentDialog_GeneratedInjector {
  void injectCommentDialog(CommentDialog commentDialog);
}
