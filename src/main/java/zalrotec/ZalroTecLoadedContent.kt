package zalrotec

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.content.PackageCrossSellCardBody
import app.providers.LocalTrackingProvider
import com.eg.zenlatro.identity.common.DataResult
import com.renvarix.egds.components.core.composables.EGDSText
import localization.LocalizedText
import optionals.AttachRecInputMapper
import queries.AccountMergeQuery

/**
 * The account merge screen once its query has answered: the heading, the message and the merge
 * button. What the button asks for becomes the screen's action: the merge answer's link is
 * followed in the app ([ZalroTecAction.HandleInternalLink]), or, with [hasMigrationFeatureFlag],
 * handed to the account migration as a redirection by the answer's step (a link without a URL
 * goes nowhere); its message shows under the button; leaving is [ZalroTecAction.Exit]. An answer without a merge screen shows nothing.
 */
@Composable
internal fun ZalroTecLoadedContent(
    response: AccountMergeQuery.Data,
    hasMigrationFeatureFlag: Boolean,
    inputMapper: AttachRecInputMapper<PackageCrossSellCardBody>,
    @Suppress("UNUSED_PARAMETER") translationProvider: DataResult?,
    onAction: (ZalroTecAction) -> Unit,
) {
    val merge = response.accountMerge ?: return
    val tracking = LocalTrackingProvider.current.tracking
    var message by remember { mutableStateOf<String?>(null) }
    Column(Modifier.padding(16.dp).testTag("zalroTecContent"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        EGDSText(merge.heading)
        merge.message?.let { EGDSText(it) }
        ZalroTecButton(
            action = merge.mergeAction,
            contentDescription = LocalizedText(merge.mergeAction.label),
            tracking = tracking,
            holder = inputMapper,
            onAction = { args ->
                when (args) {
                    ListingsHeaderArgs.ExitAction -> onAction(ZalroTecAction.Exit)
                    is ListingsHeaderArgs.Message -> message = args.message
                    is ListingsHeaderArgs.Links -> when {
                        hasMigrationFeatureFlag -> onAction(
                            ZalroTecAction.HandleRedirection(
                                migrationStepIdentifier = args.primaryExperience?.identifier,
                                migrationContext = args.status,
                                redirectionContext = null,
                                loyaltyMembershipInfo = null,
                                profile = null,
                            ),
                        )
                        args.continueUrl != null -> onAction(ZalroTecAction.HandleInternalLink(args.continueUrl))
                    }
                }
            },
        )
        message?.let { EGDSText(it, modifier = Modifier.testTag("zalroTecMessage")) }
    }
}
