/*
 * Holds shape and surface measurements for glass-style components, with defaults of no blur and a
 * 0.5 dp border.
 */
package com.ixnovik.dtcbank.core.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A data class, so copy() can override single fields.
 */
data class GlassTokens(
    val cardBlur: Dp = 0.dp,
    val borderWidth: Dp = 0.5.dp,
    val shadowRadius: Dp = 8.dp,
    val cardRadius: Dp = 12.dp,
    val chipRadius: Dp = 8.dp,
    val sheetRadius: Dp = 16.dp,
    val pressedOverlay: Color = Color(0x0F000000),
    val cardPadding: Dp = 16.dp
)
