package app.content

import pc.t0_2

class SellaToPricesTable {

  companion object {
      /**
       * Named pricesTable, but the string passed is still the class name.
       */
      val pricesTable : t0_2 = t0_2.a_2("SellaToPricesTable").a()
  }
}
