package com.ixnovik.dtcbank.feature.notifications.ui

// ----------------------------------------------------------------
// UI state
// ----------------------------------------------------------------

data class NotificationItem(
    val id:      String,
    val title:   String,
    val message: String,
    val time:    String,
    val type:    NotificationType,
    val isRead:  Boolean = false,
)
