/*
 * Immutable display data for one asset: its price, its change in percent and amount, its holdings
 * and their value, and an icon color stored as a Long.
 */
package com.ixnovik.dtcbank.feature.investments.ui

data class AssetItem(
    val id: String,
    val symbol: String,
    val name: String,
    val price: Double,
    val changePercent: Double,
    val changeAmount: Double,
    val holdings: Double,
    val holdingsValue: Double,
    val iconColor: Long,
)
