/*
 * Holds the investments screen state: one selected tab, three asset lists and a portfolio total,
 * with sample defaults so a bare constructor call gives a filled state. Each construction that
 * passes no list calls the builder below afresh, while copy reuses the lists already held.
 */
package com.ixnovik.dtcbank.feature.investments.ui

/**
 * totalValue and totalChangePercent are fixed defaults, not summed from the lists, so editing the
 * lists leaves them unchanged.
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

/**
 * Zero counts as positive: a changePercent of exactly 0.0 gives true.
 */
val AssetItem.isPositive: Boolean get() = changePercent >= 0.0

/**
 * In every row of these three lists the eighth argument equals the fourth times the seventh
 * (187.42 × 10.0 = 1874.20) and the fifth and sixth share a sign; keep both when editing rows.
 */
internal fun mockStocks(): List<AssetItem> = listOf(
    AssetItem("aapl",  "AAPL", "Apple Inc.",        187.42, +1.24, +2.30, 10.0,  1874.20, 0xFF1D1D1F),
    AssetItem("msft",  "MSFT", "Microsoft Corp.",   415.26, +0.87, +3.59, 5.0,   2076.30, 0xFF00A4EF),
    AssetItem("googl", "GOOGL","Alphabet Inc.",     175.83, -0.43, -0.76, 8.0,   1406.64, 0xFF4285F4),
    AssetItem("amzn",  "AMZN", "Amazon.com Inc.",   195.47, +2.11, +4.04, 6.0,   1172.82, 0xFFFF9900),
    AssetItem("tsla",  "TSLA", "Tesla Inc.",        248.42, -1.87, -4.73, 4.0,   993.68,  0xFFCC0000),
    AssetItem("nvda",  "NVDA", "NVIDIA Corp.",      875.40, +3.45, +29.18, 2.0,  1750.80, 0xFF76B900),
)

internal fun mockCrypto(): List<AssetItem> = listOf(
    AssetItem("btc",  "BTC",  "Bitcoin",   67_420.00, +2.45, +1_614.00, 0.05, 3371.00, 0xFFF7931A),
    AssetItem("eth",  "ETH",  "Ethereum",   3_542.80, +1.87,    +65.15, 0.5,  1771.40, 0xFF627EEA),
    AssetItem("sol",  "SOL",  "Solana",       182.34, +5.23,     +9.07, 5.0,   911.70, 0xFF9945FF),
    AssetItem("bnb",  "BNB",  "BNB",          608.70, -0.92,     -5.65, 1.0,   608.70, 0xFFF3BA2F),
    AssetItem("ada",  "ADA",  "Cardano",        0.620,+3.11,     +0.02, 500.0, 310.00, 0xFF0033AD),
    AssetItem("dot",  "DOT",  "Polkadot",       9.840,-1.24,     -0.12, 20.0,  196.80, 0xFFE6007A),
)

internal fun mockFunds(): List<AssetItem> = listOf(
    AssetItem("vwrl", "VWRL", "Vanguard All-World ETF",   112.45, +0.78, +0.87, 20.0,  2249.00, 0xFF122364),
    AssetItem("cspx", "CSPX", "iShares Core S&P 500 ETF", 524.60, +1.12, +5.83, 5.0,   2623.00, 0xFF006A4E),
    AssetItem("eqqq", "EQQQ", "Invesco EQQQ NASDAQ-100",  468.30, +1.56, +7.22, 3.0,   1404.90, 0xFF5B2D8E),
    AssetItem("iuit", "IUIT", "iShares S&P 500 IT Sector", 73.84,  +2.34, +1.69, 10.0,  738.40,  0xFF0067B1),
)
