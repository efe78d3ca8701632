/*
 * Turns help-center interactions into typed clickstream events and sends each through analytics
 * Tracking's track. These interactions are card queries, article opens and link clicks, product
 * picks, searches and home page views. The three card functions read a QueryConfig.Data result and
 * send only when its card id equals the eventType of a default-constructed details object. The
 * other functions wrap their arguments in fixed category, page and action-location values. No
 * state is kept between calls, so they can run in any order, and each call sends at most one event
 * except trackCardsImpression, which sends one per item.
 */
package helpcenter2

import analytics.Tracking
import helpcards.QueryConfig
import cardcategoryselected.CardModel
import cardcategoryselected.DataResult
import cardcategoryselected.AncillaryRequest
import cardcategoryselected.ModuleLevel
import cardcategoryselected.ActionHandler2
import articleopened.ArticleOpenedEvent
import articleopened.ArticleEventDetails
import articleopened.ArticleExperience
import articleopened.ArticleDetails
import articlelinkclicked.ArticleLinkClickedEvent
import articlelinkclicked.ArticleLinkEventDetails
import articlelinkclicked.ArticleLinkExperience
import articlelinkclicked.ArticleLinkDetails
import app.clickstream6.HelpArticleMoreDialogClosed
import app.clickstream6.InteractionEvent
import articledialogclosed.Experience2
import app.clickstream6.Article
import productselected.HelpProductSelectedEvent
import productselected.HelpProductEventDetails
import productselected.HelpProductExperience
import productselected.HelpProductDetails
import cardselected.CardSelectedEvent
import cardselected.CardSelectedEventDetails
import cardselected.CardSelectedExperience
import cardselected.CardSelectedDetails
import cardsimpression.CardsImpressionEvent
import cardsimpression.CardsImpressionEventDetails
import cardsimpression.CardsImpressionExperience
import cardsimpression.CardsImpressionDetails
import cardsimpression.AncillaryCardContent
import cardsimpression.AncillaryCardList
import searchsubmitted.SearchSubmittedEvent
import searchsubmitted.SearchEventDetails
import searchsubmitted.SearchExperience
import searchsubmitted.SearchDetails
import searchtermentered.SearchTermEnteredEvent
import searchtermentered.SearchTermEventDetails
import searchtermentered.SearchTermExperience
import searchtermentered.SearchTermDetails
import homepageview.HomePageViewEvent
import homepageview.HomePageEventDetails
import homepageview.HomePageExperience
import homepageview.HomePageDetail

// Tracked only when the card's id matches the default event type of this event.
public fun trackCardCategorySelected(tracking: Tracking, data: QueryConfig.Data, cardCategoryName: String) {
    // Created only so its default eventType can serve as the expected card id; none of its other
    // defaults are sent.
    val defaultDetails = CardModel()
    val result = data.result()
    if (result.card().details().id() == defaultDetails.eventType) {
        // Card details and page names are copied field by field. If the ancillary block is absent,
        // category, id and subCategory become null while name falls back to an empty string. The
        // caller's category name is the only entry in the action array.
        val moduleDetails = ModuleLevel(
            CardModel(
                result.card().details().eventType(),
                result.card().details().eventCategory(),
                result.card().details().id(),
                result.card().details().eventVersion(),
                result.card().details().actionLocation()
            ),
            DataResult(
                result.experience().page().pageName(),
                result.experience().page().referrerPageName()
            ),
            AncillaryRequest(
                result.ancillary()?.details()?.category(),
                result.ancillary()?.details()?.name() ?: "",
                result.ancillary()?.details()?.id(),
                result.ancillary()?.details()?.subCategory()
            ),
            arrayOf(ActionHandler2(cardCategoryName))
        )
        tracking.track(moduleDetails)
    }
}

/**
 * All three identifiers are non-null and passed through unchanged; page and referrer share one
 * fixed value, and the action location is the article dialog page.
 */
public fun Tracking.trackHelpArticleOpened(articleID: String, productId: String, articleName: String) {
    val articleOpenedEvent = ArticleOpenedEvent(
        event = ArticleEventDetails(
            eventCategory = "help_center",
            actionLocation = HelpCenterPage.ARTICLE_DIALOG.value()
        ),
        experience = ArticleExperience(
            pageName = "Help Articles",
            referrerPageName = "Help Articles"
        ),
        detail = ArticleDetails(
            articleId = articleID,
            articleName = articleName,
            productId = productId
        )
    )

    this.track(articleOpenedEvent)
}

/**
 * When articleName is null, the article id is reported in its place, so ("a1", null, p, link)
 * records an article name of "a1"; otherwise the id is not sent at all. productId may stay null.
 */
public fun Tracking.trackHelpArticleLinkClicked(articleID: String, articleName: String?, productId: String?, articleLink : String) {
    val articleLinkClickedEvent = ArticleLinkClickedEvent(
        event = ArticleLinkEventDetails(
            eventCategory = "help_center",
            actionLocation = HelpCenterPage.ARTICLE_DIALOG.value()
        ),
        experience = ArticleLinkExperience(
            pageName = "Help Articles",
            referrerPageName = "Help Articles"
        ),
        detail = ArticleLinkDetails(
            articleName = articleName ?: articleID,
            productId = productId,
            articleLink = articleLink
        )
    )

    this.track(articleLinkClickedEvent)
}

/**
 * Records a HelpArticleMoreDialogClosed event at the article dialog location carrying the product
 * id, with productName always left empty.
 */
public fun Tracking.trackHelpProductViewed(productId : String) {
    val helpArticleMoreDialogClosed = HelpArticleMoreDialogClosed(
        event = InteractionEvent(
            eventCategory = "help_center",
            actionLocation = HelpCenterPage.ARTICLE_DIALOG.value()
        ),
        experience = Experience2(
            pageName = "Help Articles",
            referrerPageName = "Help Articles"
        ), detail = Article(
            productId = productId,
            productName = ""
        )
    )

    this.track(helpArticleMoreDialogClosed)
}

/**
 * Unlike the other article events, category and action location are left to
 * HelpProductEventDetails' own defaults; only the page name and product id are set here.
 */
public fun Tracking.trackHelpProductSelected(productId: String) {
    val helpProductSelectedEvent = HelpProductSelectedEvent(
        event = HelpProductEventDetails(),
        experience = HelpProductExperience(
            pageName = "Help Articles"
        ),
        detail = HelpProductDetails(
            productId = productId
        )
    )

    this.track(helpProductSelectedEvent)
}

// Tracked only when the card's id matches the default event type of this event.
public fun trackCardSelected(tracking: Tracking, data: QueryConfig.Data) {
    // Each card function compares against the default of its own event class, so which of them
    // fire for a given result depends on those defaults.
    val defaultDetails = CardSelectedEventDetails()
    val result = data.result()
    if (result.card().details().id() == defaultDetails.eventType) {
        // Mirrors the category-selected payload but has no action list. A missing ancillary block
        // yields null category, id and subCategory and an empty name.
        val cardSelectedEvent = CardSelectedEvent(
            CardSelectedEventDetails(
                result.card().details().eventType(),
                result.card().details().eventCategory(),
                result.card().details().id(),
                result.card().details().eventVersion(),
                result.card().details().actionLocation()
            ),
            CardSelectedExperience(
                result.experience().page().pageName(),
                result.experience().page().referrerPageName()
            ),
            CardSelectedDetails(
                result.ancillary()?.details()?.category(),
                result.ancillary()?.details()?.name() ?: "",
                result.ancillary()?.details()?.id(),
                result.ancillary()?.details()?.subCategory()
            )
        )
        tracking.track(cardSelectedEvent)
    }
}

// Sends one impression event per card item.
public fun trackCardsImpression(tracking: Tracking, data: QueryConfig.Data) {
    // This gate alone decides whether anything is sent; an empty items list then sends nothing
    // even when the id matches.
    val defaultDetails = CardsImpressionEventDetails()
    val result = data.result()
    if (result.card().details().id() == defaultDetails.eventType) {
        // Every event repeats the same card, page and ancillary details, here also including type
        // and subType. Events differ only in the one-element card list built from the current
        // item, so three items produce three events with identical headers.
        result.items().forEach { item ->
            val impressionCardEvent = CardsImpressionEvent(
                CardsImpressionEventDetails(
                    result.card().details().eventType(),
                    result.card().details().eventCategory(),
                    result.card().details().id(),
                    result.card().details().eventVersion(),
                    result.card().details().actionLocation()
                ),
                CardsImpressionExperience(
                    result.experience().page().pageName(),
                    result.experience().page().referrerPageName()
                ),
                CardsImpressionDetails(
                    name = result.ancillary()?.details()?.name() ?: "",
                    id = result.ancillary()?.details()?.id(),
                    type = result.ancillary()?.details()?.type(),
                    subType = result.ancillary()?.details()?.subType(),
                    category = result.ancillary()?.details()?.category(),
                    subCategory = result.ancillary()?.details()?.subCategory()
                ),
                AncillaryCardList(
                    arrayOf(
                        AncillaryCardContent(
                            item.content().name(),
                            item.content().id(),
                            item.content().type(),
                            item.content().category(),
                            item.content().description()
                        )
                    )
                )
            )
            // track is called inside the loop, so an exception thrown by it stops the remaining
            // items from being sent.
            tracking.track(impressionCardEvent)
        }
    }
}

/**
 * A null search term is forwarded as null rather than replaced; the action is always search and
 * the location is the home page.
 */
public fun Tracking.trackSearchSubmitted(searchTerm : String?) {
    val searchSubmittedEvent = SearchSubmittedEvent(
        event = SearchEventDetails(
            eventCategory = "help_center",
            actionLocation = HelpCenterPage.HOME_PAGE.value()
        ),
        experience = SearchExperience(
            pageName = "Help Articles",
            referrerPageName = "Help Articles"
        ),
        detail = SearchDetails(
            action = "search",
            search = searchTerm
        )
    )

    this.track(searchSubmittedEvent)
}

/**
 * Same fields as trackSearchSubmitted, but built as a SearchTermEnteredEvent and requiring a
 * non-null term.
 */
public fun Tracking.trackSearchTermEntered(searchTerm : String) {
    val searchTermEnteredEvent = SearchTermEnteredEvent(
        event = SearchTermEventDetails(
            eventCategory = "help_center",
            actionLocation = HelpCenterPage.HOME_PAGE.value()
        ),
        experience = SearchTermExperience(
            pageName = "Help Articles",
            referrerPageName = "Help Articles"
        ),
        detail = SearchTermDetails(
            searchTerm = searchTerm,
            action = "search"
        )
    )

    this.track(searchTermEnteredEvent)

}

/**
 * Takes no input: the experience sets only a page name with no referrer, and the detail is an
 * all-default HomePageDetail.
 */
public fun Tracking.trackHomePageView() {
    val homePageViewEvent = HomePageViewEvent(
        event = HomePageEventDetails(
            eventCategory = "help_center",
            actionLocation = HelpCenterPage.HOME_PAGE.value()
        ),
        experience = HomePageExperience(
            pageName = "Help Articles",
        ),
        detail = HomePageDetail()
    )
    this.track(homePageViewEvent)
}
