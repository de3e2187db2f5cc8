/*
 * Holds fixed brushes whose stops reuse EvraBexColors hues at set alphas, so surfaces blend over
 * the background.
 */
package com.evrabex.core.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object EvraBexGradients {
    /**
     * Starts and ends on EvraBexColors.Background, so both edges meet the plain background without
     * a seam.
     */
    val CanvasBackground = Brush.verticalGradient(
        colors = listOf(
            Color(0xFF0A0C12),
            Color(0xFF0D1022),
            Color(0xFF0A0C12),
        )
    )

    /**
     * Runs from AccentGlow to AccentSecondary at alpha 0x1A, top-left to bottom-right by default.
     */
    val HeroCard = Brush.linearGradient(
        colors = listOf(
            Color(0x336C63FF),
            Color(0x1A00D4FF),
        )
    )

    /**
     * Fades Positive from alpha 0x22 to fully transparent; NegativeTrend does the same with
     * Negative.
     */
    val PositiveTrend = Brush.linearGradient(
        colors = listOf(
            Color(0x2200E5A0),
            Color(0x0000E5A0),
        )
    )

    val NegativeTrend = Brush.linearGradient(
        colors = listOf(
            Color(0x22FF4D6D),
            Color(0x00FF4D6D),
        )
    )

    val PinButton = Brush.linearGradient(
        colors = listOf(
            Color(0x26FFFFFF),
            Color(0x0DFFFFFF),
        )
    )

    /**
     * Goes from Background at 80% opacity (0xCC) at the top to opaque Background at the bottom.
     */
    val NavSurface = Brush.verticalGradient(
        colors = listOf(
            Color(0xCC0A0C12),
            Color(0xFF0A0C12),
        )
    )
}
