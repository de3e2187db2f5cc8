/*
 * Loads the user's transactions with the stored session token and derives the balance, income,
 * spend and up to ten display rows from them. It publishes the result as a HomeUiState through a
 * read-only StateFlow. A load starts on construction and again on each refresh, each in its own
 * coroutine, so when loads overlap, the last one to finish wins. Balance visibility is kept across
 * a successful reload.
 */
package com.ixnovik.dtcbank.feature.home.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ixnovik.dtcbank.core.data.local.SessionManager
import com.ixnovik.dtcbank.core.data.remote.DtcBankApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HomeViewModel(application: Application) : AndroidViewModel(application) {

    private val session = SessionManager(application)

    /**
     * Starts in the loading state so that collectors see loading before the first launched
     * coroutine runs.
     */
    private val _uiState = MutableStateFlow(HomeUiState(isLoading = true))
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    init {
        loadHome()
    }

    fun loadHome() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            try {
                val token = session.getToken() ?: ""
                val userName = session.getUserName()

                val txResponses = DtcBankApiClient.api.getTransactions(token)

                // Calculate totals from transactions
                val totalBalance = txResponses.sumOf { tx ->
                    if (tx.type == "credit") tx.amount else -tx.amount
                }
                // Totals come only from this list. For example, a credit of 100 and a debit of 30
                // give a total of 70, income of 100 and spend of 30. Any type other than "credit"
                // is subtracted from the total but counted in neither income nor spend.
                val monthlyIncome = txResponses.filter { it.type == "credit" }.sumOf { it.amount }
                val monthlySpend = txResponses.filter { it.type == "debit" }.sumOf { it.amount }

                // Takes the first ten rows in the order the API returns them, since nothing is
                // sorted here.
                val recentTxs = txResponses.take(10).map { tx ->
                    TransactionUiModel(
                        id = tx.id,
                        title = tx.title,
                        subtitle = tx.category ?: tx.type,
                        amount = tx.amount,
                        isCredit = tx.type == "credit",
                        iconEmoji = emojiForCategory(tx.category),
                        date = formatDate(tx.createdAt)
                    )
                }

                _uiState.update {
                    // Builds a fresh state instead of copying the old one, so a previous
                    // errorMessage is cleared and fields not listed go back to their defaults.
                    HomeUiState(
                        userName = userName,
                        totalBalance = totalBalance,
                        monthlyIncome = monthlyIncome,
                        monthlySpend = monthlySpend,
                        recentTransactions = recentTxs,
                        isLoading = false,
                        isBalanceVisible = it.isBalanceVisible
                    )
                }
            } catch (e: Exception) {
                // Show empty state on error, not crash
                _uiState.update {
                    // On failure, earlier data is dropped, visibility resets to shown, and
                    // errorMessage says the load failed.
                    HomeUiState(
                        isLoading = false,
                        userName = session.getUserName(),
                        errorMessage = "Couldn't load your transactions"
                    )
                }
            }
        }
    }

    fun toggleBalanceVisibility() {
        _uiState.update { it.copy(isBalanceVisible = !it.isBalanceVisible) }
    }

    fun refresh() {
        loadHome()
    }

    /**
     * Matching ignores case, and a null or unknown category falls back to the card icon.
     */
    private fun emojiForCategory(cat: String?) = when (cat?.lowercase()) {
        "food", "food & drink" -> "☕"
        "transport"            -> "🚗"
        "shopping"             -> "🛒"
        "entertainment"        -> "🎬"
        "income", "salary"     -> "💼"
        "investment"           -> "📈"
        "utilities"            -> "⚡"
        else                   -> "💳"
    }

    private fun formatDate(dateStr: String): String {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            // The pattern has no time zone, so the time is read in the device's zone. Input that
            // does not parse throws, and the catch below turns it into "Recently".
            val date = sdf.parse(dateStr) ?: return "Recently"
            val now = Date()
            val diff = (now.time - date.time) / 1000
            when {
                // This is a rolling 24-hour window, not the calendar day. A time 20 hours ago
                // shows "Today" even across midnight, and 30 hours ago shows "Yesterday". A future
                // time gives a negative diff and also shows "Today".
                diff < 86400   -> "Today"
                diff < 172800  -> "Yesterday"
                else -> SimpleDateFormat("MMM d", Locale.getDefault()).format(date)
            }
        } catch (e: Exception) { "Recently" }
    }
}
