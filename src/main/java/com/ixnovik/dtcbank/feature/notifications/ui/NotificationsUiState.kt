/*
 * Describes the notifications screen as one immutable value: the visible list, an unread counter
 * and a loading flag. A new instance starts with ten sample items, and the ViewModel replaces the
 * whole value through copy on every change.
 */
package com.ixnovik.dtcbank.feature.notifications.ui

// ----------------------------------------------------------------
// UI state
// ----------------------------------------------------------------

data class NotificationsUiState(
    val notifications: List<NotificationItem> = mockNotifications(),
    val unreadCount: Int = 4,
    val isLoading: Boolean    = false,
)

/**
 * Builds the default sample list, ordered from newest to oldest by its time text. Ids 1 to 4 are
 * unread and 5 to 10 are read, so unreadCount defaults to 4. That default is a literal rather than
 * a count, so changing which entries are unread here means changing it too.
 */
private fun mockNotifications() = listOf(
    NotificationItem("1", "Salary received",       "+CAD 5,200.00 credited to your account", "Just now",      NotificationType.TRANSACTION, isRead = false),
    NotificationItem("2", "Price alert: BTC",       "Bitcoin crossed $67,000 \u00e2\u20ac\u201d up 2.4% today", "5 min ago",     NotificationType.INVESTMENT,  isRead = false),
    NotificationItem("3", "Identity verified",      "Your KYC verification was successful",     "1 hour ago",   NotificationType.KYC,         isRead = false),
    NotificationItem("4", "New login detected",     "Sign-in from Windows device in London",    "2 hours ago",  NotificationType.SECURITY,    isRead = false),
    NotificationItem("5", "Payment sent",           "CAD 89.00 sent to Electricity provider",  "Yesterday",    NotificationType.TRANSACTION, isRead = true),
    NotificationItem("6", "AAPL dividend",          "+CAD 42.30 dividend payment received",    "Yesterday",    NotificationType.INVESTMENT,  isRead = true),
    NotificationItem("7", "Card payment declined",  "Transaction of CAD 1,200 was declined",   "2 days ago",   NotificationType.ALERT,       isRead = true),
    NotificationItem("8", "Exclusive offer",        "Get 0% transfer fee this weekend only",   "3 days ago",   NotificationType.PROMOTION,   isRead = true),
    NotificationItem("9", "Account statement ready","Your monthly statement for March is available","1 week ago", NotificationType.TRANSACTION, isRead = true),
    NotificationItem("10","NVDA price alert",       "NVIDIA up +3.45% \u00e2\u20ac\u201d your holdings gained CAD 60","1 week ago", NotificationType.INVESTMENT,  isRead = true),
)
