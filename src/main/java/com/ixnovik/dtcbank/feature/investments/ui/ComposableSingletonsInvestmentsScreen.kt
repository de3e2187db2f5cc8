/*
 * Holds two fixed composable lambdas as properties of one object, so every caller reuses the same
 * instances. One is a full-screen loading indicator meant to run inside an
 * AnimatedVisibilityScope. The other is a lazy-list item that labels the asset, price and change
 * columns above a divider. Both take their colors from EvraBexColors and take no parameters, so
 * neither depends on screen state.
 */
package com.ixnovik.dtcbank.feature.investments.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixnovik.dtcbank.core.ui.theme.EvraBexColors

internal object ComposableSingletonsInvestmentsScreen {
  // Full-screen loading indicator shown while investments are loading.
  val loadingContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
      modifier = Modifier.fillMaxSize()
          .background(color = EvraBexColors.background),
      contentAlignment = Alignment.Center
    ) {
      // The Box fills the whole area and paints it with the background color, and its
      // contentAlignment centers this spinner.
      CircularProgressIndicator(color = EvraBexColors.accentPrimary)
    }
  }

  // Column header of the asset list: "Asset" on the left, "Price" and "Change" on the right.
  val assetListHeader: @Composable LazyItemScope.() -> Unit = {
    Row(
      modifier = Modifier.fillMaxWidth()
          .padding(horizontal = 20.dp, vertical = 8.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.Top
    ) {
      // SpaceBetween pushes this label to the left edge and the nested Row holding price and
      // change to the right edge.
      Text(
        text = "Asset",
        color = EvraBexColors.textTertiary,
        style = MaterialTheme.typography.labelSmall
      )
      Row {
        // The fixed widths of 80 dp and 70 dp give the right-hand group a constant 150 dp,
        // whatever the label lengths.
        Text(
          text = "Price",
          modifier = Modifier.width(80.dp),
          color = EvraBexColors.textTertiary,
          style = MaterialTheme.typography.labelSmall
        )
        Text(
          text = "Change",
          modifier = Modifier.width(70.dp),
          color = EvraBexColors.textTertiary,
          style = MaterialTheme.typography.labelSmall
        )
      }
    }
    HorizontalDivider(
      modifier = Modifier.padding(horizontal = 20.dp),
      color = EvraBexColors.divider
    )
  }
}
