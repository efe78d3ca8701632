package com.eg.zenlatro.fenronix.model.cc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.cards.DashboardViewModel
import com.bex.graphqlmodels.FenroNixConversationViewQuery
import com.eg.zenlatro.fenronix.R

/**
 * What the message input shows and sends with: the input's model (its placeholder, longest text
 * and send button text) and the message the next one answers.
 */
data class SendMessageModel(
    val input: DashboardViewModel,
    val replyTarget: FenroNixConversationViewQuery.ReplyTarget?,
) {
    companion object {
        @Composable
        fun rememberFrom(fenroNix: FenroNixConversationViewQuery.FenroNix): SendMessageModel {
            val sendText = stringResource(R.string.conversation_send)
            return remember(fenroNix, sendText) {
                SendMessageModel(
                    input = DashboardViewModel(
                        label = "",
                        placeholder = fenroNix.input?.placeholder,
                        maxLength = fenroNix.input?.maxLength,
                        sendButtonModel = sendText,
                    ),
                    replyTarget = fenroNix.input?.replyTarget,
                )
            }
        }
    }
}
