/*
 * Shows a signature capture panel built from a dialog scaffold, which holds a framed box around a
 * native SignaturePad view. SignaturePanelDialog owns the shared state: whether the pad is empty,
 * and a reference to the pad instance. getSignaturePad builds the pad, preloads any stored
 * ImageFile and clears the empty flag when the user starts drawing. SignatureBox draws the frame,
 * placeholder and delete button from that flag. Confirming passes the pad's current bitmap to
 * saveSignatureAttachment, and deleting clears the pad and reports null through that callback when
 * a stored signature was passed in.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.signatureDialog

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import com.datadog.android.compose.datadog
import com.github.gcacace.signaturepad.views.SignaturePad
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.toBitmap
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelDialogScaffold
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.IconColors
import com.velmenia.dev.appmobile.presentation.theme.TextColors
import com.velmenia.dev.appmobile.utils.extensions.dashedBorder
import sv.lib.squircleshape.SquircleShape

@Composable
fun SignaturePanelDialog(dismiss: () -> Unit, signature: ImageFile?, saveSignatureAttachment: (Bitmap?) -> Unit) {
	// Starts false when a stored signature is given, so the confirm button is enabled and the
	// solid border shows before any new stroke is drawn.
	var isSignatureEmpty by remember { mutableStateOf(value = signature == null) }
	// Filled by the AndroidView factory so the confirm and delete lambdas, which live outside the
	// view, can reach the pad; while it is still null, confirming passes null.
	var signaturePad by remember { mutableStateOf<SignaturePad?>(value = null) }

	Box {
		Column(modifier = Modifier
			.fillMaxSize()
			.background(color = BackgroundColors.light)
			.padding(horizontal = 20.dp))
		{
			PanelDialogScaffold(headerLabel = stringResource(id = R.string.signature),
				isPositiveClickEnabled = !isSignatureEmpty,
				dismiss = dismiss,
				onPositiveButtonClick = { saveSignatureAttachment(signaturePad?.signatureBitmap) },
				dividerThickness = 15.dp)
			{
				SignatureBox(
					signaturePadView = {
						val fillSizeAvailable = remember { mutableStateOf(value = false) }
						AndroidView(modifier = Modifier
							.fillMaxSize()
							.onSizeChanged { fillSizeAvailable.value = true },
							factory = { getSignaturePad(it, { isSignatureEmpty = false }, signature).also { signaturePad = it } },
							update = {
								// After a size change the existing signature is redrawn onto the resized pad
								if (fillSizeAvailable.value && !isSignatureEmpty) {
									// Resetting the flag limits the redraw to once per size change
									// instead of repeating it on every recomposition that runs
									// update.
									fillSizeAvailable.value = false
									// The bitmap is read before clear() wipes the pad and is then
									// set back, so the existing strokes end up on the pad at its
									// new size.
									it.signatureBitmap.let { bm ->
										it.clear()
										it.setSignatureBitmap(bm)
									}
								}
							}
						)
					},
					isSignatureEmpty = isSignatureEmpty,
					clearSignature = {
						signaturePad?.clear()
						isSignatureEmpty = true

						if (signature != null) {
							// Null is reported only when the dialog opened with a stored
							// signature, so deleting strokes drawn only in this session does not
							// call the save callback.
							saveSignatureAttachment(null)
						}
					}
				)
			}
		}
	}
}

/**
 * The pad is built with a null attribute set. Only onStartSigning is forwarded, and onSigned and
 * onClear do nothing, so the empty flag returns to true only through the delete button.
 */
fun getSignaturePad(context: Context, onStartSigning: () -> Unit, signature: ImageFile?): SignaturePad {
	return SignaturePad(context, null).apply {

		background = ResourcesCompat.getDrawable(resources, R.drawable.bg_no_color_radius3dp, null)

		// When there is no signature, or it yields no bitmap, the pad starts blank.
		signature?.toBitmap(context)?.let { bitmap -> setSignatureBitmap(bitmap) }

		setOnSignedListener(object: SignaturePad.OnSignedListener {
			override fun onStartSigning() {
				onStartSigning()
			}

			override fun onSigned() {
			}

			override fun onClear() {
			}
		})
	}
}

@Composable
fun SignatureBox(signaturePadView: @Composable () -> Unit, isSignatureEmpty: Boolean, clearSignature: () -> Unit) {
	// Keeps a width-to-height ratio of 1.65, for example 330dp by 200dp. The border is dashed
	// while the pad is empty and becomes a 1dp solid line once it holds a signature.
	Box(modifier = Modifier
		.datadog(name = "Box")
		.then(other = Modifier
			.aspectRatio(ratio = 1.65f)
			.clip(shape = SquircleShape(15.dp))
			.background(color = BackgroundColors.lightest)
			.let {
				if (isSignatureEmpty) {
					it.dashedBorder(color = BorderColors.lightest,
						shape = SquircleShape(15.dp),
						strokeWidth = 4.dp,
						dashLength = 3.dp,
						gapLength = 3.dp
					)
				}
				else{
					it.border(
						border = BorderStroke(width = 1.dp, color = BorderColors.lightest),
						shape = SquircleShape(15.dp)
					)
				}
			}
			.clipToBounds()
		)
	)
	{
		// The placeholder is drawn before the pad, and Box stacks later children on top, so the
		// pad lies above it and receives the touches.
		if(isSignatureEmpty) {
			Row(modifier = Modifier.then(other = Modifier
				.fillMaxSize()
				.padding(all = 15.dp)),
				horizontalArrangement = Arrangement.SpaceBetween,
				verticalAlignment = Alignment.CenterVertically)
			{
				Icon(modifier = Modifier.then(other = Modifier.height(height = 30.dp)),
					painter = painterResource(id = R.drawable.ic_signature),
					contentDescription = null,
					tint = IconColors.light)

				Text(text = stringResource(id = R.string.signature_canvas_label).uppercase(),
					color = TextColors.light,
					fontWeight = FontWeight.Bold,
					fontSize = 15.sp)

				// This empty 30dp box matches the icon's height of 30dp, so SpaceBetween leaves
				// the label centred between two equal ends.
				Box(modifier = Modifier.then(other = Modifier.width(width = 30.dp))) {}
			}
		}

		signaturePadView()

		// The delete button is drawn after the pad so it sits above it at the bottom-end corner
		// and takes taps there.
		if (!isSignatureEmpty) {
			TextButton(
				onClick = clearSignature,
				shape = SquircleShape(15.dp),
				colors = ButtonDefaults.buttonColors(
					containerColor = Color.Transparent
				),
				contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
				modifier = Modifier
					.datadog(name = "TextButton")
					.then(other = Modifier
						.heightIn(min = 15.dp)
						.align(alignment = Alignment.BottomEnd)))
			{
				Text(text = stringResource(id = R.string.delete).uppercase(),
					color = TextColors.medium,
					fontSize = 15.sp)
			}
		}

	}
}
