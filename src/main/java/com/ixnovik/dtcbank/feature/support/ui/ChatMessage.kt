/*
 * One chat bubble: its text, whether the user wrote it, and a loading flag that defaults to false.
 */
package com.ixnovik.dtcbank.feature.support.ui

data class ChatMessage(
    val content: String,
    val isUser: Boolean,
    val isLoading: Boolean = false
)
