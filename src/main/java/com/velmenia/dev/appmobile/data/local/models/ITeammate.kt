/*
 * Describes a team member that can be selected or archived.
 */
package com.velmenia.dev.appmobile.data.local.models

interface ITeammate {
    val id : String
    val firstname : String
    val lastname : String
    /**
     * Defaults to firstname, one space, then lastname.
     */
    val fullName : String
        get() = (firstname + " " + lastname)
    val isSelected : Boolean
    val isArchived : Boolean
}
