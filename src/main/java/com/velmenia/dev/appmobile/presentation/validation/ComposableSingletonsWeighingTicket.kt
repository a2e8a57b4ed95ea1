package com.velmenia.dev.appmobile.presentation.validation

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.theme.IconColors

// Edit icon; the passed modifier is not used, the icon always has a fixed 40dp size.
internal val editIcon: @Composable (Modifier) -> Unit = {
    Icon(
        painterResource(
            R.drawable.ic_edit
        ), null, modifier = Modifier.datadog("Icon", true).then(Modifier.size(40.dp)),
        tint = IconColors.Dark
    )
}
