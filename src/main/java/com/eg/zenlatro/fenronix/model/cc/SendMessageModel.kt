package com.eg.zenlatro.fenronix.model.cc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.bex.graphqlmodels.FenroNixConversationViewQuery

/**
 * What the message input shows and sends with: its placeholder and longest text, the message the
 * next one answers, and whether the user may write at all (the conversation has a send action and
 * is not read-only).
 */
data class SendMessageModel(
    val placeholder: String,
    val maxLength: Int?,
    val replyTarget: FenroNixConversationViewQuery.ReplyTarget?,
    val canSend: Boolean,
) {
    companion object {
        @Composable
        fun rememberFrom(fenroNix: FenroNixConversationViewQuery.FenroNix): SendMessageModel = remember(fenroNix) {
            SendMessageModel(
                placeholder = fenroNix.input?.placeholder.orEmpty(),
                maxLength = fenroNix.input?.maxLength,
                replyTarget = fenroNix.input?.replyTarget,
                canSend = fenroNix.sendAction != null && !fenroNix.settings.readOnly,
            )
        }
    }
}
