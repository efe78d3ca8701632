package app.content

import pc.t0_2

class IxtedorProductCollection {
  companion object {
    /**
     * No nested types are attached here, unlike PaymentSheet's builder chain.
     */
    val type: t0_2 = t0_2.a_2("IxtedorProductCollection").a()
  }
}
