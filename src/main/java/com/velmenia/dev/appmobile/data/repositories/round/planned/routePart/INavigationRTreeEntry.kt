/*
 * Empty marker interface with no members, usable only as a type.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

interface INavigationRTreeEntry
