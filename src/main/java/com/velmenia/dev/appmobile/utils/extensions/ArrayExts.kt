/*
 * Generic list helpers for replacing, finding neighbours, filtering with a cast, unzipping triples
 * and grouping runs of equal keys. Each builds and returns a new list and leaves the receiver
 * unchanged.
 */
package com.velmenia.dev.appmobile.utils.extensions

/**
 * Returns a new list with [shouldReplace] true items replaced by applying [replaceWith] function.
 */
inline fun <T> Iterable<T>.replaceBy(
    shouldReplace: (T) -> Boolean,
    replaceWith: (T) -> T
): List<T> {
    val list = arrayListOf<T>()
    for (elem in this) {
        val replacement = if (shouldReplace(elem)) replaceWith(elem) else elem
        list.add(replacement)
    }
    return list
}

/**
 * Looks up the first equal element, so with duplicates the item after the first match is returned;
 * null if absent or last.
 */
fun <T> List<T>.getNextOrNull(element: T): T? {
    val index = indexOf(element)
    if (index == -1 || index == lastIndex)
        return null
    return get(index + 1)
}

@Suppress("UNCHECKED_CAST")
inline fun <reified R, T> List<T>.filterAndCast(predicate: (T) -> Boolean): List<R> =
    filterTo(ArrayList<T>(), predicate) as List<R>

fun <A, B, C> List<Triple<A, B, C>>.unzip(): Triple<List<A>, List<B>, List<C>> {
    // Lists are presized to the input length, since each triple adds exactly one item to each
    // list.
    val aList = ArrayList<A>(size)
    val bList = ArrayList<B>(size)
    val cList = ArrayList<C>(size)

    for (element in this) {
        aList.add(element.first)
        bList.add(element.second)
        cList.add(element.third)
    }
    return Triple(aList, bList, cList)
}

fun <T, K> Iterable<T>.groupConsecutiveBy(keySelector: (T) -> K): List<List<T>> {
    val r = mutableListOf<MutableList<T>>()
    var k: K? = null
    for (item in this) {
        val aK = keySelector(item)
        // The isNotEmpty check stops a null first key from joining the empty start state; keys
        // a,a,b,a give [[a,a],[b],[a]].
        if (r.isNotEmpty() && aK == k) {
            r.last().add(item)
        } else {
            r.add(mutableListOf(item))
            k = aK
        }
    }
    return r
}
