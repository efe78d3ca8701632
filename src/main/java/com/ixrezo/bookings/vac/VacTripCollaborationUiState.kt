/*
 * States of a trip-collaboration chat: a chat with options and trip id, or an error.
 */
package com.ixrezo.bookings.vac

import chat.ChatOptions

interface VacTripCollaborationUiState{
    data class Chat(val options: ChatOptions, val tripId: String): VacTripCollaborationUiState
    object Error: VacTripCollaborationUiState
}
