package com.ixnovik.dtcbank.feature.kyc.domain.repository

import com.ixnovik.dtcbank.feature.kyc.domain.model.KycStatus
import com.ixnovik.dtcbank.feature.kyc.domain.model.KycStep
import com.ixnovik.dtcbank.feature.kyc.domain.model.KycSubmission
import kotlinx.coroutines.flow.Flow

/**
 * Interface for Know-Your-Customer (KYC) compliance and onboarding flow.
 */
interface KycRepository {

    /**
     * Observes the current KYC verification status.
     */
    fun observeKycStatus(): Flow<KycStatus>

    /**
     * Retrieves the list of required KYC steps.
     */
    fun getRequiredSteps(): List<KycStep>

    /**
     * Submits an individual KYC step and returns the resulting status.
     */
    @Throws(KycSubmissionException::class)
    suspend fun submitStep(step: KycStep, submission: KycSubmission): KycStatus

    /**
     * Resets the current KYC state.
     */
    suspend fun resetKyc()
}
