/*
 * Holds the immutable state of the KYC screens: verification status, current step, submission and
 * error flags, and the form inputs. Extension properties work out progress and step number from
 * currentStep alone.
 */
package com.ixnovik.dtcbank.feature.kyc.ui

import com.ixnovik.dtcbank.feature.kyc.domain.model.KycStatus
import com.ixnovik.dtcbank.feature.kyc.domain.model.KycStep

/**
 * Data class representing the UI state for the KYC screens.
 */
data class KycUiState(
    val status: KycStatus = KycStatus.NotStarted,
    val currentStep: KycStep = KycStep.PERSONAL_DETAILS,
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    
    // Form data
    val fullName: String = "",
    val dateOfBirth: String = "",
    val addressLine: String = "",
    val documentTypeSelected: String = "",
    val documentCaptured: Boolean = false,
    val selfieCaptured: Boolean = false
)

// Calculate progress fraction (0.0 to 1.0)
val KycUiState.progressFraction: Float
    get() = when (currentStep) {
        // The when has no else branch and covers every KycStep, so a new step needs its own case
        // here.
        KycStep.PERSONAL_DETAILS -> 0.33f
        KycStep.DOCUMENT_CAPTURE -> 0.66f
        KycStep.SELFIE_CAPTURE -> 1.0f
    }

/**
 * One-based from the enum's declaration order, so ordinal 0 gives step 1.
 */
val KycUiState.stepNumber: Int
    get() = currentStep.ordinal + 1
