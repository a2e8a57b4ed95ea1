/*
 * Renders one entry of a lazy list as a selectable card that adds its string to, or removes it
 * from, a list of chosen filters. The list calls invoke with an index, and the item at that index
 * is read from items. The card is marked selected when selectedElements contains that item. A
 * click hands a new list to updateSelectedFilters, so the card only changes once the caller
 * supplies the updated selectedElements.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier

class SelectFilterItemContent(
    val items: List<String>,
    val selectedElements: List<String>,
    val updateSelectedFilters: (List<String>) -> Unit,
    val getDisplayText: (String) -> String
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
        // Collect which parameters changed so the item can be skipped when nothing did
        var dirty = changed
        if ((changed and 0b0110) == 0) dirty = dirty or if (composer.changed(scope)) 0b0100 else 0b0010
        if ((changed and 0b00110000) == 0) dirty = dirty or if (composer.changed(index)) 0b00100000 else 0b00010000
        // When no input changed and skipping is allowed, the body is bypassed and skipToGroupEnd
        // keeps the previous output.
        if (composer.shouldExecute(
                dirty and 0b10010011 != 0b10010010,
                dirty and 0b0001
            )
        ) {
            if (isTraceInProgress())
                traceEventStart(
                    802480018,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            // index must lie within items, otherwise this lookup throws.
            val element = items[index]
            // This group must be closed by endReplaceGroup below, on the same path, before the
            // trace ends.
            composer.startReplaceGroup(-948799662)
            sourceInformation(
                composer,
                "CN(element)*253@11450L330,260@11856L119,249@11250L725:SearchProducingPlaceListPanel.kt#nqltrd"
            )
            // Selection is recomputed on every run with a linear search, so any copy of the string
            // in the list counts as selected.
            val isSelected: Boolean = selectedElements.contains(element)
            val icon: Function3<Modifier, Composer, Int, Unit> =
                `ComposableSingletons$SearchProducingPlaceListPanelKt`.`lambda$1977161381`
            sourceInformationMarkerStart(composer, 1909062214, "CC(remember):SearchProducingPlaceListPanel.kt#9igjgp")
            // Recreate the click handler only when one of its inputs changed
            val invalid = composer.changed(updateSelectedFilters) or
                // changedInstance compares by identity, so a new list with equal contents still
                // rebuilds the handler.
                composer.changedInstance(selectedElements) or
                composer.changed(element)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                // The handler captures selectedElements and element, so a stale one would toggle
                // against an old selection. With ["a","b"], clicking "b" sends ["a"] and clicking
                // "c" sends ["a","b","c"]. The minus operator drops only the first match, so
                // ["b","b"] becomes ["b"].
                remembered = {
                    updateSelectedFilters(
                        if (selectedElements.contains(element)) {
                            selectedElements - element
                        } else {
                            selectedElements + element
                        }
                    )
                }
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as () -> Unit
            sourceInformationMarkerEnd(composer)
            // The label content receives getDisplayText and element.
            AddStepCard(
                icon,
                onClick,
                isSelected,
                false,
                rememberComposableLambda(
                    -1843575574,
                    true,
                    SelectFilterLabelContent(
                        getDisplayText,
                        element
                    ),
                    composer,
                    0b00110110
                ),
                composer,
                27654,
                0
            )
            composer.endReplaceGroup()
            if (isTraceInProgress())
                traceEventEnd()
        } else composer.skipToGroupEnd()
    }
}
