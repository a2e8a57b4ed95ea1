/*
 * Draws the comment entry: a text field prefilled with the previous comment, above a row of two
 * buttons of equal width. The typed text lives only in this composable's saved state. Nothing
 * leaves it until validate passes the current text to onValidate, while return calls onDismiss
 * without it.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.commentDialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.StateColors

/**
 * Comment entry of CommentDialog, opened on the previous comment. Return calls onDismiss; validate
 * hands the typed text to onValidate.
 */
@Composable
fun CommentDialogScreen(onValidate: (String) -> Unit, onDismiss: () -> Unit, previousComment: String?) {
    // rememberSaveable keeps the typed text across recomposition and configuration change; a null
    // previous comment starts the field empty.
    val comment = rememberSaveable { mutableStateOf(previousComment.orEmpty()) }
    Column(Modifier.background(BackgroundColors.lightest).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        OutlinedTextField(
            value = comment.value,
            onValueChange = { comment.value = it },
            label = ComposableSingletonsCommentDialogScreenKt.lambda2,
            modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp)
        )
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The dismiss button passes no text, so edits made in the field are dropped.
            Button(onDismiss, Modifier.weight(1f), colors = ButtonDefaults.buttonColors(BackgroundColors.dark),
                content = ComposableSingletonsCommentDialogScreenKt.lambda3)
            // Validate hands over the text exactly as typed, untrimmed and possibly empty.
            Button({ onValidate(comment.value) }, Modifier.weight(1f), colors = ButtonDefaults.buttonColors(StateColors.done),
                content = ComposableSingletonsCommentDialogScreenKt.lambda4)
        }
    }
}
