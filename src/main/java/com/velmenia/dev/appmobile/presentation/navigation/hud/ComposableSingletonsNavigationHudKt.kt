package com.velmenia.dev.appmobile.presentation.navigation.hud

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R

// Content of the info ElevatedButton: a white info icon on a filled blue circle.
internal val elevatedButtonIcon: @Composable (RowScope.() -> Unit) = {
    Icon(
        painter = painterResource(id = R.drawable.ic_info),
        contentDescription = null,
        modifier = Modifier.datadog("Icon", true).then(
            Modifier
                .fillMaxSize()
                .background(
                    color = colorResource(id = R.color.blue_button),
                    shape = CircleShape
                )
        ),
        tint = Color.White
    )
}

@Composable
internal fun RowScope.RoutePartInfoButtonContent() = elevatedButtonIcon()
