package com.ixnovik.dtcbank.core.ui.theme

import androidx.compose.ui.graphics.Color

object EvraBexColors {

    // ── Backgrounds & Surfaces ──────────────────────────────
    val Background = Color(0xFFF4F4F4)
    val SurfacePrimary = Color(0xFFFFFFFF)
    val SurfaceSecondary = Color(0xFFF9F9F9)
    val SurfaceVariant = Color(0xFFEEEEEE)

    // ── Accent Colours ──────────────────────────────────────
    val AccentPrimary = Color(0xFFCC0000)
    val AccentPrimaryLight = Color(0xFFFF3333)
    val AccentPrimaryDim = Color(0xFF990000)
    /**
     * AccentPrimary's red at alpha 0x22, 34 of 255, about 13 percent opacity.
     */
    val AccentGlow = Color(0x22CC0000)
    val AccentSecondary = Color(0xFF1A1A1A)

    // ── Semantic ─────────────────────────────────────────────
    val Positive = Color(0xFF008A3C)
    val PositiveLight = Color(0xFFE8F5ED)
    /**
     * Same value as AccentPrimary and Chart1 but a separate constant, so changing the accent
     * leaves negative values unchanged.
     */
    val Negative = Color(0xFFCC0000)
    val NegativeLight = Color(0xFFFFEEEE)
    val Warning = Color(0xFFD4780A)

    // ── Text ─────────────────────────────────────────────────
    val TextPrimary = Color(0xFF0A0A0A)
    val TextSecondary = Color(0xFF666666)
    val TextTertiary = Color(0xFF999999)
    val TextOnAccent = Color(0xFFFFFFFF)

    // ── Borders & Dividers ──────────────────────────────────
    val Border = Color(0xFFE0E0E0)
    val Divider = Color(0xFFF0F0F0)

    // ── Glass Tints ─────────────────────────────────────────
    val GlassWhite5 = Color(0x0D000000)
    /**
     * Black at alpha 0x1A, 26 of 255, about 10 percent; GlassBorderSubtle holds the same value.
     */
    val GlassWhite10 = Color(0x1A000000)
    val GlassWhite15 = Color(0x26000000)
    val GlassBorder = Color(0x33000000)
    val GlassBorderSubtle = Color(0x1A000000)

    // ── Chart Micro-accents ─────────────────────────────────
    val Chart1 = Color(0xFFCC0000)
    val Chart2 = Color(0xFF1A73E8)
    val Chart3 = Color(0xFF008A3C)
    val Chart4 = Color(0xFFD4780A)
}
