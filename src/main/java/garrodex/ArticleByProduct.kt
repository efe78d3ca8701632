/*
 * Renders the result of an article-by-product query. On success it shows the product's links
 * through ArticleLinks, while loading it shows LoadingIndicator, and for any other response it
 * draws nothing. Each link event becomes an ArticleLinkAction.Click that is passed to the caller's
 * callback.
 */
package garrodex

import actions.ArticleLinkAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import components.ArticleLinks
import components.LoadingIndicator
import fragments.ArticleLink
import graphql.Response
import queries.ArticleByProductQuery

@Composable
public fun ArticleByProduct(
    state: State<Response<ArticleByProductQuery.Data>>,
    onArticleLinkClick: (ArticleLinkAction) -> Unit,
) {
    val widgetData = state.value
    when(widgetData) {
        is Response.SuccessResponse -> {
            val capabilities = widgetData.data.article.product.links
            // When the product has no links, nothing is drawn, even on success.
            capabilities?.let {
                ArticleLinks(
                    articleLinks = capabilities,
                    sendEvent = { articleLink -> 
                        dispatchArticleLink(onArticleLinkClick, articleLink)
                    }
                )
            }
        }
        is Response.LoadingResponse -> {
            LoadingIndicator()
        }
        else -> {}
    }
}

/**
 * Only the link's article id, text and url are carried into the action.
 */
private fun dispatchArticleLink(onArticleLinkClick: (ArticleLinkAction) -> Unit, articleLink: ArticleLink) {
    onArticleLinkClick(ArticleLinkAction.Click(articleLink.articleId, articleLink.text, articleLink.url))
}
