package com.ixnovik.dtcbank.core.ui.theme

import androidx.compose.ui.graphics.Color

object EvraBexColors {

    // ── Backgrounds & Surfaces ──────────────────────────────
    val background = Color(0xFFF4F4F4)
    val surfacePrimary = Color(0xFFFFFFFF)
    val surfaceSecondary = Color(0xFFF9F9F9)
    val surfaceVariant = Color(0xFFEEEEEE)

    // ── Accent Colours ──────────────────────────────────────
    val accentPrimary = Color(0xFFCC0000)
    val accentPrimaryLight = Color(0xFFFF3333)
    val accentPrimaryDim = Color(0xFF990000)
    /**
     * accentPrimary's red at alpha 0x22, 34 of 255, about 13 percent opacity.
     */
    val accentGlow = Color(0x22CC0000)
    val accentSecondary = Color(0xFF1A1A1A)

    // ── Semantic ─────────────────────────────────────────────
    val positive = Color(0xFF008A3C)
    val positiveLight = Color(0xFFE8F5ED)
    /**
     * Same value as accentPrimary and chart1 but a separate constant, so changing the accent
     * leaves negative values unchanged.
     */
    val negative = Color(0xFFCC0000)
    val negativeLight = Color(0xFFFFEEEE)
    val warning = Color(0xFFD4780A)

    // ── Text ─────────────────────────────────────────────────
    val textPrimary = Color(0xFF0A0A0A)
    val textSecondary = Color(0xFF666666)
    val textTertiary = Color(0xFF999999)
    val textOnAccent = Color(0xFFFFFFFF)

    // ── Borders & Dividers ──────────────────────────────────
    val border = Color(0xFFE0E0E0)
    val divider = Color(0xFFF0F0F0)

    // ── Glass Tints ─────────────────────────────────────────
    val glassWhite5 = Color(0x0D000000)
    /**
     * Black at alpha 0x1A, 26 of 255, about 10 percent; glassBorderSubtle holds the same value.
     */
    val glassWhite10 = Color(0x1A000000)
    val glassWhite15 = Color(0x26000000)
    val glassBorder = Color(0x33000000)
    val glassBorderSubtle = Color(0x1A000000)

    // ── Chart Micro-accents ─────────────────────────────────
    val chart1 = Color(0xFFCC0000)
    val chart2 = Color(0xFF1A73E8)
    val chart3 = Color(0xFF008A3C)
    val chart4 = Color(0xFFD4780A)
}
