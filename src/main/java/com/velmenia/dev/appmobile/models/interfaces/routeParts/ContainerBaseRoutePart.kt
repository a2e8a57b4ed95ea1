/*
 * A route part that also carries a non-null definition string.
 */
package com.velmenia.dev.appmobile.models.interfaces.routeParts

interface ContainerBaseRoutePart : BaseRoutePart {
    val definition: String
}
