/*
 * Shows a modal dialog announcing an application update. It collects three flows from the splash
 * view model: the update descriptor, the package download progress and a download error. The user
 * can postpone, which closes the dialog, or start the download, which passes the APK path and a
 * validity check to the view model. ProgressStatus turns the progress value into a status label
 * and a bar. The dialog closes only through dismissDialog, which notifies the view model before
 * calling the parent's callback.
 */
package com.velmenia.dev.appmobile.presentation.splash.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.version.UpdateState
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.version.getApkPathname
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.version.getUpdateState
import com.velmenia.dev.appmobile.presentation.splash.SplashScreenViewModel
import com.velmenia.dev.appmobile.utils.FileUtil
import com.velmenia.dev.appmobile.utils.errors.UnicoError

/**
 * Dialog which show information on new version of the application
 * @param model the splash screen viewmodel, used to get information about app update available
 * @param onDismiss used to close the dialog, with extra processing from the parent
 */
@Composable
fun UpdateDialog(model: SplashScreenViewModel = hiltViewModel(), onDismiss: () -> Unit) {
  // Each flow starts from null, so until its first emission the dialog shows no update details,
  // the waiting label and an enabled download button.
  val updateDto by model.updateAvailable.collectAsStateWithLifecycle(null)
  val downloadProgress by model.packageUpdateDownloadProgress.collectAsStateWithLifecycle(null)
  val errorState by model.packageUpdateError.collectAsStateWithLifecycle(null)
  // Holds the APK path worked out from the descriptor during composition, so the download button's
  // click handler can read it later.
  val currentApkPathname = remember { mutableStateOf<String?>(null) }
  // Keeps the last error seen, so every dismiss path reports the same error to the view model.
  val error = remember { mutableStateOf<UnicoError?>(null) }
  val context = LocalContext.current

  // This check runs as an effect keyed on the error, so it fires once for each error the view model
  // reports. The error is copied into local state so the dismiss paths further down
  // report the same error.
  LaunchedEffect(errorState) {
    // The effect also runs once for the initial null value, and this check makes that run do
    // nothing.
    if (errorState != null) {
      error.value = errorState
      dismissDialog(model, error.value, onDismiss)
    }
  }

  // A back press or outside tap also goes through dismissDialog, passing the error recorded so
  // far, or null if there is none.
  Dialog(onDismissRequest = { dismissDialog(model, error.value, onDismiss) }) {
    Surface(
      modifier = Modifier.padding(10.dp),
      shape = RoundedCornerShape(5.dp),
      color = Color.White
    ) {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Text(
          text = stringResource(R.string.an_update_is_available),
          modifier = Modifier.fillMaxWidth(),
          color = Color.Gray,
          fontSize = 30.sp,
          textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(30.dp))
        ProgressStatus(downloadProgress)
        Spacer(modifier = Modifier.height(20.dp))

        updateDto?.let { dto ->
          currentApkPathname.value = dto.getApkPathname(context)
          // Only the required state adds the red label, and the postpone button below stays
          // available in every state.
          if (dto.getUpdateState() == UpdateState.UPDATE_REQUIRED) {
            Text(
              text = stringResource(R.string.update_is_required),
              modifier = Modifier
                .background(Color.Red, RoundedCornerShape(3.dp))
                .padding(8.dp),
              color = Color.White,
              fontSize = 20.sp,
            )
          }
        }
        Spacer(modifier = Modifier.height(20.dp))
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceEvenly,
          verticalAlignment = Alignment.Top
        ) {
          // The postpone button is never disabled, so the dialog can be closed even while a
          // download is reported.
          Button(
            modifier = Modifier.weight(1f),
            onClick = { dismissDialog(model, error.value, onDismiss) },
            shape = RoundedCornerShape(3.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.unico_green))
          ) {
            Text(
              text = stringResource(R.string.do_it_later),
              modifier = Modifier.fillMaxWidth(),
              color = Color.White,
              fontSize = 12.sp,
              textAlign = TextAlign.Center
            )
          }

          Spacer(modifier = Modifier.width(10.dp))
          Button(
            modifier = Modifier.weight(1f),
            onClick = {
              if (currentApkPathname.value == null) {
                // With no descriptor yet there is no path to download to, so an error with code
                // 999 is recorded and the dialog closes with it.
                error.value = UnicoError(code = 999)
                dismissDialog(model, error.value, onDismiss)
              } else {
                // The view model gets both the path and the result of FileUtil.isApkValid for the
                // file at that path, computed at the moment of the click.
                model.onValidateUpdateClick(
                  currentApkPathname.value!!,
                  FileUtil.isApkValid(currentApkPathname.value!!, context)
                )
              }
            },
            shape = RoundedCornerShape(3.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.unico_green)),
            enabled = downloadProgress == null
          ) {
            Text(
              text = stringResource(R.string.download),
              modifier = Modifier.fillMaxWidth(),
              color = Color.White,
              fontSize = 12.sp,
              textAlign = TextAlign.Center
            )
          }

        }
      }
    }
  }
}

@Composable
fun ProgressStatus(downloadProgress: Int?) {
  // Null is mapped to 0 only for the text argument and the fraction, while the checks below still
  // test the raw value to tell waiting apart from downloading.
  val progress = downloadProgress ?: 0

  // For example, null shows the waiting text, 42 shows the downloading text with 42 as its
  // argument, and 100 or more shows the install text.
  val text = if (downloadProgress == null) {
    stringResource(id = R.string.waiting_for_validation)
  } else if (progress < 100) {
    stringResource(id = R.string.downloading, progress)
  } else {
    stringResource(id = R.string.launching_install)
  }

  Text(
    text = text,
    modifier = Modifier
      .fillMaxWidth()
      .padding(vertical = 5.dp),
    color = Color.Gray,
    fontSize = 15.sp,
    textAlign = TextAlign.Start
  )
  Spacer(modifier = Modifier.height(10.dp))
  if (downloadProgress != null) {
    // A determinate bar filled to progress divided by 100, so 42 fills 0.42 of the width.
    LinearProgressIndicator(
      progress = { progress / 100f },
      modifier = Modifier.fillMaxWidth(),
      color = colorResource(id = R.color.unico_green)
    )
  } else {
    // With no progress reported, an indeterminate animated bar is shown instead.
    LinearProgressIndicator(
      modifier = Modifier.fillMaxWidth(),
      color = colorResource(id = R.color.unico_green)
    )
  }
}

/**
 * Used to dismiss the dialog
 */
private fun dismissDialog(viewModel: SplashScreenViewModel, error: UnicoError?, onDismiss: () -> Unit) {
  // The view model is told first, with the error or null, and only then does the parent run its
  // own dismissal handling.
  viewModel.onUpdateDialogDismissed(error)
  onDismiss()
}
