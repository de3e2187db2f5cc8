/*
 * Lists the categories a notification can belong to.
 */
package com.ixnovik.dtcbank.feature.notifications.ui

enum class NotificationType {
    TRANSACTION,
    ALERT,
    KYC,
    INVESTMENT,
    SECURITY,
    PROMOTION,
}
