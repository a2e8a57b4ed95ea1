package com.velmenia.dev.appmobile.presentation.validation

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R

// Clock image, tagged for Datadog as an image element.
internal val clockIcon: @Composable (Modifier) -> Unit = { modifier: Modifier ->
    Image(
        painterResource(
            R.drawable.ic_clock
        ),
        null,
        modifier = Modifier.datadog("Image", true).then(modifier)
    )
}

// Milestone image, tagged for Datadog as an image element.
internal val milestoneIcon: @Composable (Modifier) -> Unit = { modifier: Modifier ->
    Image(
        painterResource(
            R.drawable.ic_milestone
        ),
        null,
        modifier = Modifier.datadog("Image", true).then(modifier)
    )
}
