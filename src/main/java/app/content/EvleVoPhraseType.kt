package app.content

import pc.t0_2

class EvleVoPhraseType {
    companion object {
        private val evleVoPhraseType: t0_2 =
            t0_2.a_2("EvleVoPhrase").a()

        /**
         * Each call returns the same instance, which is built only once.
         */
        fun getEvleVoPhraseType(): t0_2 = evleVoPhraseType
    }
}
