/*
 * Holds page-naming data for an event: a required page name and an optional detailed name,
 * serialized by Gson under snake_case keys. The builder takes the page name up front and leaves
 * the detailed name null until it is set. Build copies both into a new instance, and equality and
 * hash cover both fields.
 */
package clickstream.booking

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

public class Experience2(

	@SerializedName("page_name")
	private var pageName: String,

	@SerializedName("page_name_detailed")
	private var pageNameDetailed: String?
) {
	companion object {
		@JvmStatic
		public fun newBuilder(pageName: String): ExperienceBuilder = ExperienceBuilder(pageName)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Experience2) return false
		if (pageName != other.pageName) return false
		if (pageNameDetailed != other.pageNameDetailed) return false
		return true
	}

	override fun hashCode(): Int {
		var result: Int = pageName.hashCode()
		result = 31 * result + (pageNameDetailed?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String =
		"Experience(pageName=$pageName, pageNameDetailed=$pageNameDetailed)"

	public class ExperienceBuilder(
		pageName: String
	) {
		@JvmField
		public var pageName: String

		@JvmField
		public var pageNameDetailed: String? = null

		public fun build(): Experience2 = Experience2(
			pageName = pageName,
			pageNameDetailed = pageNameDetailed
		)

		/**
		 * Sets the non-null pageName field, which has no initializer of its own.
		 */
		init {
			this.pageName = pageName
		}
	}


}
