package app.fentanix

import app.fentanix.SharedUiCompareHeaderQuery.*
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.exception.ApolloException

/**
 * Reads the compare header's data object whole and takes each field of the query's document from
 * it; a required field that is absent or null fails the parse. Writes the same fields back.
 */
object SharedUiCompareHeaderAdapter : Adapter<Data> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data =
      Data(FentaNix(header(AnyAdapter.fromJson(reader, customScalarAdapters).obj().req("fentaNix").obj().req("header").obj())))

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    AnyAdapter.toJson(writer, customScalarAdapters, mapOf("fentaNix" to mapOf("header" to header(value.fentaNix.header))))
  }

  private fun Any?.obj(): Map<String, Any?> {
    @Suppress("UNCHECKED_CAST")
    return this as Map<String, Any?>
  }

  private fun Map<String, Any?>.req(name: String): Any = this[name] ?: throw ApolloException("Field '$name' is missing or null")

  private fun Map<String, Any?>.str(name: String): String = req(name) as String

  private fun Map<String, Any?>.bool(name: String): Boolean = req(name) as Boolean

  private fun Map<String, Any?>.opt(name: String): Map<String, Any?>? = this[name]?.obj()

  private fun header(m: Map<String, Any?>) = Header(
    compareButton = m.opt("compareButton")?.let { CompareButton(it.str("__typename"), primaryButton(it)) },
    editButton = m.opt("editButton")?.let { b ->
      EditButton(b.str("__typename"), primaryButton(b)?.let { OnAIAgentPrimaryButton1(it.accessibility, it.disabled, it.primary, it.icon?.let { i -> Icon1(i.id, i.token, i.description) }) })
    },
    impressionAnalytics = m.opt("impressionAnalytics")?.let {
      val e = it.req("clickstreamEvent").obj()
      ImpressionAnalytics(ClickstreamEvent(e.str("eventCategory"), e.str("eventName"), e.str("eventType"), e.str("eventVersion")), it["payload"]?.toString())
    },
    subtitle = m.opt("subtitle")?.let { Subtitle(it.str("text")) },
    toolbar = m.req("toolbar").obj().let { t ->
      Toolbar(t.str("title"), t.str("subTitle"), t.opt("closeIcon")?.let { CloseIcon(it.str("id"), it.str("token"), it.str("description")) },
          t.opt("closeAnalytics")?.let { CloseAnalytics(it.req("clickstreamEvent").obj().let { e -> ClickstreamEvent1(e.str("eventCategory"), e.str("eventName")) }) })
    },
    properties = (m.req("properties") as List<*>).map { property(it.obj()) },
  )

  // An AIAgentPrimaryButton's fields, or null for another kind of button.
  private fun primaryButton(b: Map<String, Any?>): OnAIAgentPrimaryButton? =
      if (b["__typename"] != "AIAgentPrimaryButton") null
      else OnAIAgentPrimaryButton(b["accessibility"] as String?, b.bool("disabled"), b["primary"] as String?,
          b.opt("icon")?.let { Icon(it.str("id"), it.str("token"), it.str("description")) })

  private fun property(p: Map<String, Any?>): Property {
    val price = p.req("price").obj()
    val action = p.req("changeSelectionAction").obj()
    val selected = action.req("selectedState").obj()
    val unselected = action.req("unselectedState").obj()
    fun event(a: Map<String, Any?>?) = a?.req("clickstreamEvent")?.obj()
    return Property(
      propertyId = p.str("propertyId"),
      selected = p.bool("selected"),
      image = p.req("image").obj().let { Image(it.str("description"), it.str("url")) },
      name = Name(p.req("name").obj().str("text")),
      price = Price(price["lockupPrice"] as String?, price["strikeThroughPrice"] as String?, price.str("accessibilityPrice"),
          price.bool("isPointsFirst"), price.bool("isStrikeThroughFirst")),
      badge = p.opt("badge")?.let { b ->
        Badge(b["text"] as String?, b.opt("graphic")?.let { g -> Graphic(g.str("__typename"), if (g["__typename"] == "Icon") OnIcon(g.str("token")) else null) })
      },
      changeSelectionAction = ChangeSelectionAction(
        SelectedState(selected.str("accessibility"), selected.opt("icon")?.let { Icon2(it.str("id"), it.str("token"), it.str("description")) },
            event(selected.opt("analytics"))?.let { Analytics(ClickstreamEvent2(it.str("eventCategory"), it.str("eventName"))) }),
        UnselectedState(unselected.str("accessibility"), unselected.opt("icon")?.let { Icon3(it.str("id"), it.str("token"), it.str("description")) },
            event(unselected.opt("analytics"))?.let { Analytics1(ClickstreamEvent3(it.str("eventCategory"), it.str("eventName"))) }),
      ),
    )
  }

  private fun icon(id: String, token: String, description: String) = mapOf("id" to id, "token" to token, "description" to description)

  private fun event(category: String, name: String) = mapOf("clickstreamEvent" to mapOf("eventCategory" to category, "eventName" to name))

  private fun button(typename: String, accessibility: String?, disabled: Boolean?, primary: String?, icon: Map<String, Any?>?): Map<String, Any?> =
      if (disabled == null) mapOf("__typename" to typename)
      else mapOf("__typename" to typename, "accessibility" to accessibility, "disabled" to disabled, "primary" to primary, "icon" to icon)

  private fun header(h: Header): Map<String, Any?> = mapOf(
    "compareButton" to h.compareButton?.let { b -> b.onAIAgentPrimaryButton.let { button(b.__typename, it?.accessibility, it?.disabled, it?.primary, it?.icon?.let { i -> icon(i.id, i.token, i.description) }) } },
    "editButton" to h.editButton?.let { b -> b.onAIAgentPrimaryButton.let { button(b.__typename, it?.accessibility, it?.disabled, it?.primary, it?.icon?.let { i -> icon(i.id, i.token, i.description) }) } },
    "impressionAnalytics" to h.impressionAnalytics?.let {
      mapOf("clickstreamEvent" to it.clickstreamEvent.let { e -> mapOf("eventCategory" to e.eventCategory, "eventName" to e.eventName, "eventType" to e.eventType, "eventVersion" to e.eventVersion) }, "payload" to it.payload)
    },
    "subtitle" to h.subtitle?.let { mapOf("text" to it.text) },
    "toolbar" to h.toolbar.let { t ->
      mapOf("title" to t.title, "subTitle" to t.subTitle, "closeIcon" to t.closeIcon?.let { icon(it.id, it.token, it.description) },
          "closeAnalytics" to t.closeAnalytics?.clickstreamEvent?.let { event(it.eventCategory, it.eventName) })
    },
    "properties" to h.properties.map { p ->
      mapOf(
        "propertyId" to p.propertyId,
        "selected" to p.selected,
        "image" to mapOf("description" to p.image.description, "url" to p.image.url),
        "name" to mapOf("text" to p.name.text),
        "price" to p.price.let { mapOf("lockupPrice" to it.lockupPrice, "strikeThroughPrice" to it.strikeThroughPrice, "accessibilityPrice" to it.accessibilityPrice, "isPointsFirst" to it.isPointsFirst, "isStrikeThroughFirst" to it.isStrikeThroughFirst) },
        "badge" to p.badge?.let { b -> mapOf("text" to b.text, "graphic" to b.graphic?.let { g -> if (g.onIcon != null) mapOf("__typename" to g.__typename, "token" to g.onIcon.token) else mapOf("__typename" to g.__typename) }) },
        "changeSelectionAction" to p.changeSelectionAction.let { a ->
          mapOf(
            "selectedState" to a.selectedState.let { s -> mapOf("accessibility" to s.accessibility, "icon" to s.icon?.let { icon(it.id, it.token, it.description) }, "analytics" to s.analytics?.clickstreamEvent?.let { event(it.eventCategory, it.eventName) }) },
            "unselectedState" to a.unselectedState.let { s -> mapOf("accessibility" to s.accessibility, "icon" to s.icon?.let { icon(it.id, it.token, it.description) }, "analytics" to s.analytics?.clickstreamEvent?.let { event(it.eventCategory, it.eventName) }) },
          )
        },
      )
    },
  )
}
