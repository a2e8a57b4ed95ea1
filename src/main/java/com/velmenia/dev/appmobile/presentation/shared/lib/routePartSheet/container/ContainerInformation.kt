/*
 * Renders a compact, left-aligned column describing one container: its label as a large heading,
 * its definition's label, a coloured pill holding the stream label, and an optional
 * producing-place line. Every size is a base sp value multiplied by fontSizeRatio, so all rows
 * scale together. Each text is clipped to one line with an ellipsis.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.IContainer
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition.ContainerDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.Stream
import com.velmenia.dev.appmobile.utils.compose.isTablet
import com.velmenia.dev.appmobile.utils.extensions.fromHex

import sv.lib.squircleshape.SquircleShape

/**
 * fontSizeRatio defaults to 1 on tablets and 0.72 elsewhere, so the 23.sp heading becomes about
 * 16.6.sp on a phone and the 14.sp rows about 10.1.sp.
 */
@Composable
internal fun ContainerInformation(
  container: IContainer,
  stream: Stream,
  containerDefinition: ContainerDefinition,
  producingPlaceLabel: String?,
  modifier: Modifier = Modifier,
  fontSizeRatio: Float = if (isTablet()) 1f else 0.72f
) = Column(
  modifier = modifier.padding(horizontal = 5.dp),
  verticalArrangement = Arrangement.Center,
  horizontalAlignment = Alignment.Start,
) {
  // The container label is the only 23.sp text and sets the column's visual weight.
  Text(
    text = container.label ,
    fontSize = 23.sp * fontSizeRatio ,
    fontWeight = FontWeight.Bold,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    style = TextStyle(
      color = Color.Black,
    )
  )
  Text(
    text = containerDefinition.label,
    fontSize = 14.sp * fontSizeRatio ,
    fontWeight = FontWeight.Bold,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    style = TextStyle(
      color = Color.Black,
    )
  )
  // The pill's background is parsed from stream.color on each call, and the text colour below
  // parses it again. Min intrinsic height keeps the squircle as tall as the padded text.
  Box(
    modifier = Modifier
      .height(IntrinsicSize.Min)
      .background(
        Color.fromHex(stream.color),
        SquircleShape(smoothing = 0.5f, size = 12.dp)
      ),
  ) {
    // Luminance 0.2 gives white text and 0.8 gives black; exactly 0.5 also gives black.
    Text(
      text = stream.label,
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      modifier = Modifier.padding(horizontal = 7.dp, vertical = 2.dp),
      // Pick a readable text color against the stream's background
      color = if (Color.fromHex(stream.color).luminance() < .5f) Color.White else Color.Black,
      fontSize = 14.sp * fontSizeRatio ,
      fontWeight = FontWeight.Bold
    )
  }
  // A null label renders nothing and leaves no gap; inside the block, the parameter is smart-cast
  // to non-null.
  producingPlaceLabel?.let {
    Text(
      text = producingPlaceLabel,
      fontSize = 14.sp * fontSizeRatio ,
      fontWeight = FontWeight.Bold,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = TextStyle(
        color = Color.Black,
      )
    )
  }
}
