/*
 * Immutable display data for one listed transaction, with isCredit flagging its direction
 * separately from amount.
 */
package com.ixnovik.dtcbank.feature.home.ui

data class TransactionUiModel(
    val id: String,
    val title: String,
    val subtitle: String,
    val amount: Double,
    val isCredit: Boolean,
    val iconEmoji: String,
    val date: String,
)
