package com.ixnovik.dtcbank.core.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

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
     * colors and gradients always return fixed objects rather than composition locals, so no
     * provider can override them; only glass and privacyMaskEnabled vary.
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
