/*
 * Holds the app's root composable content as stored lambdas: a screen switch that steps from
 * splash to login to the main shell, and a themed wrapper around it. The screen callbacks advance
 * the state, and no branch leads back out of HOME.
 */
package com.ixnovik.dtcbank

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.ixnovik.dtcbank.core.ui.navigation.AppShell
import com.ixnovik.dtcbank.core.ui.theme.DTCBankTheme
import com.ixnovik.dtcbank.feature.auth.ui.LoginScreen
import com.ixnovik.dtcbank.feature.auth.ui.SplashScreen

/*
 * Singleton holding the memoised composable lambdas used by [MainActivity].
 */
internal object ComposableSingletonsMainActivity {
    internal val appContent: @Composable () -> Unit =
        @Composable {
            // Held by remember, so recompositions keep it; setting it recomposes this lambda onto
            // the new branch.
            var appState by remember { mutableStateOf(AppState.SPLASH) }
            // Choose the top-level screen from the app state.
            when (appState) {
                AppState.SPLASH -> {
                    SplashScreen({ appState = AppState.LOGIN })
                }
                AppState.LOGIN -> {
                    LoginScreen({ appState = AppState.HOME })
                }
                AppState.HOME -> {
                    AppShell()
                }
            }
        }

    /**
     * Calling appContent directly renders it without DTCBankTheme.
     */
    internal val themedAppContent: @Composable () -> Unit =
        @Composable {
            DTCBankTheme { appContent() }
        }
}
