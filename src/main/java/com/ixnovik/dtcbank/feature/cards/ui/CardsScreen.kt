/*
 * Draws CardsViewModel's state and sends every tap back to it: choosing a card, freezing or
 * unfreezing the chosen one, opening or closing the create form, and creating a card from a typed
 * name. The screen keeps no card data of its own. Each recomposition rebuilds the list from
 * uiState and finds the selected card by its id. Below a fixed top bar, one LazyColumn holds the
 * cards, the freeze button, the create form or its button, and the chosen card's transactions.
 */
package com.ixnovik.dtcbank.feature.cards.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixnovik.dtcbank.core.ui.theme.EvraBexColors
import kotlin.math.abs

@Composable
fun CardsScreen(viewModel: CardsViewModel = viewModel()) {
    // collectAsState recomposes the screen each time the view model emits a new state.
    val uiState by viewModel.uiState.collectAsState()
    // Null when selectedCardId is null or matches no card in cards; then the freeze button and the
    // transactions are both left out.
    val selectedCard = uiState.cards.firstOrNull { it.id == uiState.selectedCardId }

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
                .padding(horizontal = 20.dp, vertical = 14.dp),
            verticalAlignment     = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text("Cards", color = EvraBexColors.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            Icon(Icons.Outlined.CreditCard, contentDescription = null, tint = EvraBexColors.accentPrimary, modifier = Modifier.size(24.dp))
        }
        HorizontalDivider(color = EvraBexColors.divider, thickness = 0.5.dp)

        LazyColumn(
            modifier            = Modifier.fillMaxSize(),
            contentPadding      = PaddingValues(top = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // With zero cards, the items call below adds nothing, so this message is the only card
            // entry.
            if (uiState.cards.isEmpty()) {
                item {
                    Text("No cards yet", color = EvraBexColors.textSecondary, style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.padding(horizontal = 20.dp))
                }
            }
            // A tap passes the card's id to selectCard; CardView outlines only the card whose id
            // equals selectedCardId.
            items(uiState.cards) { card ->
                CardView(card, isSelected = card.id == uiState.selectedCardId, onClick = { viewModel.selectCard(card.id) })
            }

            // ── Freeze control for the selected card ─────────────────────
            if (selectedCard != null) {
                item {
                    // Toggles by id. The label flips only after the view model emits a card with
                    // the new isFrozen.
                    OutlinedButton(
                        onClick  = { viewModel.toggleFreeze(selectedCard.id) },
                        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
                    ) {
                        Text(if (selectedCard.isFrozen) "Unfreeze card" else "Freeze card", color = EvraBexColors.textPrimary)
                    }
                }
            }

            // ── Create form, or the button that opens it ─────────────────
            item {
                // Form and button share one item, so opening the form replaces the button in
                // place.
                if (uiState.showCreateForm) {
                    // The form keeps its own text and hands it to createVirtualCard; Cancel calls
                    // hideCreateForm.
                    CreateCardForm(onCreate = viewModel::createVirtualCard, onClose = viewModel::hideCreateForm)
                } else {
                    Button(
                        onClick  = viewModel::showCreateForm,
                        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().height(48.dp),
                        shape    = RoundedCornerShape(10.dp),
                        colors   = ButtonDefaults.buttonColors(containerColor = EvraBexColors.accentPrimary, contentColor = Color.White),
                        content  = ComposableSingletonsCardsScreenKt.buttonContentCreateVirtualCard
                    )
                }
            }

            // ── Selected card's transactions ─────────────────────────────
            if (selectedCard != null) {
                // The header and rows appear only for a selected card, and its transactions come
                // with the card in uiState.
                item(content = ComposableSingletonsCardsScreenKt.transactionsHeaderItem)
                items(selectedCard.transactions) { tx -> CardTransactionRow(tx) }
            }
        }
    }
}

// ─── Card ────────────────────────────────────────────────────────────────────

@Composable
private fun CardView(card: CardItem, isSelected: Boolean, onClick: () -> Unit) {
    // One shape serves both background and border, so the outline follows the rounded corners. The
    // first padding sits outside the gradient as a margin. Clicks cover the gradient area, and the
    // last padding spaces the text inside it. An unselected card gets a 0 dp transparent border,
    // so the modifier chain is the same in both states.
    val shape = RoundedCornerShape(16.dp)
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(Brush.linearGradient(listOf(Color(card.cardType.colorStart), Color(card.cardType.colorEnd))), shape)
            .border(if (isSelected) 3.dp else 0.dp, if (isSelected) EvraBexColors.accentSecondary else Color.Transparent, shape)
            .clickable(onClick = onClick)
            .padding(20.dp)
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(card.cardName, color = Color.White, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            // A frozen card shows "Frozen" in place of its type label.
            Text(if (card.isFrozen) "Frozen" else card.cardType.label, color = Color.White, style = MaterialTheme.typography.labelMedium)
        }
        Spacer(Modifier.height(16.dp))
        Text(card.maskedNumber, color = Color.White, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(16.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(card.holderName, color = Color.White, style = MaterialTheme.typography.labelMedium)
            Text("Exp ${card.expiryDate}", color = Color.White, style = MaterialTheme.typography.labelMedium)
        }
        Spacer(Modifier.height(8.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Both amounts use formatCad; for example, a balance of 1234.5 shows as "Balance CAD
            // 1,234.50".
            Text("Balance ${formatCad(card.balance)}", color = Color.White, style = MaterialTheme.typography.labelSmall)
            Text("Spent this month ${formatCad(card.spentThisMonth)}", color = Color.White, style = MaterialTheme.typography.labelSmall)
        }
    }
}

// ─── Create form ─────────────────────────────────────────────────────────────

@Composable
private fun CreateCardForm(onCreate: (String) -> Unit, onClose: () -> Unit) {
    // The typed name lives only while the form is composed, so closing and reopening the form
    // starts empty.
    var name by remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(EvraBexColors.surfacePrimary, RoundedCornerShape(14.dp))
            .padding(16.dp)
    ) {
        OutlinedTextField(
            value         = name,
            onValueChange = { name = it },
            label         = ComposableSingletonsCardsScreenKt.cardNameLabel,
            placeholder   = ComposableSingletonsCardsScreenKt.cardNamePlaceholder,
            singleLine    = true,
            modifier      = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(12.dp))
        // The name goes to onCreate exactly as typed, empty included; this form makes no check of
        // its own.
        Button(
            onClick  = { onCreate(name) },
            modifier = Modifier.fillMaxWidth().height(48.dp),
            shape    = RoundedCornerShape(10.dp),
            colors   = ButtonDefaults.buttonColors(containerColor = EvraBexColors.accentPrimary, contentColor = Color.White),
            content  = ComposableSingletonsCardsScreenKt.createCardButtonContent
        )
        TextButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) {
            Text("Cancel", color = EvraBexColors.textSecondary)
        }
    }
}

// ─── Transaction row ─────────────────────────────────────────────────────────

@Composable
private fun CardTransactionRow(tx: CardTransaction) {
    Row(
        modifier          = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the amount doesn't need, which keeps the
        // amount at the right edge.
        Column(Modifier.weight(1f)) {
            Text(tx.title, color = EvraBexColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
            Text("${tx.category} · ${tx.date}", color = EvraBexColors.textSecondary, style = MaterialTheme.typography.labelSmall)
        }
        // abs drops the stored sign, and isDebit alone chooses the prefix. Amount -12.5 with
        // isDebit true gives "-CAD 12.50". Amount 12.5 with isDebit false gives "+CAD 12.50" in
        // the positive colour.
        Text(
            text       = (if (tx.isDebit) "-" else "+") + formatCad(abs(tx.amount)),
            color      = if (tx.isDebit) EvraBexColors.textPrimary else EvraBexColors.positive,
            fontWeight = FontWeight.SemiBold,
            style      = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Formats with grouping and two decimals in the default locale; 4948.5 gives "CAD 4,948.50" under
 * an English locale. HomeScreen has its own private copy.
 */
private fun formatCad(value: Double): String = "CAD %,.2f".format(value)
