/*
 * Drives a multi-step KYC form by keeping one KycUiState in a StateFlow that the UI observes and
 * that the form-field handlers overwrite one field at a time. Each submit method checks its
 * required fields, builds a KycSubmission and passes it to submitStep, which calls the repository
 * on viewModelScope. The repository's status flow is collected for the ViewModel's lifetime and
 * writes status back into the same state, so results reach the UI both from submitStep and from
 * that flow.
 */
package com.ixnovik.dtcbank.feature.kyc.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnovik.dtcbank.feature.kyc.data.KycDevToggle
import com.ixnovik.dtcbank.feature.kyc.data.MockKycRepository
import com.ixnovik.dtcbank.feature.kyc.domain.model.DocumentType
import com.ixnovik.dtcbank.feature.kyc.domain.model.KycStatus
import com.ixnovik.dtcbank.feature.kyc.domain.model.KycStep
import com.ixnovik.dtcbank.feature.kyc.domain.model.KycSubmission
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class KycViewModel : ViewModel() {

    /**
     * Built here with the DEMO_PASS preset; applyDevPreset, forceVerified and forceFailed pass
     * straight through to it.
     */
    val repository = MockKycRepository(KycDevToggle.DEMO_PASS)

    private val _uiState = MutableStateFlow(KycUiState())
    val uiState: StateFlow<KycUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Each emitted status also clears isSubmitting, so the spinner ends whenever the
            // repository reports a new status.
            repository.observeKycStatus().collect { status ->
                _uiState.update { it.copy(status = status, isSubmitting = false) }
            }
        }
    }

    fun onFullNameChanged(value: String) = _uiState.update { it.copy(fullName = value) }
    fun onDateOfBirthChanged(value: String) = _uiState.update { it.copy(dateOfBirth = value) }
    fun onAddressChanged(value: String) = _uiState.update { it.copy(addressLine = value) }
    fun onDocumentTypeSelected(type: String) =
        _uiState.update { it.copy(documentTypeSelected = type) }

    fun onDocumentCaptured() = _uiState.update { it.copy(documentCaptured = true) }
    fun onSelfieCaptured() = _uiState.update { it.copy(selfieCaptured = true) }

    fun submitPersonalDetails() {
        val s = _uiState.value
        // Only name and date of birth are required; a blank address is still submitted.
        if (s.fullName.isNotBlank() && s.dateOfBirth.isNotBlank()) {
            submitStep(
                KycStep.PERSONAL_DETAILS,
                KycSubmission(
                    fullName = s.fullName,
                    dateOfBirth = s.dateOfBirth,
                    addressLine = s.addressLine
                )
            )
        } else {
            _uiState.update { it.copy(errorMessage = "Please fill in all required fields") }
        }
    }

    fun submitDocument() {
        val s = _uiState.value
        if (s.documentTypeSelected.isBlank()) {
            _uiState.update { it.copy(errorMessage = "Please select a document type") }
            return
        }

        submitStep(
            KycStep.DOCUMENT_CAPTURE,
            KycSubmission(
                documentType = DocumentType.entries.firstOrNull {
                    // Accepts either the display label or the enum name; if neither matches,
                    // documentType is null but the step is still submitted.
                    it.label == s.documentTypeSelected || it.name == s.documentTypeSelected
                },
                documentImageUri = "mock://document"
            )
        )
    }

    fun submitSelfie() {
        submitStep(KycStep.SELFIE_CAPTURE, KycSubmission(selfieImageUri = "mock://selfie"))
    }

    private fun submitStep(step: KycStep, submission: KycSubmission) {
        // Clearing the error first means an old message never outlives a new attempt.
        _uiState.update { it.copy(isSubmitting = true, errorMessage = null) }
        viewModelScope.launch {
            try {
                val result = repository.submitStep(step, submission)
                // For any other status, isSubmitting stays true here and is cleared only by the
                // status collector in init.
                if (result is KycStatus.InProgress) {
                    _uiState.update { it.copy(isSubmitting = false, currentStep = result.currentStep) }
                }
            } catch (e: Exception) {
                // If the exception has no message, errorMessage ends up null, so no error text is
                // set.
                _uiState.update { it.copy(isSubmitting = false, errorMessage = e.message) }
            }
        }
    }

    fun applyDevPreset(preset: KycDevToggle) = repository.applyDevPreset(preset)
    fun forceVerified() = repository.forceVerified()
    fun forceFailed() = repository.forceFailed()

    fun resetKyc() {
        viewModelScope.launch {
            repository.resetKyc()
            // Runs after the repository reset finishes and replaces the whole state, status
            // included, with defaults.
            _uiState.update { KycUiState() }
        }
    }

    fun clearError() = _uiState.update { it.copy(errorMessage = null) }
}
