/*
 * Draws HomeViewModel's state. A top bar greets the user and holds a refresh button. Below it, a
 * balance card has a show or hide toggle and the month's income and spend, followed by the recent
 * transactions, a spinner or a message. The screen holds no state: taps call refresh and
 * toggleBalanceVisibility, and the next emitted state redraws it. Everything below the top bar
 * scrolls in one LazyColumn.
 */
package com.ixnovik.dtcbank.feature.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixnovik.dtcbank.core.ui.theme.EvraBexColors

@Composable
fun HomeScreen(viewModel: HomeViewModel = viewModel()) {
    // collectAsState recomposes the screen each time the view model emits.
    val uiState by viewModel.uiState.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(EvraBexColors.background)
    ) {
        // ── Top bar ─────────────────────────────────────────────────────────
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .background(EvraBexColors.surfacePrimary)
                .padding(start = 20.dp, end = 8.dp, top = 8.dp, bottom = 8.dp),
            verticalAlignment     = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column {
                Text("Hello,", color = EvraBexColors.textSecondary, style = MaterialTheme.typography.labelMedium)
                Text(uiState.userName, color = EvraBexColors.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            }
            // Refresh only asks the view model to reload; the spinner and the new rows come from
            // the states it emits.
            IconButton(onClick = viewModel::refresh) {
                Icon(Icons.Outlined.Refresh, contentDescription = "Refresh", tint = EvraBexColors.accentPrimary)
            }
        }
        HorizontalDivider(color = EvraBexColors.divider, thickness = 0.5.dp)

        LazyColumn(
            modifier       = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 24.dp)
        ) {
            // Balance card and list title form one lazy item, so they scroll off together with the
            // transactions beneath them.
            item {
                Spacer(Modifier.height(16.dp))
                BalanceCard(uiState, onToggleVisibility = viewModel::toggleBalanceVisibility)
                Spacer(Modifier.height(20.dp))
                Text(
                    text       = "Recent transactions",
                    color      = EvraBexColors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style      = MaterialTheme.typography.titleSmall,
                    modifier   = Modifier.padding(horizontal = 20.dp)
                )
                Spacer(Modifier.height(10.dp))
            }

            when {
                // Branches are checked in order. While isLoading is true the spinner replaces the
                // list, even if recentTransactions still holds earlier rows.
                uiState.isLoading -> item {
                    Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = EvraBexColors.accentPrimary)
                    }
                }
                // With no rows, a set errorMessage is shown in the negative colour, and otherwise
                // "No transactions yet". When rows exist, the else branch lists them and
                // errorMessage is not shown.
                uiState.recentTransactions.isEmpty() -> item {
                    Text(
                        uiState.errorMessage ?: "No transactions yet",
                        color    = if (uiState.errorMessage != null) EvraBexColors.negative else EvraBexColors.textSecondary,
                        style    = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.fillMaxWidth().padding(24.dp)
                    )
                }
                else -> items(uiState.recentTransactions) { tx -> TransactionRow(tx) }
            }
        }
    }
}

// ─── Balance card ────────────────────────────────────────────────────────────

@Composable
private fun BalanceCard(uiState: HomeUiState, onToggleVisibility: () -> Unit) {
    // The shadow uses the same rounded shape as the background, so it follows the card's corners.
    // The first padding is an outside margin and the last an inner one.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .shadow(3.dp, RoundedCornerShape(16.dp))
            .background(EvraBexColors.surfacePrimary, RoundedCornerShape(16.dp))
            .padding(20.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Total balance", color = EvraBexColors.textSecondary, style = MaterialTheme.typography.bodySmall, modifier = Modifier.weight(1f))
            IconButton(onClick = onToggleVisibility, modifier = Modifier.size(32.dp)) {
                // The icon shows what a tap will do: VisibilityOff while the balance is shown,
                // Visibility while it is hidden. The content description changes with it, and
                // tests click the icon by those words.
                Icon(
                    imageVector        = if (uiState.isBalanceVisible) Icons.Outlined.VisibilityOff else Icons.Outlined.Visibility,
                    contentDescription = if (uiState.isBalanceVisible) "Hide balance" else "Show balance",
                    tint               = EvraBexColors.textSecondary,
                    modifier           = Modifier.size(18.dp)
                )
            }
        }
        // When hidden, the balance becomes the fixed "CAD ••••••", which reveals neither the
        // amount nor how many digits it has.
        Text(
            text       = if (uiState.isBalanceVisible) formatCad(uiState.totalBalance) else "CAD ••••••",
            color      = EvraBexColors.textPrimary,
            fontWeight = FontWeight.Bold,
            style      = MaterialTheme.typography.headlineMedium
        )
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(color = EvraBexColors.divider)
        Spacer(Modifier.height(12.dp))
        // Income and spend are shown in full whatever isBalanceVisible says.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceAround) {
            MonthlyStat("Income", formatCad(uiState.monthlyIncome))
            MonthlyStat("Spend", formatCad(uiState.monthlySpend))
        }
    }
}

@Composable
private fun MonthlyStat(label: String, value: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, color = EvraBexColors.textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelLarge)
        Text(label, color = EvraBexColors.textSecondary, style = MaterialTheme.typography.labelSmall)
    }
}

// ─── Transaction row ─────────────────────────────────────────────────────────

@Composable
private fun TransactionRow(tx: TransactionUiModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .background(EvraBexColors.surfacePrimary, RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalAlignment     = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The emoji is centred in a 40 dp circle, so rows line up whatever the glyph's width.
        Box(Modifier.size(40.dp).background(EvraBexColors.surfaceVariant, CircleShape), contentAlignment = Alignment.Center) {
            Text(tx.iconEmoji)
        }
        // weight(1f) lets title and subtitle take the width left over after the icon and the
        // amount.
        Column(Modifier.weight(1f)) {
            Text(tx.title, color = EvraBexColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
            Text("${tx.subtitle} · ${tx.date}", color = EvraBexColors.textSecondary, style = MaterialTheme.typography.labelSmall)
        }
        // isCredit picks both the sign and the colour, and amount is formatted as it is. For
        // example, 156.0 with isCredit false gives "-CAD 156.00" in the primary text colour.
        Text(
            text       = (if (tx.isCredit) "+" else "-") + formatCad(tx.amount),
            color      = if (tx.isCredit) EvraBexColors.positive else EvraBexColors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style      = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Formats with grouping and two decimals in the default locale; 4948.5 gives "CAD 4,948.50" under
 * an English locale.
 */
private fun formatCad(value: Double): String = "CAD %,.2f".format(value)
