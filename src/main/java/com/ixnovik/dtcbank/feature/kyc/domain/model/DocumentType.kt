/*
 * Kinds of ID document, each paired with a label for display.
 */
package com.ixnovik.dtcbank.feature.kyc.domain.model

enum class DocumentType(val label: String) {
    PASSPORT("Passport"),
    DRIVING_LICENCE("Driving licence"),
    NATIONAL_ID("National ID card"),
}
