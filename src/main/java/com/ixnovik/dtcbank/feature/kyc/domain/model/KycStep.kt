/*
 * Orders the KYC steps by declaration, so reordering the entries changes the flow.
 */
package com.ixnovik.dtcbank.feature.kyc.domain.model

enum class KycStep(val displayTitle: String, val displaySubtitle: String) {
    PERSONAL_DETAILS(
        displayTitle = "Personal details",
        displaySubtitle = "Name, date of birth, address",
    ),
    DOCUMENT_CAPTURE(
        displayTitle = "ID document",
        displaySubtitle = "Passport, driving licence or national ID",
    ),
    SELFIE_CAPTURE(
        displayTitle = "Selfie check",
        displaySubtitle = "Quick face match against your document",
    );

    /**
     * Returns the following step by ordinal, or null after SELFIE_CAPTURE, the last.
     */
    fun next(): KycStep? = entries.getOrNull(ordinal + 1)

    /**
     * True only for the final entry.
     */
    val isLast: Boolean get() = ordinal == entries.lastIndex
}
