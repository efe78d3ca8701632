/*
 * Hands out the ZenroRia view composer singleton as a type-erased ComponentComposer.
 */
package zenroria

import components.ComponentComposer

class ZenroRiaComposerProvider {
    fun getComponent(): ComponentComposer<*> {
        return ZenroRiaViewComponentComposer
    }
}
