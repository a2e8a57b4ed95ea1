/*
 * Builds the popup shown for an incoming chat message. MessageNotificationPopup fills
 * NotificationPopup with an initials badge as header and, as body, the author's name as title
 * above the message text, forwarding the close callback unchanged. AuthorInitials draws that badge
 * as a tinted, rounded, elevated card whose padding doubles on tablets.
 */
package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velmenia.dev.appmobile.data.remote.live.dto.AuthorDto
import com.velmenia.dev.appmobile.utils.compose.isTablet

@Composable
fun MessageNotificationPopup(author: AuthorDto, content: String, onClose: () -> Unit) {
    NotificationPopup(
        header = {
            AuthorInitials(author)
        },
        content = {
            BaseNotificationContent(
                title = if (author.firstname.isNotEmpty() || author.lastname.isNotEmpty()) {
                    "${author.firstname} ${author.lastname}"
                } else "",
                content = content,
            )
        },
        onClose = { onClose() }
    )
}

@Composable
fun AuthorInitials(author: AuthorDto) {
    // Despite its name, this value only sets the card's outer padding: 20dp on tablets, 10dp
    // otherwise.
    val circleSize = if (isTablet()) 20.dp else 10.dp
    Card(
        modifier = Modifier
            .wrapContentHeight()
            .padding(circleSize),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFD6E0FF),
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
        shape = MaterialTheme.shapes.medium.copy(CornerSize(15.dp)) // Estilo redondo suave
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .padding(if (isTablet()) 10.dp else 5.dp)
        ) {
            Text(
                text = "${author.firstname.firstOrNull() ?: ""}${author.lastname.firstOrNull() ?: ""}",
                modifier = Modifier
                    .align(Alignment.Center),
                color = Color(0xFF2952CC),
                fontSize = 26.sp
            )
        }
    }
}
