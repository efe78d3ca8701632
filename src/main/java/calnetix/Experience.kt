/*
 * Wraps the page name of a tracking event, which Gson writes as page_name. Unlike EventInfo it has
 * no default, so create() needs the name, and the builder only lets it be changed before build().
 */
package calnetix

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

/** Experience. */
class Experience internal constructor(
  pageName: String,
) {
  @SerializedName("page_name")
  private var pageName: String

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Experience) return false
    if (pageName != other.pageName) return false

    return true
  }

  override fun hashCode(): Int {
    return pageName.hashCode()
  }

  override fun toString(): String {
    return "Experience(pageName=$pageName)"
  }

  /** Experience. */
  class ExperienceBuilder internal constructor(var pageName: String) {
    fun build() = Experience(pageName)
  }

  /**
   * Assigns the property here because its declaration has no initializer.
   */
  init {
    this.pageName = pageName
  }

  companion object factory {
    @JvmStatic
    fun create(pageName: String): ExperienceBuilder {
      return ExperienceBuilder(pageName)
    }
  }
}
