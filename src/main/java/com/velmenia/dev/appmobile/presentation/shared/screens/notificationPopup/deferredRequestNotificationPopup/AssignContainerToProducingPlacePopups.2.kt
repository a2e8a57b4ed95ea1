package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.deferredRequestNotificationPopup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.BaseNotificationContent
import com.velmenia.dev.appmobile.presentation.theme.TextColors

/**
 * Popup slots held as composable lambdas, so each val is one lambda instance that callers pass
 * into a popup rather than calling directly.
 */
object AssignContainerToProducingPlacePopups {


    /**
     * The isTablet flag is read from resources, so the size follows the current configuration: 50
     * dp on tablets, 35 dp otherwise.
     */
    val networkUnavailableImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_network_unavailable),
            contentDescription = null,
            modifier = Modifier
                .size(
                    if (booleanResource(id = R.bool.isTablet)) {
                        50.dp
                    } else {
                        35.dp
                    }
                )
        )
    }

    /**
     * This content alone passes an explicit color (red); the other contents leave color unset.
     */
    val deferAssignContent: @Composable () -> Unit = {
        BaseNotificationContent(
            title = stringResource(id = R.string.defer_assign_to_producing_place_title),
            color = Color.Red,
            message = stringResource(id = R.string.defer_assign_to_producing_place_content_message)
        )
    }


    /**
     * Unlike the Image slots, this uses Icon so the drawable is tinted with the green color
     * resource.
     */
    val addContainerIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_add_container_action_button),
            contentDescription = null,
            modifier = Modifier.size(
                if (booleanResource(id = R.bool.isTablet)) {
                    50.dp
                } else {
                    35.dp
                }
            ),
            tint = colorResource(id = R.color.unico_green)
        )
    }

    val connectionRestoredSuccess: @Composable () -> Unit = {
        BaseNotificationContent(
            title = stringResource(
                id = R.string.connection_restored_assign_to_producing_place_successful_title
            ),
            message = stringResource(
                id = R.string.connection_restored_assign_to_producing_place_successful_content_message
            ),
        )
    }


    val errorImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_error_notification),
            contentDescription = null,
            modifier = Modifier
                .size(
                    if (booleanResource(id = R.bool.isTablet)) {
                        50.dp
                    } else {
                        35.dp
                    }
                )
        )
    }

    val connectionRestoredFailed: @Composable () -> Unit = {
        BaseNotificationContent(
            title = stringResource(
                id = R.string.connection_restored_assign_to_producing_place_failed_title
            ),
            message = stringResource(
                id = R.string.connection_restored_assign_to_producing_place_failed_content_message
            )
        )
    }

    /**
     * Padding is applied before size, so it sits outside the 50/35 dp box: the footprint is 60 dp
     * on tablets and 45 dp on phones, unlike the other images.
     */
    val warningImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_warning),
            contentDescription = null,
            modifier = Modifier
                .padding(5.dp)
                .size(
                    if (booleanResource(id = R.bool.isTablet)) {
                        50.dp
                    } else {
                        35.dp
                    }
                )
        )
    }

    /**
     * Declared as a RowScope extension so that align(CenterVertically) is available; it can only
     * be invoked inside a Row.
     */
    val reassignAnywayText: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.CenterVertically),
            text = stringResource(id = R.string.reassign_anyway),
            fontSize = 14.sp,
            color = TextColors.medium,
            textAlign = TextAlign.Center
        )
    }



}
