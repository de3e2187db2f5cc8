package com.evrabex.core.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The pressedOverlay alpha 0x0D is 13/255, about 5% white, the same value as
 * EvraBexColors.GlassWhite5.
 */
data class GlassTokens(
    val cardBlur: Dp = 24.dp,
    val borderWidth: Dp = 1.dp,
    val shadowRadius: Dp = 20.dp,
    val cardRadius: Dp = 20.dp,
    val chipRadius: Dp = 10.dp,
    val sheetRadius: Dp = 28.dp,
    val pressedOverlay: Color = Color(0x0DFFFFFF),
    val cardPadding: Dp = 20.dp,
)
