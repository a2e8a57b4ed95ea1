/*
 * Lays out a padded vertical list of task cards, each handed the TaskActions that the caller's
 * factory builds for its realised task's id. On expanded layouts a close button sits at the top
 * right, and transparent dividers space the cards apart.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet.tasks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskRealisedPojo
import com.velmenia.dev.appmobile.presentation.navigation.interventionSheet.TaskActions
import com.velmenia.dev.appmobile.presentation.shared.lib.CloseButtonDeprecated
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.ContentPanelListAdapter
import com.velmenia.dev.appmobile.utils.compose.isExpendedLayout

@Composable
fun TaskList(
    modifier: Modifier = Modifier,
    tasksWithRealised: List<TaskRealisedPojo>,
    getTaskActions: (String) -> TaskActions,
    onCloseButtonClicked : () -> Unit,
)
{
    Column(modifier.padding(horizontal = 20.dp), Arrangement.Top, Alignment.Start)
    {
        if(isExpendedLayout())
        {
            CloseButtonDeprecated(Modifier
                .align(Alignment.End)
                .padding(horizontal = 25.dp, vertical = 15.dp), 65.dp, onCloseButtonClicked)
        }

        ContentPanelListAdapter(tasksWithRealised) { i, taskWithRealised ->
            if(i in 1..tasksWithRealised.size)
                // Drawn only when i falls in 1..size, so an item with i = 0 gets no gap above it;
                // the transparent 15 dp divider acts as empty space.
                HorizontalDivider(thickness = 15.dp, color = Color.Transparent)
            // The factory is called with this task's realised id each time the item composes,
            // giving every card its own actions.
            TaskCard(
                taskWithRealised,
                getTaskActions(taskWithRealised.taskRealised.id)
            )
        }
    }
}
