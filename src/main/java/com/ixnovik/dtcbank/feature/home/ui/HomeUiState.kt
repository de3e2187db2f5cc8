/*
 * Holds the immutable snapshot the home screen renders; the view model either replaces it whole or
 * copies it, and each amount is a Double that stays at 0.0 until set.
 */
package com.ixnovik.dtcbank.feature.home.ui

data class HomeUiState(
    val userName: String = "User",
    val totalBalance: Double = 0.0,
    val balanceChange: Double = 0.0,
    val balanceChangePercent: Double = 0.0,
    val monthlyIncome: Double = 0.0,
    val monthlySpend: Double = 0.0,
    val stocksValue: Double = 0.0,
    val cryptoValue: Double = 0.0,
    val fundsValue: Double = 0.0,
    val cashValue: Double = 0.0,
    val recentTransactions: List<TransactionUiModel> = emptyList(),
    val isLoading: Boolean = false,
    val isBalanceVisible: Boolean = true,
    val errorMessage: String? = null
)
