package com.ixnovik.dtcbank.feature.cards.ui

/** Kind of card, with its display label and the start and end colours of the card. */
enum class CardType(
    val label: String,
    val colorStart: Long,
    val colorEnd: Long
) {
    /**
     * Colours are ARGB values; the leading FF keeps each fully opaque.
     */
    VIRTUAL("Virtual", 0xFFCC0000, 0xFF880000),
    DEBIT("Debit", 0xFF1A1A1A, 0xFF333333),
    CREDIT("Credit", 0xFF122364, 0xFF1A3A8F)
}
