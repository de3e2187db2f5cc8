/*
 * Holds the Cards screen state and a fixed sample transaction list; the state starts empty, not
 * loading, with nothing selected and the form hidden.
 */
package com.ixnovik.dtcbank.feature.cards.ui

/** All the information the Cards screen needs to draw. */
data class CardsUiState(
    val cards: List<CardItem> = emptyList(),
    val selectedCardId: String? = null,
    val isLoading: Boolean = false,
    val showCreateForm: Boolean = false
)

/**
 * Each id is cardId plus an index, so cardId "vc" gives vc1 to vc5 on every call.
 */
fun defaultCardTransactions(cardId: String): List<CardTransaction> = listOf(
    CardTransaction("${cardId}1", "Netflix", -15.99, "Today", true, "Entertainment"),
    CardTransaction("${cardId}2", "Salary", 5200.00, "Today", false, "Income"),
    CardTransaction("${cardId}3", "Starbucks", -6.50, "Yesterday", true, "Food & Drink"),
    CardTransaction("${cardId}4", "Amazon", -89.99, "Mon 21", true, "Shopping"),
    CardTransaction("${cardId}5", "AAPL Dividend", 42.30, "Mon 21", false, "Investment")
)
