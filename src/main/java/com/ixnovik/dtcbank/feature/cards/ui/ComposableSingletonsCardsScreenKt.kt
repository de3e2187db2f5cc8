/*
 * Keeps fixed composable lambdas as fields of one object, so each lambda is built once and the
 * same instance is passed into Compose content slots instead of a new lambda on each
 * recomposition. The receiver types decide where each one fits: RowScope ones go into row-based
 * content such as button bodies, the LazyItemScope one into a lazy list item, and the
 * receiver-less ones into label or placeholder slots. The lambdas hold no state and can be used in
 * any order.
 */
package com.ixnovik.dtcbank.feature.cards.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixnovik.dtcbank.core.ui.theme.EvraBexColors

// Shared composable lambdas used by the cards screen.
internal object ComposableSingletonsCardsScreenKt {

    /**
     * The icon has a null contentDescription, so accessibility services announce only the text;
     * the 18dp icon and 8dp spacer set the gap before the label.
     */
    internal val buttonContentCreateVirtualCard: @Composable RowScope.() -> Unit =
        {
            Icon(imageVector = Icons.Outlined.Add, contentDescription = null,
                modifier = Modifier.size(18.dp))

            Spacer(Modifier.width(8.dp))

            Text("Create Virtual Card",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall)
        }

    /**
     * The row, spacer and divider are emitted as sibling nodes of the lazy item, and the divider's
     * 20dp horizontal padding lines it up with the row's text.
     */
    internal val transactionsHeaderItem: @Composable LazyItemScope.() -> Unit =
        {

            Row(Modifier.fillMaxWidth()
                    .padding(horizontal = 20.dp,
                        vertical = 0.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically)
            {

                // The row has only this child, so SpaceBetween leaves the title at the start edge.
                Text(
                    "Transactions", color = EvraBexColors.textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            }

            Spacer(Modifier.height(8.dp))

            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 20.dp),
                color = EvraBexColors.divider)
        }

    /**
     * Takes no receiver, so it fits a plain label slot of a text field.
     */
    internal val cardNameLabel: @Composable () -> Unit =
        {

            Text("Card name")
        }

    /**
     * Uses the tertiary text color so the example name reads as a hint rather than entered text.
     */
    internal val cardNamePlaceholder: @Composable () -> Unit =
        {

            Text("e.g. Online Shopping", color = EvraBexColors.textTertiary)
        }

    /**
     * Shares the SemiBold titleSmall style of the virtual card button content, so both buttons'
     * labels match.
     */
    internal val createCardButtonContent: @Composable RowScope.() -> Unit =
        {
            Text("Create Card",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall)
        }
}
