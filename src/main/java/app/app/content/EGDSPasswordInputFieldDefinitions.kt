package app.content

import pc.t0_2

class EGDSPasswordInputFieldDefinitions {
    companion object {
        /**
         * Toast and form definitions are read first, so their holders initialize before this one.
         */
        val definition: t0_2 = t0_2.a_2("EGDSPasswordInputField").b(listOf(EGDSToastDependency.definition, EGDSFormDependency.definition)).a()
    }
}
