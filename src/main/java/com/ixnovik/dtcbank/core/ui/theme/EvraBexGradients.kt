package com.ixnovik.dtcbank.core.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// ============================================================
//  Gradient Recipes
// ============================================================

object EvraBexGradients {

    /** Background gradient for main canvas */
    val CanvasBackground: Brush = Brush.verticalGradient(
        colors = listOf(
            Color(0xFFF4F4F4),
            Color(0xFFEEEEEE)
        )
    )

    /** Hero card gradient */
    val HeroCard: Brush = Brush.linearGradient(
        colors = listOf(
            Color(0xFFFFFFFF),
            Color(0xFFFAFAFA)
        )
    )

    /** Positive trend gradient */
    val PositiveTrend: Brush = Brush.linearGradient(
        colors = listOf(
            Color(0x2200E5A0),
            Color(0x0000E5A0)
        )
    )

    /** Negative trend gradient */
    val NegativeTrend: Brush = Brush.linearGradient(
        colors = listOf(
            Color(0x22CC0000),
            Color(0x00CC0000)
        )
    )

    /** PIN / accent button gradient */
    val PinButton: Brush = Brush.linearGradient(
        colors = listOf(
            Color(0xFFFFFFFF),
            Color(0xFFF5F5F5)
        )
    )

    /** Bottom nav surface */
    val NavSurface: Brush = Brush.verticalGradient(
        colors = listOf(
            Color(0xFFFFFFFF),
            Color(0xFFFFFFFF)
        )
    )
}
