/*
 * Checks that NotificationsViewModel recounts unread items after each change to its starting list.
 * Marking 2 read drops the unread count to 3, and repeating that or naming an unknown id changes
 * nothing. Dismissing 5 leaves 3, so 5 was already read; dismissing the unread 1 gives 2, and
 * eight entries remain.
 */
package com.ixnovik.dtcbank.feature.notifications.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NotificationsViewModelTest {
    private val viewModel = NotificationsViewModel()
    private val state get() = viewModel.uiState.value

    @Test
    fun markReadAndDismissRecountUnread() {
        viewModel.markRead("2")
        assertTrue(state.notifications.first { it.id == "2" }.isRead)
        assertEquals(3, state.unreadCount)
        viewModel.markRead("2")
        viewModel.markRead("unknown")
        assertEquals(3, state.unreadCount)
        viewModel.dismiss("5")
        assertEquals(3, state.unreadCount)
        viewModel.dismiss("1")
        assertEquals(2, state.unreadCount)
        assertEquals(8, state.notifications.size)
    }

    @Test
    fun markAllReadLeavesNoneUnread() {
        viewModel.markAllRead()
        assertEquals(0, state.unreadCount)
        assertTrue(state.notifications.all { it.isRead })
    }
}
