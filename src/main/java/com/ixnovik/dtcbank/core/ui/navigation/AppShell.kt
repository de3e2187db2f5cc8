/*
 * Hosts the signed-in screens. A NavHost starting at HOME sits inside a Scaffold whose bottom bar
 * has one item per NavDestination.bottomNavItems entry. The bar and the host share the one
 * navController remembered here. The bar reads the current route from it to mark the selected
 * item, and a tap navigates to that route.
 */
package com.ixnovik.dtcbank.core.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.ixnovik.dtcbank.core.ui.theme.EvraBexColors
import com.ixnovik.dtcbank.feature.cards.ui.CardsScreen
import com.ixnovik.dtcbank.feature.home.ui.HomeScreen
import com.ixnovik.dtcbank.feature.investments.ui.InvestmentsScreen
import com.ixnovik.dtcbank.feature.payments.ui.PaymentsScreen

/** The signed-in app: a bottom bar over the screen of the chosen destination. */
@Composable
fun AppShell() {
    val navController = rememberNavController()
    // Back-stack changes recompose the shell, so currentRoute is the route on top. It is null
    // until the graph has an entry, and then no item is selected.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route

    // The NavHost takes the Scaffold's content padding and consumes those insets, so screens that
    // apply statusBarsPadding don't add that space a second time.
    Scaffold(
        containerColor = EvraBexColors.background,
        bottomBar = {
            NavigationBar(containerColor = EvraBexColors.surfacePrimary) {
                NavDestination.bottomNavItems.forEach { destination ->
                    NavigationBarItem(
                        selected = currentRoute == destination.route,
                        onClick  = {
                            // One copy of each destination: tabs replace each other above home.
                            navController.navigate(destination.route) {
                                // popUpTo HOME pops every entry above home before pushing. For
                                // example, Home, then Payments, then a tap on Cards leaves Home,
                                // Cards, so back from any tab lands on home.
                                popUpTo(NavDestination.HOME.route)
                                // launchSingleTop stops a second tap on the current tab from
                                // pushing another copy.
                                launchSingleTop = true
                            }
                        },
                        icon     = { Icon(destination.icon, contentDescription = null) },
                        label    = { Text(destination.label) }
                    )
                }
            }
        }
    ) { padding ->
        NavHost(
            navController    = navController,
            startDestination = NavDestination.HOME.route,
            modifier         = Modifier.padding(padding).consumeWindowInsets(padding)
        ) {
            // Every route the bar can open needs an entry here; navigating to a route missing from
            // the graph throws.
            composable(NavDestination.HOME.route) { HomeScreen() }
            composable(NavDestination.PAYMENTS.route) { PaymentsScreen() }
            composable(NavDestination.ACCOUNTS.route) { InvestmentsScreen() }
            composable(NavDestination.CARDS.route) { CardsScreen() }
            // Nothing in the app belongs here yet.
            composable(NavDestination.MORE.route) {
                Box(Modifier.fillMaxSize().background(EvraBexColors.background))
            }
        }
    }
}
