package com.ixnovik.dtcbank.feature.investments.ui

/**
 * totalValue is fixed, not summed from the lists, whose eighth arguments total 23,459.34.
 */
data class InvestmentsUiState(
    val selectedTab: InvestmentTab = InvestmentTab.STOCKS,
    val stocks: List<AssetItem> = mockStocks(),
    val crypto: List<AssetItem> = mockCrypto(),
    val funds: List<AssetItem> = mockFunds(),
    val totalValue: Double = 23_400.0,
    val totalChangePercent: Double = 2.34,
    val isLoading: Boolean = false,
)
