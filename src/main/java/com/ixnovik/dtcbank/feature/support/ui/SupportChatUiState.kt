/*
 * An immutable snapshot of the support chat screen in which every field has a default, so
 * SupportChatUiState() is the empty starting state.
 */
package com.ixnovik.dtcbank.feature.support.ui

data class SupportChatUiState(
    val messages: List<ChatMessage> = emptyList(),
    val inputText: String = "",
    val isLoading: Boolean = false,
    val isEscalated: Boolean = false,
    val agentConnected: Boolean = false,
    val error: String? = null,
    val exchangeCount: Int = 0
)
