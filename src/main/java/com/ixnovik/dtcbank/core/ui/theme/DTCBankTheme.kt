/*
 * Sets up the app theme: DTCBankTheme wraps content in a light Material 3 scheme and supplies
 * glass tokens and a privacy-mask flag through composition locals, while the DTCBankTheme object
 * reads those locals along with the fixed color and gradient objects.
 */
package com.ixnovik.dtcbank.core.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import com.ixnovik.dtcbank.ui.theme.Pink40
import com.ixnovik.dtcbank.ui.theme.Purple40
import com.ixnovik.dtcbank.ui.theme.PurpleGrey40
import com.ixnovik.dtcbank.ui.theme.Typography

/**
 * Static locals recompose every reader under a provider when the value changes, and outside
 * DTCBankTheme they fall back to a default GlassTokens and false.
 */
val LocalGlassTokens = staticCompositionLocalOf { GlassTokens() }
val LocalPrivacyMaskEnabled = staticCompositionLocalOf { false }

/** Wraps [content] in MaterialTheme and provides the tokens that [DTCBankTheme] reads. */
@Composable
fun DTCBankTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(primary = Purple40, secondary = PurpleGrey40, tertiary = Pink40),
        typography = Typography,
    ) {
        // Supplies the same values as the locals' defaults, so tokens and the mask flag read alike
        // inside and outside this theme.
        CompositionLocalProvider(
            LocalGlassTokens provides GlassTokens(),
            LocalPrivacyMaskEnabled provides false,
            content = content,
        )
    }
}

/**
 * Gives descendant composables access to DTC Bank design tokens.
 *
 * **Usage:**
 * ```
 * val colors = DTCBankTheme.colors
 * val gradients = DTCBankTheme.gradients
 * val glass = DTCBankTheme.glass
 * ```
 */
object DTCBankTheme {

    val glass: GlassTokens
        @Composable
        @ReadOnlyComposable
        get() = LocalGlassTokens.current

    /**
     * Colors and gradients come straight from singleton objects rather than composition locals, so
     * no provider can override them.
     */
    val colors: EvraBexColors
        @Composable
        @ReadOnlyComposable
        get() = EvraBexColors

    val gradients: EvraBexGradients
        @Composable
        @ReadOnlyComposable
        get() = EvraBexGradients

    val privacyMaskEnabled: Boolean
        @Composable
        @ReadOnlyComposable
        get() = LocalPrivacyMaskEnabled.current
}
