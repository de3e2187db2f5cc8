/*
 * Three fixed choices, each carrying the display text given as its label.
 */
package com.ixnovik.dtcbank.feature.investments.ui

enum class InvestmentTab(val label: String) {
  STOCKS(label = "Stocks"),
  CRYPTO(label = "Crypto"),
  FUNDS(label = "Funds")
}
