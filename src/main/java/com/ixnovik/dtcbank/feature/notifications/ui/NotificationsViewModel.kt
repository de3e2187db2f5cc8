/*
 * Keeps the notifications screen state in one StateFlow seeded from the state's defaults. Each
 * action rebuilds the list immutably inside update and recounts unread items, so the counter stays
 * in step with the list.
 */
package com.ixnovik.dtcbank.feature.notifications.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

// ----------------------------------------------------------------
// ViewModel
// ----------------------------------------------------------------

class NotificationsViewModel : ViewModel() {

    /**
     * Only this class writes the mutable flow, and collectors get the read-only view below.
     */
    private val _uiState = MutableStateFlow(NotificationsUiState())
    val uiState: StateFlow<NotificationsUiState> = _uiState.asStateFlow()

    /** Marks a single notification as read and updates the unread counter. */
    fun markRead(id: String) {
        // update may rerun the lambda if another write lands first, so it must stay free of side
        // effects. An unknown id changes no item, but the count is still recomputed.
        _uiState.update { state ->
            val updated = state.notifications.map {
                if (it.id == id) it.copy(isRead = true) else it
            }
            state.copy(
                notifications = updated,
                unreadCount   = updated.count { !it.isRead },
            )
        }
    }

    /** Marks every notification as read. */
    fun markAllRead() {
        // Sets the count straight to 0 rather than counting, since every item is now read.
        _uiState.update { state ->
            state.copy(
                notifications = state.notifications.map { it.copy(isRead = true) },
                unreadCount   = 0,
            )
        }
    }

    /** Removes a notification from the list. */
    fun dismiss(id: String) {
        // Dismissing an unread item lowers the count: removing id 1 from the defaults leaves 3
        // unread.
        _uiState.update { state ->
            val updated = state.notifications.filterNot { it.id == id }
            state.copy(
                notifications = updated,
                unreadCount   = updated.count { !it.isRead },
            )
        }
    }
}
