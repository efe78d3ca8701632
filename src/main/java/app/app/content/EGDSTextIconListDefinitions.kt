package app.content

import pc.t0_2

class EGDSTextIconListDefinitions {
    companion object {
        /**
         * Toast and icon definitions are read first, so their holders initialize before this.
         */
        val definition: t0_2 = t0_2.a_2("EGDSTextIconList").b(listOf(EGDSToastDependency.definition, EGDSIconDependency.definition)).a()
    }
}
