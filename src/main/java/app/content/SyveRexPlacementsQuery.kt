package app.content

import pc.q_2
import com.apollographql.apollo3.api.ObjectType

class SyveRexPlacementsQuery {

  companion object {
      /**
       * Unlike the query below, this entry is built with q_2 and keyed "customContext".
       */
      val customContext : q_2 = q_2.a_2("customContext").build()
      /**
       * Built with ObjectType from the class name, separately from customContext above.
       */
      val query : ObjectType = ObjectType.Builder("SyveRexPlacementsQuery").build()
  }
}
