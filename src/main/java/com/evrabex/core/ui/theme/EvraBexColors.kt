package com.evrabex.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Single source of truth for the EvraBex color system.
 */
object EvraBexColors {
    // Canvas layers — deepest to surface
    val Background = Color(0xFF0A0C12)
    val SurfaceDim = Color(0xFF0E1018)
    val SurfaceVariant = Color(0xFF141720)

    // Glass surfaces (translucent whites)
    val GlassWhite5 = Color(0x0DFFFFFF)
    /**
     * The alpha byte gives the opacity in the name: 0x1A is 26/255, about 10%; 0x26 about 15%;
     * 0x33 is 51/255, 20%.
     */
    val GlassWhite10 = Color(0x1AFFFFFF)
    val GlassWhite15 = Color(0x26FFFFFF)
    val GlassBorder = Color(0x33FFFFFF)
    /**
     * Same value as GlassWhite10.
     */
    val GlassBorderSubtle = Color(0x1AFFFFFF)

    // Accent — primary indigo
    val AccentPrimary = Color(0xFF6C63FF)
    val AccentPrimaryDim = Color(0xFF4A43CC)
    /**
     * AccentPrimary at alpha 0x33, 20% opacity.
     */
    val AccentGlow = Color(0x336C63FF)

    // Accent — secondary cyan
    val AccentSecondary = Color(0xFF00D4FF)
    val AccentSecondaryDim = Color(0xFF0099BB)

    // Semantic colors
    val Positive = Color(0xFF00E5A0)
    val PositiveDim = Color(0xFF00A870)
    val Negative = Color(0xFFFF4D6D)
    val NegativeDim = Color(0xFFCC2244)
    val Warning = Color(0xFFFFB830)
    val WarningDim = Color(0xFFCC8800)

    // Text hierarchy
    val TextPrimary = Color(0xFFF1F1F3)
    val TextSecondary = Color(0xFFAAADB8)
    val TextTertiary = Color(0xFF666980)
    val TextOnAccent = Color(0xFFFFFFFF)

    // Chart palette
    val Chart1 = Color(0xFF6C63FF)
    val Chart2 = Color(0xFF00D4FF)
    val Chart3 = Color(0xFF00E5A0)
    val Chart4 = Color(0xFFFFB830)
}
