/*
 * Groups theme access behind one object: colors and gradients return fixed singletons, while glass
 * and privacy masking come from composition locals.
 */
package com.evrabex.core.ui.theme

import androidx.compose.runtime.Composable

object DTCBankTheme {
    val colors: EvraBexColors
        @Composable get() = EvraBexColors
    val gradients: EvraBexGradients
        @Composable get() = EvraBexGradients

    val glass: GlassTokens
        @Composable get() = LocalGlassTokens.current

    val privacyMaskEnabled: Boolean
        @Composable get() = LocalPrivacyMaskEnabled.current
}
