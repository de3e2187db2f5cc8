/*
 * Defines the five top-level destinations, each pairing a route string with a display label and an
 * outlined Material icon, and bottomNavItems lists them for a bottom bar.
 */
package com.ixnovik.dtcbank.core.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountBalance
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material.icons.outlined.GridView
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.SwapHoriz
import androidx.compose.ui.graphics.vector.ImageVector

enum class NavDestination(val route: String, val label: String, val icon: ImageVector) {
    HOME("home", "Home", Icons.Outlined.Home),
    PAYMENTS("payments", "Payments", Icons.Outlined.SwapHoriz),
    ACCOUNTS("accounts", "Accounts", Icons.Outlined.AccountBalance),
    CARDS("cards", "Cards", Icons.Outlined.CreditCard),
    MORE("more", "More", Icons.Outlined.GridView);

    companion object {
        /**
         * Holds all five entries in declaration order; a newly added constant is not picked up
         * here automatically.
         */
        val bottomNavItems = listOf(HOME, PAYMENTS, ACCOUNTS, CARDS, MORE)
    }
}
