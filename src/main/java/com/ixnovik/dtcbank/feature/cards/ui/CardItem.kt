/*
 * One card's display fields, frozen flag, balance, monthly spend and transactions; money figures
 * default to zero and transactions to empty.
 */
package com.ixnovik.dtcbank.feature.cards.ui

data class CardItem(
    val id: String,
    val cardName: String,
    val maskedNumber: String,
    val expiryDate: String,
    val holderName: String,
    val cardType: CardType,
    val isFrozen: Boolean = false,
    val balance: Double = 0.0,
    val spentThisMonth: Double = 0.0,
    val transactions: List<CardTransaction> = emptyList()
)
