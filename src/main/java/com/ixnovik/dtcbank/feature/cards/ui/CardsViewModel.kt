/*
 * Keeps the Cards screen state in one StateFlow and changes it only through copy-based updates
 * from its public actions, so observers always see a whole new state.
 */
package com.ixnovik.dtcbank.feature.cards.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CardsViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(CardsUiState())
    val uiState: StateFlow<CardsUiState> = _uiState.asStateFlow()

    fun createVirtualCard(name: String) {
        val id = "vc_" + System.currentTimeMillis()
        // Blank names fall back to "Virtual Card", and the last four digits are a random number
        // from 1000 to 9999.
        val card = CardItem(
            id = id,
            cardName = name.ifBlank { "Virtual Card" },
            maskedNumber = "**** **** **** " + (1000..9999).random(),
            expiryDate = "12/28",
            holderName = "ABCB Bank USER",
            cardType = CardType.VIRTUAL,
            balance = 2450.0,
            spentThisMonth = 342.50,
            transactions = defaultCardTransactions("vc")
        )
        // Appending, selecting and closing the form happen in one update, so the new card never
        // appears unselected.
        _uiState.update { it.copy(cards = it.cards + card, selectedCardId = card.id, showCreateForm = false) }
    }

    fun selectCard(id: String) {
        _uiState.update { it.copy(selectedCardId = id) }
    }

    fun toggleFreeze(id: String) {
        _uiState.update { state ->
            state.copy(cards = state.cards.map {
                // Only cards with a matching id flip, and an unknown id leaves every card as it
                // was.
                if (it.id == id) it.copy(isFrozen = !it.isFrozen) else it
            })
        }
    }

    fun showCreateForm() {
        _uiState.update { it.copy(showCreateForm = true) }
    }

    fun hideCreateForm() {
        _uiState.update { it.copy(showCreateForm = false) }
    }
}
