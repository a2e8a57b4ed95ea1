/*
 * Turns a list index into a key by applying key to items[index]. An index outside the list throws
 * IndexOutOfBoundsException.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectRound.roundInfo

class ContainerCountByDefinitionItemsIndexKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int,Any> {
    override operator fun invoke(index: Int): Any = key
        .invoke(
            index.let { item -> items[item] }
        )
}
