/*
 * Turns the sponsored ad's JSON, already read into nested maps and lists, into
 * RoktFragment.RoktAdData and back. roktAdData walks down through creative, tracking, button,
 * image, mode, richText and clickEvent, each reading one level of the answer through the small
 * obj, required, string and list readers at the bottom. The object holds no state, so its calls
 * may come in any order. The toMap overloads rebuild the same nesting with the same keys and write
 * absent optional parts as null entries.
 */
package roktdata

import fragments.ButtonFragment
import fragments.ImageFragment
import fragments.RichTextFragment
import interaction.ClickEvent

/**
 * Builds the ad's fragments from a JSON answer read as maps and lists (Apollo's AnyAdapter); a
 * missing required field is an error, a missing optional one null. [toMap] gives the answer back in
 * the same form.
 */
object RoktFragmentParser {

    /**
     * creatives must be present as a list and disclosure must hold a content object, or list and
     * required throw. The ad-level tracking is optional.
     */
    fun roktAdData(map: Map<String, Any?>): RoktFragment.RoktAdData = RoktFragment.RoktAdData(
        creatives = list(map, "creatives").map { creative(it) },
        tracking = obj(map, "tracking")?.let { tracking(it) },
        disclosure = RoktFragment.Disclosure(richText(required(map, "disclosure", "content"))),
    )

    /**
     * title, body and both answer buttons are required. header, disclaimer and impressionAnalytics
     * are cast straight to String?, so an absent key gives null and a value of another type throws
     * ClassCastException.
     */
    private fun creative(map: Map<String, Any?>) = RoktFragment.Creative(
        header = map["header"] as String?,
        image = obj(map, "image")?.let { RoktFragment.Image(image(it)) },
        title = string(map, "title"),
        body = string(map, "body"),
        primaryLinks = obj(map, "primaryLinks")?.let { links -> RoktFragment.PrimaryLinks(obj(links, "content")?.let { richText(it) }) },
        secondaryLinks = obj(map, "secondaryLinks")?.let { links -> RoktFragment.SecondaryLinks(obj(links, "content")?.let { richText(it) }) },
        positiveButton = RoktFragment.PositiveButton(button(required(map, "positiveButton", "button"))),
        negativeButton = RoktFragment.NegativeButton(button(required(map, "negativeButton", "button"))),
        disclaimer = map["disclaimer"] as String?,
        impressionAnalytics = map["impressionAnalytics"] as String?,
        tracking = obj(map, "tracking")?.let { tracking(it) },
    )

    /**
     * An empty tracking object gives AdTracking(null). renderBeacons is cast unchecked, so its
     * elements are not checked to be strings until they are used.
     */
    private fun tracking(map: Map<String, Any?>) = RoktFragment.AdTracking(
        obj(map, "beacons")?.let { beacons ->
            @Suppress("UNCHECKED_CAST")
            RoktFragment.Beacons(beacons["renderBeacons"] as List<String>?, beacons["viewBeacon"] as String?)
        },
    )

    /**
     * Only text is required. The action chain of action, linkAction, target and clickEvent stops
     * with null at the first absent level, and only a clickEvent that is present must carry a url.
     */
    fun button(map: Map<String, Any?>) = ButtonFragment(
        text = string(map, "text"),
        accessibility = map["accessibility"] as String?,
        action = obj(map, "action")?.let { action ->
            ButtonFragment.Action(obj(action, "linkAction")?.let { linkAction ->
                ButtonFragment.LinkAction(obj(linkAction, "target")?.let { target ->
                    ButtonFragment.Target(obj(target, "clickEvent")?.let { clickEvent(it) })
                })
            })
        },
        trackingData = obj(map, "trackingData")?.let { data ->
            @Suppress("UNCHECKED_CAST")
            ButtonFragment.TrackingData(data["beacons"] as List<String>?, data["analytics"] as String?)
        },
    )

    /**
     * Both modes are optional, so an image with neither gives ImageFragment(null, null).
     */
    fun image(map: Map<String, Any?>) = ImageFragment(
        lightMode = obj(map, "lightMode")?.let { mode(it) },
        darkMode = obj(map, "darkMode")?.let { mode(it) },
    )

    /**
     * A mode's image is optional, but once present it must carry a url.
     */
    private fun mode(map: Map<String, Any?>) = ImageFragment.Mode(
        description = map["description"] as String?,
        image = obj(map, "image")?.let { ImageFragment.Image(string(it, "url")) },
    )

    /**
     * items is required. Within a link, analytics is required and linkContent is optional, but a
     * linkContent that is present must hold link, with its text and action.clickEvent. For
     * example, linkContent: {} throws "missing field link".
     */
    fun richText(map: Map<String, Any?>) = RichTextFragment(
        list(map, "items").map { item ->
            RichTextFragment.Item(
                plainText = obj(item, "plainText")?.let { RichTextFragment.PlainText(string(it, "text")) },
                link = obj(item, "link")?.let { link ->
                    RichTextFragment.Link(
                        analytics = string(link, "analytics"),
                        linkContent = obj(link, "linkContent")?.let { content ->
                            val value = required(content, "link")
                            RichTextFragment.LinkContent(
                                RichTextFragment.LinkValue(
                                    string(value, "text"),
                                    RichTextFragment.LinkAction(clickEvent(required(value, "action", "clickEvent"))),
                                ),
                            )
                        },
                    )
                },
            )
        },
    )

    private fun clickEvent(map: Map<String, Any?>) = ClickEvent(string(map, "url"))

    /**
     * obj gives null for an absent or null key and throws ClassCastException for a value that is
     * not a map. required folds a path through obj, so required(map, "positiveButton", "button")
     * takes positiveButton and then its button, and its IllegalStateException names the first
     * missing step.
     */
    @Suppress("UNCHECKED_CAST")
    private fun obj(map: Map<String, Any?>, name: String): Map<String, Any?>? = map[name] as Map<String, Any?>?

    private fun required(map: Map<String, Any?>, vararg path: String): Map<String, Any?> =
        path.fold(map) { current, name -> obj(current, name) ?: throw IllegalStateException("missing field $name") }

    /**
     * An absent or null value throws IllegalStateException with the field's name, and a value that
     * is not a string throws ClassCastException.
     */
    private fun string(map: Map<String, Any?>, name: String): String =
        map[name] as String? ?: throw IllegalStateException("missing field $name")

    /**
     * The cast is unchecked, so an element that is not a map only fails when it is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun list(map: Map<String, Any?>, name: String): List<Map<String, Any?>> =
        map[name] as List<Map<String, Any?>>? ?: throw IllegalStateException("missing field $name")

    /**
     * Writes every key the readers look up and keeps absent optional parts as null entries rather
     * than leaving them out.
     */
    fun toMap(ad: RoktFragment.RoktAdData): Map<String, Any?> = mapOf(
        "creatives" to ad.creatives.map { creative ->
            mapOf(
                "header" to creative.header,
                "image" to creative.image?.let { toMap(it.imageFragment) },
                "title" to creative.title,
                "body" to creative.body,
                "primaryLinks" to creative.primaryLinks?.let { mapOf("content" to it.content?.let { content -> toMap(content) }) },
                "secondaryLinks" to creative.secondaryLinks?.let { mapOf("content" to it.content?.let { content -> toMap(content) }) },
                "positiveButton" to mapOf("button" to toMap(creative.positiveButton.button)),
                "negativeButton" to mapOf("button" to toMap(creative.negativeButton.button)),
                "disclaimer" to creative.disclaimer,
                "impressionAnalytics" to creative.impressionAnalytics,
                "tracking" to creative.tracking?.let { toMap(it) },
            )
        },
        "tracking" to ad.tracking?.let { toMap(it) },
        "disclosure" to mapOf("content" to toMap(ad.disclosure.content)),
    )

    private fun toMap(tracking: RoktFragment.AdTracking): Map<String, Any?> = mapOf(
        "beacons" to tracking.beacons?.let { mapOf("renderBeacons" to it.renderBeacons, "viewBeacon" to it.viewBeacon) },
    )

    /**
     * Each nested action level is written as null where the button has none, mirroring how button
     * reads them.
     */
    private fun toMap(button: ButtonFragment): Map<String, Any?> = mapOf(
        "text" to button.text,
        "accessibility" to button.accessibility,
        "action" to button.action?.let { action ->
            mapOf("linkAction" to action.linkAction?.let { linkAction ->
                mapOf("target" to linkAction.target?.let { target -> mapOf("clickEvent" to target.clickEvent?.let { mapOf("url" to it.url) }) })
            })
        },
        "trackingData" to button.trackingData?.let { mapOf("beacons" to it.beacons, "analytics" to it.analytics) },
    )

    private fun toMap(image: ImageFragment): Map<String, Any?> = mapOf(
        "lightMode" to image.lightMode?.let { toMap(it) },
        "darkMode" to image.darkMode?.let { toMap(it) },
    )

    private fun toMap(mode: ImageFragment.Mode): Map<String, Any?> = mapOf(
        "description" to mode.description,
        "image" to mode.image?.let { mapOf("url" to it.url) },
    )

    /**
     * Each item keeps both the plainText and link keys, null when absent. A linkContent that is
     * present writes its link text and click URL.
     */
    private fun toMap(text: RichTextFragment): Map<String, Any?> = mapOf(
        "items" to text.items.map { item ->
            mapOf(
                "plainText" to item.plainText?.let { mapOf("text" to it.text) },
                "link" to item.link?.let { link ->
                    mapOf(
                        "analytics" to link.analytics,
                        "linkContent" to link.linkContent?.let { content ->
                            mapOf("link" to mapOf("text" to content.link.text, "action" to mapOf("clickEvent" to mapOf("url" to content.link.action.clickEvent.url))))
                        },
                    )
                },
            )
        },
    )
}
