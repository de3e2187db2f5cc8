/*
 * Simulates a KYC backend in memory. submitStep checks that every step with a lower enum ordinal
 * is already completed and that the submission carries the fields its step needs. It then records
 * the step and publishes a new KycStatus on a StateFlow. Intermediate steps move the status to
 * InProgress for the next step. The last step shows Processing, waits, then resolves to Verified
 * or Failed from the current devToggle. completedSteps and _status are the shared state: resetKyc
 * clears both, while the force methods set the status directly.
 */
package com.ixnovik.dtcbank.feature.kyc.data

import com.ixnovik.dtcbank.feature.kyc.domain.model.KycFailureReason
import com.ixnovik.dtcbank.feature.kyc.domain.model.KycStatus
import com.ixnovik.dtcbank.feature.kyc.domain.model.KycStep
import com.ixnovik.dtcbank.feature.kyc.domain.model.KycSubmission
import com.ixnovik.dtcbank.feature.kyc.domain.repository.KycRepository
import com.ixnovik.dtcbank.feature.kyc.domain.repository.KycSubmissionException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Local, fully mocked KYC pipeline for development.
 *
 * Validates each submitted step and drives the [KycStatus] state machine; invalid or
 * out-of-order submissions throw [KycSubmissionException].
 */
class MockKycRepository(
    devToggle: KycDevToggle = KycDevToggle.DEMO_PASS,
) : KycRepository {

    /** Hidden developer hook — not part of the public KycRepository contract. */
    @Volatile
    var devToggle: KycDevToggle = devToggle

    private val _status = MutableStateFlow<KycStatus>(KycStatus.NotStarted)
    /**
     * A set, so submitting the same step again adds no duplicate.
     */
    private val completedSteps = mutableSetOf<KycStep>()

    override fun observeKycStatus(): Flow<KycStatus> = _status.asStateFlow()

    override fun getRequiredSteps(): List<KycStep> = KycStep.entries

    override suspend fun submitStep(step: KycStep, submission: KycSubmission): KycStatus {
        // --- Type-safe input validation -------------------------------------------------
        validateStepOrder(step)
        // Both checks run before any delay or state change, so a rejected submission leaves
        // completedSteps and the status untouched.
        validateSubmission(step, submission)

        // Simulate per-step latency.
        if (devToggle.simulateStepLatency) delay(devToggle.stepLatencyMs)

        // Recorded only after validation and the step latency, so a later step's order check sees
        // it only once this call has got this far.
        completedSteps += step

        return when {
            // Intermediate step — advance the state machine and emit InProgress(next).
            !step.isLast -> {
                // A non-last step with no next step ends the call with IllegalStateException after
                // the step is already recorded.
                val next = step.next() ?: error("KycStep.next() out of sync")
                val status = KycStatus.InProgress(next)
                _status.value = status
                status
            }

            // Final step — run asynchronous evaluation.
            else -> {
                // Whole seconds, at least 1: 3000 ms gives 3, 1500 ms gives 1, and 0 ms gives 0
                // before being raised to 1.
                _status.value = KycStatus.Processing(
                    (devToggle.processingDelayMs / 1_000L).toInt().coerceAtLeast(1),
                )
                delay(devToggle.processingDelayMs)
                // Reads devToggle after the wait, so a preset applied during processing decides
                // the result.
                val status = resolveOutcome()
                _status.value = status
                status
            }
        }
    }

    /**
     * Clears both pieces of state so the next submission must start again from the lowest-ordinal
     * step.
     */
    override suspend fun resetKyc() {
        completedSteps.clear()
        _status.value = KycStatus.NotStarted
    }

    /**
     * Developer-only. Replaces the current [KycDevToggle] with [preset].
     */
    fun applyDevPreset(preset: KycDevToggle) {
        devToggle = preset
    }

    /**
     * Developer-only. Jumps the flow to [KycStatus.Verified].
     */
    fun forceVerified() {
        // Mark all steps completed.
        completedSteps += KycStep.entries.toSet()
        // Because every step is marked completed, any later submitStep passes the order check.
        _status.value = KycStatus.Verified
    }

    /**
     * Developer-only. Jumps the flow directly to [KycStatus.Failed] with [reason].
     */
    fun forceFailed(reason: KycFailureReason = devToggle.failureReason) {
        // Only the status changes here; completedSteps keeps whatever was submitted before.
        _status.value = KycStatus.Failed(reason)
    }

    // --- Internal rules -----------------------------------------------------------------

    private fun resolveOutcome(): KycStatus = when (devToggle.outcome) {
        KycDevToggle.Outcome.PASS -> KycStatus.Verified
        KycDevToggle.Outcome.FAIL -> KycStatus.Failed(devToggle.failureReason)
    }

    private fun validateStepOrder(step: KycStep) {
        // Finds the first earlier step, in ordinal order, that is not yet completed; the
        // lowest-ordinal step has no prerequisites.
        val prerequisiteMissing = KycStep.entries
            .filter { it.ordinal < step.ordinal }
            .firstOrNull { it !in completedSteps }
        // When a prerequisite is missing, the message block throws KycSubmissionException, so
        // callers get that type with the missing step's name.
        require(prerequisiteMissing == null) {
            throw KycSubmissionException(
                "Cannot submit $step: ${prerequisiteMissing?.name} not completed.",
            )
        }
    }

    private fun validateSubmission(step: KycStep, submission: KycSubmission) {
        // Blank strings count as missing, as do nulls; documentType is checked only for null.
        val error = when (step) {
            KycStep.PERSONAL_DETAILS ->
                if (submission.fullName.isNullOrBlank() || submission.dateOfBirth.isNullOrBlank()) {
                    "PERSONAL_DETAILS requires fullName and dateOfBirth"
                } else null

            KycStep.DOCUMENT_CAPTURE ->
                if (submission.documentType == null || submission.documentImageUri.isNullOrBlank()) {
                    "DOCUMENT_CAPTURE requires documentType and documentImageUri"
                } else null

            KycStep.SELFIE_CAPTURE ->
                if (submission.selfieImageUri.isNullOrBlank()) {
                    "SELFIE_CAPTURE requires selfieImageUri"
                } else null
        }
        error?.let { throw KycSubmissionException(it) }
    }

}
