package app.content

import com.apollographql.apollo3.api.ObjectType

class LogoImageType {
  companion object {
    /**
     * A logo image (description, URL, size), as the standard and dark-mode variants name it.
     */
    val type: ObjectType = ObjectType.Builder("LogoImage").build()
  }
}
