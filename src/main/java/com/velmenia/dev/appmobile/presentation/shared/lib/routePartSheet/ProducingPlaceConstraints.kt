package com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlaceConstraints
import com.velmenia.dev.appmobile.presentation.shared.lib.TextCardWithLeadingIcon

// One entry per constraint; null where the constraint is missing or empty.
fun getProducingPlaceConstraintsItems(constraints: ProducingPlaceConstraints) = listOf(
    constraints.badge?.takeIf { it.isNotEmpty() }?.let {
        // painterResource and stringResource may only run during composition, so each entry is a
        // composable lambda and its resources resolve only when it is invoked. The list always has
        // five slots in a fixed order (badge, document, authorization, interphone, equipment), so
        // callers must skip the nulls.
        @Composable {
            ProducingPlaceConstraintItem(
                painterResource(R.drawable.ic_badge),
                stringResource(R.string.necessary_badge),
                it
            )
        }
    },
    constraints.document?.takeIf { it.isNotEmpty() }?.let {
        @Composable {
            ProducingPlaceConstraintItem(
                painterResource(R.drawable.ic_document),
                stringResource(R.string.necessary_document),
                it
            )
        }
    },
    constraints.authorization?.takeIf { it.isNotEmpty() }?.let {
        @Composable {
            ProducingPlaceConstraintItem(
                painterResource(R.drawable.ic_authorization),
                stringResource(R.string.necessary_authorization),
                it
            )
        }
    },
    constraints.interphone?.takeIf { it.isNotEmpty() }?.let {
        @Composable {
            ProducingPlaceConstraintItem(
                painterResource(R.drawable.ic_interphone),
                stringResource(R.string.interphone),
                it
            )
        }
    },
    constraints.equipment?.takeIf { it.isNotEmpty() }?.let {
        @Composable {
            ProducingPlaceConstraintItem(
                painterResource(R.drawable.ic_equipment),
                stringResource(R.string.necessary_equipment),
                it
            )
        }
    }
)

@Composable
fun ProducingPlaceConstraintItem(painter: Painter, title: String, constraint: String) {
    // maxLines is unbounded so long constraint text is never cut off. The icon has no content
    // description because the title already names the constraint.
    TextCardWithLeadingIcon(
        modifier = Modifier,
        text = constraint,
        description = title,
        maxLines = Int.MAX_VALUE,
        leadingContent = { modifier ->
            Image(painter = painter, modifier = modifier, contentDescription = null)
        }
    )
}
