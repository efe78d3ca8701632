package pageidentity

/**
 * The page's identity as analytics attributes, with [component] naming the part of the page that
 * sends the event.
 */
fun PageIdentity.toAnalyticsMap(component: String): Map<String, String> = mapOf(
    "page_id" to pageId.toString(),
    "page_name" to pageName,
    "page_type" to pageType,
    "component" to component,
)
