/*
 * Exposes a read-only state flow that starts loading, clears loading after 600 ms in the
 * view-model scope, and records tab selections.
 */
package com.ixnovik.dtcbank.feature.investments.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InvestmentsViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(InvestmentsUiState(isLoading = true))
    val uiState: StateFlow<InvestmentsUiState> = _uiState.asStateFlow()

    init {
        // Tied to viewModelScope, so clearing the view model within 600 ms cancels it and loading
        // stays true.
        viewModelScope.launch {
            delay(600L)
            // Copies the state, so a tab chosen during the wait is kept.
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    fun selectTab(tab: InvestmentTab) {
        _uiState.update { it.copy(selectedTab = tab) }
    }
}
