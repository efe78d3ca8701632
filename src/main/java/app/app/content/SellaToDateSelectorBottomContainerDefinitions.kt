package app.content

import pc.a1_2

class SellaToDateSelectorBottomContainerDefinitions {
    companion object {
        /**
         * Wraps only the date selector definition, which initializes before this value.
         */
        val definition: a1_2 = a1_2("SellaToDateSelectorBottomContainer", SellaToDateSelectorDefinitions.definition)
    }
}
