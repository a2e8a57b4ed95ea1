/*
 * Narrows realised route-part pairs to those whose planned part matches a given class, returning
 * them typed to that class.
 */
@file:JvmName("IRoutePartWithRealisedKt")

package com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.utils.extensions.filterAndCast
import kotlin.reflect.KClass

/**
 * Subclasses of clazz also match, because isInstance is used rather than an exact class
 * comparison.
 */
fun <T : IRoutePart> List<IRoutePartWithRealised<IRoutePart>>.filterOnRoutePartType(clazz: KClass<T>): List<IRoutePartWithRealised<T>> =
    filterAndCast { clazz.isInstance(it.routePart) }
