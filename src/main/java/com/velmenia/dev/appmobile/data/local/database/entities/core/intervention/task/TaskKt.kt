/*
 * Builds a TaskRealised that links this task's id to the given realised route part.
 */
@file:JvmName("TaskKt")

package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task

fun Task.toTaskRealised(idRoutePartRealised: String) = TaskRealised(
    idTask =  this.id,
    idRoutePartRealised =idRoutePartRealised
)
