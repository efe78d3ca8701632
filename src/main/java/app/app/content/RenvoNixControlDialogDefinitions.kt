package app.content

import pc.t0_2

class RenvoNixControlDialogDefinitions {
    companion object {
        /**
         * Built once when the companion initializes; every later read returns that same object.
         */
        val definition: t0_2 = t0_2.a_2("RenvoNixControlDialog").a()
    }
}
