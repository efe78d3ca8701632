/*
 * Exposes ZallaLioComposer through a getter, so every read returns the same singleton instance.
 */
package app.zallalio

import composers.ComponentComposer

class ZallaLioComposerProvider {
    val zallaLioComposer: ComponentComposer<*>
        get() = ZallaLioComposer
}
