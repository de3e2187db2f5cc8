package com.ixnovik.dtcbank.feature.cards.ui

/** All the information the Cards screen needs to draw. */
data class CardsUiState(
    val cards: List<CardItem> = emptyList(),
    val selectedCardId: String? = null,
    val isLoading: Boolean = false,
    val showCreateForm: Boolean = false
)
