/*
 * Models the KYC lifecycle as a closed set of states; only InProgress, Processing and Failed carry
 * data.
 */
package com.ixnovik.dtcbank.feature.kyc.domain.model

/**
 * Top-level KYC lifecycle state.
 */
sealed class KycStatus {
    data object NotStarted : KycStatus()
    data class InProgress(val currentStep: KycStep) : KycStatus()
    data class Processing(val estimatedSeconds: Int = 3) : KycStatus()
    data object Verified : KycStatus()
    data class Failed(val reason: KycFailureReason) : KycStatus()
}
