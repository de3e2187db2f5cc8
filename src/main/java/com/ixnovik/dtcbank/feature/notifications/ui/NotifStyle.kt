package com.ixnovik.dtcbank.feature.notifications.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

// ----------------------------------------------------------------
// Visual style of a notification: icon, background colour, tint colour.
// ----------------------------------------------------------------

private data class NotifStyle(
    val icon:   ImageVector,
    val bg:     Color,
    val tint:   Color,
)
