/*
 * Renders one realised task as a bordered card with a header and input fields for its measured
 * values. The header shows the task label, an optional stream label and description, and a done
 * checkbox. Every edit goes out through the TaskActions callbacks; nothing here changes
 * taskRealisedPojo directly. When realisedUnit is empty, the task-level entity number and weight
 * are edited. Otherwise each realisedUnit entry gets its own pair of fields, tagged with its
 * realised id. Report units, if any, follow below a divider with one float field each.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet.tasks

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskRealisedPojo
import com.velmenia.dev.appmobile.presentation.navigation.interventionSheet.TaskActions
import com.velmenia.dev.appmobile.presentation.shared.lib.DoneStateCheckbox
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.TextInputCard
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.fixedStrongSquircle
import com.velmenia.dev.appmobile.utils.now
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import com.velmenia.dev.appmobile.utils.extensions.toStringOrEmpty

@Composable
fun TaskCard(
    taskRealisedPojo: TaskRealisedPojo, taskActions: TaskActions
) {
    // Destructuring binds by position through the pojo's component functions, so reordering its
    // properties would silently swap these four values.
    val (taskRealised, definitionPojo, unit, realisedUnit) = taskRealisedPojo
    // The border and the clip use the same shape, so children are cut to the rounded outline the
    // border draws.
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .border(2.dp, BorderColors.light, shape = fixedStrongSquircle)
            .clip(shape = fixedStrongSquircle)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(15.dp), horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // A weight of 1f gives this column the width the checkbox leaves, so long labels wrap
            // instead of pushing the checkbox out of the row.
            Column(Modifier.weight(1f)) {
                Text(
                    definitionPojo.taskDefinition.label,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold
                )
                // The stream is nullable, and its label appears only when both are present;
                // orEmpty only satisfies the type.
                if (definitionPojo.stream?.label != null) {
                    Text(
                        definitionPojo.stream?.label.orEmpty(),
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // A description that is null, empty or whitespace-only produces no Text at all.
                definitionPojo.task.description
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        Text(
                            it,
                            fontSize = 17.sp,
                            fontStyle = FontStyle.Italic
                        )
                    }
            }
            // The checked state is derived from whether validatedAt is set. Ticking stores the
            // current time from now(), and unticking clears it with null.
            DoneStateCheckbox(
                Modifier.size(60.dp),
                doneState = taskRealised.validatedAt.isNotNull(),
                onDoneUpdate = {
                    taskActions.updateValidatedAt(if (it) now() else null)
                })
        }

        HorizontalDivider(
            thickness = 2.dp,
            color = BorderColors.light
        )

        Column {
            // Task-level entity number and weight are editable only when the task has no realised
            // container units, so a task with containers never edits these two fields here.
            if (realisedUnit.isEmpty()) {
                Column(Modifier.padding(20.dp)) {
                    // The validator accepts an empty string or an integer, so "12" passes and
                    // "1.5" is rejected. An empty field reaches updateEntityNumber as null through
                    // toIntOrNull, which clears the value.
                    TextInputCard(taskRealised.entityNumber.toStringOrEmpty(),
                        stringResource(R.string.container_measure_entity_number),
                        isNewValueValid = { it.isEmpty() || it.toIntOrNull().isNotNull() }
                    ) { taskActions.updateEntityNumber(it.toIntOrNull()) }

                    HorizontalDivider(
                        thickness = 10.dp,
                        color = Color.Transparent
                    )
                    // The same pattern applies for decimals: "2.5" passes and "abc" is rejected,
                    // while empty becomes null.
                    TextInputCard(taskRealised.weight.toStringOrEmpty(),
                        stringResource(R.string.container_measure_unit_weight),
                        isNewValueValid = { it.isEmpty() || it.toFloatOrNull().isNotNull() }
                    ) { taskActions.updateWeight(it.toFloatOrNull()) }
                }
            }

            // Each realised container unit gets its own block of fields. These blocks are not
            // wrapped in key, unlike the report units below.
            realisedUnit.forEach { rUnit ->
                Column(Modifier.padding(horizontal = 15.dp)) {
                    // The header joins the count from taskContainerDefinitionRef with the
                    // container label, so 3 and a label give "3 x" followed by that label.
                    Text(
                        "${rUnit.taskContainerDefinitionRef.entityNumber} x ${rUnit.containerDefinition.label}",
                        modifier = Modifier.padding(
                            horizontal = 15.dp,
                            vertical = 16.dp
                        ),
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    )
                    TextInputCard(rUnit.taskContainerDefinitionRealised.entityNumber.toStringOrEmpty(),
                        stringResource(R.string.container_measure_entity_number),
                        isNewValueValid = { it.isEmpty() || it.toIntOrNull().isNotNull() }
                    ) {
                        // The realised row id tells updateEntityNumber which container entry to
                        // change instead of the task-level field.
                        taskActions.updateEntityNumber(it.toIntOrNull(), rUnit.taskContainerDefinitionRealised.id)
                    }

                    HorizontalDivider(
                        thickness = 10.dp,
                        color = Color.Transparent
                    )
                    TextInputCard(rUnit.taskContainerDefinitionRealised.weight.toStringOrEmpty(),
                        stringResource(R.string.container_measure_unit_weight),
                        isNewValueValid = { it.isEmpty() || it.toFloatOrNull().isNotNull() }
                    ) {
                        taskActions.updateWeight(it.toFloatOrNull(), rUnit.taskContainerDefinitionRealised.id)
                    }

                    // This spacer follows every container block, the last one included.
                    HorizontalDivider(
                        thickness = 10.dp,
                        color = Color.Transparent
                    )
                }
            }

            // The divider and padded section are emitted only when at least one report unit
            // exists.
            if (unit.isNotEmpty()) {
                HorizontalDivider(
                    thickness = 2.dp,
                    color = BorderColors.light
                )
                Column(Modifier.padding(15.dp)) {
                    // key ties each field's composition to its report unit id, so reordering the
                    // list does not move field state onto a different unit.
                    unit.forEachIndexed { index, it ->
                        key(it.reportUnitRealised.id) {
                            // The spacer goes only between fields, never above the first one.
                            if (index != 0) HorizontalDivider(
                                thickness = 10.dp,
                                color = Color.Transparent
                            )
                            // The label falls back to empty when null. The update lambda names its
                            // parameter actions, so the outer `it` there still refers to the
                            // report unit whose id is sent.
                            TextInputCard(
                                it.reportUnitRealised.value.toStringOrEmpty(),
                                it.reportUnit.label ?: "",
                                isNewValueValid = { it.isEmpty() || it.toFloatOrNull().isNotNull() }
                            ) { actions ->
                                taskActions.updateReportUnitRealised(
                                    actions.toFloatOrNull(),
                                    it.reportUnitRealised.id
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
