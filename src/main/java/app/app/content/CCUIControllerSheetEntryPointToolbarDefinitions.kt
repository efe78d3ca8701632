package app.content

import pc.t0_2

class CCUIControllerSheetEntryPointToolbarDefinitions {
    companion object {
        /**
         * The name string repeats the class name without its Definitions suffix.
         */
        val definition: t0_2 = t0_2.a_2("CCUIControllerSheetEntryPointToolbar").a()
    }
}
