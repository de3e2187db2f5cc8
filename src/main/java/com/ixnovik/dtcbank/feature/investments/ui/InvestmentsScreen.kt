/*
 * Draws the investments screen from a view model's UI state: a top bar, a portfolio summary card,
 * a tab row, and the asset list for the selected tab, with a fading loading overlay on top.
 * uiState is collected once at the top, and every section reads from that single snapshot, so a
 * new state recomposes them all together. Tab taps go to viewModel.selectTab; the screen then
 * redraws from whatever uiState.selectedTab the view model emits next. The private composables
 * hold no state of their own and only receive values. The two formatters at the end turn Double
 * amounts into dollar strings.
 */
package com.ixnovik.dtcbank.feature.investments.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDownward
import androidx.compose.material.icons.outlined.ArrowUpward
import androidx.compose.material.icons.outlined.TrendingUp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixnovik.dtcbank.core.ui.theme.EvraBexColors

/**
 * The default viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so
 * recompositions and configuration changes reuse the same view model rather than creating a new
 * one.
 */
@Composable
fun InvestmentsScreen(
    viewModel: InvestmentsViewModel = viewModel(),
) {
    // collectAsState turns the flow into Compose state, so each new emission recomposes the
    // readers below.
    val uiState by viewModel.uiState.collectAsState()

    // A Box stacks its children in order, so the AnimatedVisibility declared after the Column is
    // drawn over the content instead of pushing it down.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(EvraBexColors.background),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // ── Top App Bar ───────────────────────────────────────────────────
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .background(EvraBexColors.surfacePrimary)
                    .padding(horizontal = 20.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "Investments",
                    style      = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                    color      = EvraBexColors.textPrimary,
                )
                Icon(
                    imageVector        = Icons.Outlined.TrendingUp,
                    contentDescription = null,
                    modifier           = Modifier.size(24.dp),
                    tint               = EvraBexColors.accentPrimary,
                )
            }
            HorizontalDivider(color = EvraBexColors.divider, thickness = 0.5.dp)

            // Everything below the top bar scrolls as one lazy list, so the summary card and tab
            // row scroll away together with the assets.
            LazyColumn(
                modifier       = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 24.dp),
            ) {
                // ── Portfolio summary card ─────────────────────────────────────
                item {
                    // Spacing sits inside the same item as the card, so the gaps scroll and
                    // recycle with it.
                    Spacer(Modifier.height(16.dp))
                    PortfolioSummaryCard(uiState)
                    Spacer(Modifier.height(20.dp))
                }

                // ── Tab row ───────────────────────────────────────────────────
                item {
                    // Passing the method reference hands tab changes straight to the view model;
                    // the row itself never records the selection.
                    InvestmentTabRow(
                        selectedTab   = uiState.selectedTab,
                        onTabSelected = viewModel::selectTab,
                    )
                    Spacer(Modifier.height(8.dp))
                }

                // ── Asset list ────────────────────────────────────────────────
                val assets = when (uiState.selectedTab) {
                    // The when has no else branch, so it must cover every InvestmentTab value;
                    // adding a tab fails to compile until its list is mapped here.
                    InvestmentTab.STOCKS -> uiState.stocks
                    InvestmentTab.CRYPTO -> uiState.crypto
                    InvestmentTab.FUNDS  -> uiState.funds
                }

                item {
                    HorizontalDivider(color = EvraBexColors.divider, thickness = 0.5.dp)
                }
                // The header is a single item without a key, placed between the divider and the
                // keyed asset rows.
                item(content = ComposableSingletonsInvestmentsScreen.assetListHeader)

                // Keys must be unique within the list, because Compose rejects duplicate keys;
                // they also let row state follow an asset when the list reorders or the tab
                // switches.
                items(assets, key = { it.id }) { asset ->
                    AssetRow(asset = asset)
                }
            }
        }

        // The overlay fades in and out on isLoading, while the list stays composed underneath it.
        AnimatedVisibility(
            visible = uiState.isLoading,
            enter   = fadeIn(),
            exit    = fadeOut(),
            content = ComposableSingletonsInvestmentsScreen.loadingContent,
        )
    }
}

// ── Portfolio Summary Card ────────────────────────────────────────────────────

@Composable
private fun PortfolioSummaryCard(uiState: InvestmentsUiState) {
    // Zero counts as positive, so 0.0 renders as a green up arrow with "+0.00% today".
    val isPositive = uiState.totalChangePercent >= 0
    // The order of modifiers matters: the first padding sets the outer margin, shadow and
    // background then share the 16dp rounded shape, and the last padding insets the content inside
    // the card.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .shadow(3.dp, RoundedCornerShape(16.dp))
            .background(EvraBexColors.surfacePrimary, RoundedCornerShape(16.dp))
            .padding(20.dp),
    ) {
        Column {
            Text(
                "Total portfolio value",
                style = MaterialTheme.typography.bodySmall,
                color = EvraBexColors.textSecondary,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                formatCurrency(uiState.totalValue),
                style      = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
                color      = EvraBexColors.textPrimary,
            )
            Spacer(Modifier.height(8.dp))

            // Change badge
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .background(if (isPositive) EvraBexColors.positiveLight else EvraBexColors.negativeLight)
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        Icon(
                            imageVector = if (isPositive) Icons.Outlined.ArrowUpward else Icons.Outlined.ArrowDownward,
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            tint = if (isPositive) EvraBexColors.positive else EvraBexColors.negative,
                        )
                        // The plus sign is added only for non-negative values; negative values
                        // already carry their minus from the formatter, so -1.234 becomes "-1.23%
                        // today". String.format follows the default locale, so the decimal
                        // separator can differ by device.
                        Text(
                            "${if (isPositive) "+" else ""}${"%.2f".format(uiState.totalChangePercent)}% today",
                            style = MaterialTheme.typography.labelMedium,
                            color = if (isPositive) EvraBexColors.positive else EvraBexColors.negative,
                        )
                    }
                }
            }

            Spacer(Modifier.height(16.dp))
            HorizontalDivider(color = EvraBexColors.divider)
            Spacer(Modifier.height(12.dp))

            // Mini breakdown
            Row(
                modifier            = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
            ) {
                // These three figures are fixed strings and do not come from uiState.
                MiniStat("Stocks", "CAD 12.4k", EvraBexColors.chart1)
                MiniStat("Crypto", "CAD 6.2k",  EvraBexColors.chart2)
                MiniStat("Funds",  "CAD 4.8k",  EvraBexColors.chart3)
            }
        }
    }
}

/**
 * A small colored dot above a value and a label, centered in a column; the caller's color links it
 * to a chart series.
 */
@Composable
private fun MiniStat(label: String, value: String, color: Color) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.size(8.dp).background(color, CircleShape))
        Spacer(Modifier.height(4.dp))
        Text(value, style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.SemiBold, color = EvraBexColors.textPrimary)
        Text(label, style = MaterialTheme.typography.labelSmall, color = EvraBexColors.textSecondary)
    }
}

// ── Tab Row ───────────────────────────────────────────────────────────────────

@Composable
private fun InvestmentTabRow(
    selectedTab: InvestmentTab,
    onTabSelected: (InvestmentTab) -> Unit,
) {
    // The inner 4dp padding leaves a rim around the tabs, so the selected highlight looks inset
    // inside the rounded track.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .shadow(1.dp, RoundedCornerShape(12.dp))
            .background(EvraBexColors.surfacePrimary, RoundedCornerShape(12.dp))
            .padding(4.dp),
    ) {
        // One cell is built per enum entry in declaration order, and weight(1f) gives every tab
        // the same width.
        InvestmentTab.entries.forEach { tab ->
            val selected = tab == selectedTab
            // clip comes before background and clickable so that both the highlight and the ripple
            // stay inside the rounded corners; clickable comes before padding so the whole cell,
            // padding included, responds to taps.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(10.dp))
                    .background(if (selected) EvraBexColors.accentPrimary else Color.Transparent)
                    .clickable { onTabSelected(tab) }
                    .padding(vertical = 10.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    tab.label,
                    style      = MaterialTheme.typography.labelMedium,
                    color      = if (selected) Color.White else EvraBexColors.textSecondary,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                )
            }
        }
    }
}

// ── Asset Row ─────────────────────────────────────────────────────────────────

@Composable
private fun AssetRow(asset: AssetItem) {
    // Fixed widths on the price column and the badge keep those columns lined up across rows,
    // while the name column takes the remaining width.
    Row(
        modifier          = Modifier.fillMaxWidth().clickable { }.padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Avatar
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(Color(asset.iconColor).copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center,
        ) {
            // The avatar shows the first character of the symbol; first() throws on an empty
            // string, so every asset needs a non-empty symbol.
            Text(
                asset.symbol.first().toString(),
                style      = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold,
                color      = Color(asset.iconColor),
            )
        }

        // Name + symbol
        Column(modifier = Modifier.weight(1f)) {
            Text(
                asset.symbol,
                style      = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.SemiBold,
                color      = EvraBexColors.textPrimary,
                maxLines   = 1,
            )
            Text(
                asset.name,
                style    = MaterialTheme.typography.labelSmall,
                color    = EvraBexColors.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }

        // Price + value
        Column(horizontalAlignment = Alignment.End, modifier = Modifier.width(80.dp)) {
            // The top line is the unit price in adaptive precision and the bottom line is the
            // holding value in compact form, so the two can round differently.
            Text(
                formatPriceCompact(asset.price),
                style      = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium,
                color      = EvraBexColors.textPrimary,
            )
            Text(
                formatCurrency(asset.holdingsValue),
                style = MaterialTheme.typography.labelSmall,
                color = EvraBexColors.textSecondary,
            )
        }

        // Change badge
        Box(
            modifier = Modifier
                .width(70.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(if (asset.isPositive) EvraBexColors.positiveLight else EvraBexColors.negativeLight)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The sign prefix and colors come from isPositive, not from the sign of changePercent,
            // so the two fields must agree for the badge to read correctly.
            Text(
                "${if (asset.isPositive) "+" else ""}${"%.2f".format(asset.changePercent)}%",
                style      = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.SemiBold,
                color      = if (asset.isPositive) EvraBexColors.positive else EvraBexColors.negative,
                fontSize   = 11.sp,
            )
        }
    }
}

// ── Formatters ────────────────────────────────────────────────────────────────

private fun formatCurrency(value: Double): String = when {
    // Amounts from 1,000 up are shown in thousands with one decimal, for example 12,345.0 gives
    // "$12.3k". There is no higher unit, so 2,500,000 gives "$2500.0k". Values just under the
    // threshold round up in the other branch, so 999.999 gives "$1000.00". Negative values always
    // take the second branch, so -5,000 gives "$-5000.00".
    value >= 1_000.0 -> "\$${"%.1f".format(value / 1_000.0)}k"
    else             -> "\$${"%.2f".format(value)}"
}

/**
 * Precision grows as the price shrinks, so small prices keep their significant digits: 0.01234
 * gives "$0.0123", 42.5 gives "$42.50", and 0.99999 stays in the last branch as "$1.0000".
 */
private fun formatPriceCompact(value: Double): String = when {
    // The comma flag adds locale grouping and no decimals, so 1234.5 gives "$1,235" in an English
    // locale, because the formatter rounds half up.
    value >= 1_000.0 -> "\$${"%,.0f".format(value)}"
    value >= 1.0     -> "\$${"%.2f".format(value)}"
    else             -> "\$${"%.4f".format(value)}"
}
