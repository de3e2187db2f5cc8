/*
 * One transaction line on a card, with a signed amount and a debit flag.
 */
package com.ixnovik.dtcbank.feature.cards.ui

data class CardTransaction(
    val id: String,
    val title: String,
    val amount: Double,
    val date: String,
    val isDebit: Boolean,
    val category: String
)
