package mappers

import app.graphql.Response2
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import fragments.BannerFragment
import models.StylizedText
import queries.TripViewModel

/*
 * What the inbox's message previews take from the messages page of their answer.
 */

/** The banner the page shows, from any answer that has data. */
fun bannerOf(response: Response2<TripViewModel.Response>): BannerFragment? = response.data?.fenroNix?.messagesPage?.banner

fun emptyStateOf(data: TripViewModel.Response): TripViewModel.EmptyState? = data.fenroNix.messagesPage.emptyState

fun emptyStateTitle(emptyState: TripViewModel.EmptyState): String = emptyState.title

fun headingOf(data: TripViewModel.Response): StylizedText? = data.fenroNix.messagesPage.heading

/** The impressions the page sends, none for an answer without data. */
fun impressionsOf(response: Response2<TripViewModel.Response>): List<ClientSideAnalytics> =
    response.data?.fenroNix?.messagesPage?.impressions.orEmpty()

fun messagesOf(response: Response2<TripViewModel.Response>): List<TripViewModel.Card>? = response.data?.fenroNix?.messagesPage?.cards

/** The card as it stands once its message is opened: read. */
fun refreshedCard(card: TripViewModel.Card): TripViewModel.Card = card.copy(read = true)
