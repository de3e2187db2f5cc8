package com.ixnovik.dtcbank.feature.kyc.domain.model

/**
 * Snapshot of everything the user has provided during KYC.
 */
data class KycSubmission(
    val fullName: String? = null,
    val dateOfBirth: String? = null,
    val addressLine: String? = null,
    val documentType: DocumentType? = null,
    val documentImageUri: String? = null,
    val selfieImageUri: String? = null,
)
