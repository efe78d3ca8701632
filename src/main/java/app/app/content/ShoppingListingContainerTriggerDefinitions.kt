package app.content

import pc.a1_2

class ShoppingListingContainerTriggerDefinitions {
    companion object {
        /**
         * Reading the subtype definition here initializes its holder before this value exists.
         */
        val definition: a1_2 = a1_2("ShoppingListingContainerTrigger", ShoppingProductContentSectionSubtype.definition)
    }
}
