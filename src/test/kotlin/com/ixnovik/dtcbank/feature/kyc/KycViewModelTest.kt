/*
 * Tests KycViewModel's step flow with StandardTestDispatcher installed as Dispatchers.Main, so
 * coroutines that the view model launches run only when settle advances the scheduler. setUp must
 * install the dispatcher before it builds the view model, and tearDown restores Main. passAllSteps
 * submits personal details, a document and a selfie, settling after each one. The tests pick a dev
 * preset, run the steps, and check the final status. They also check the messages left by wrong
 * input or wrong order, and that reset clears the flow.
 */
package com.ixnovik.dtcbank.feature.kyc

import com.ixnovik.dtcbank.feature.kyc.data.KycDevToggle
import com.ixnovik.dtcbank.feature.kyc.domain.model.KycFailureReason
import com.ixnovik.dtcbank.feature.kyc.domain.model.KycStatus
import com.ixnovik.dtcbank.feature.kyc.domain.model.KycStep
import com.ixnovik.dtcbank.feature.kyc.ui.KycViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class KycViewModelTest {
    private val dispatcher = StandardTestDispatcher()
    private lateinit var viewModel: KycViewModel
    private val state get() = viewModel.uiState.value

    @Before
    fun setUp() {
        Dispatchers.setMain(dispatcher)
        viewModel = KycViewModel()
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * advanceUntilIdle runs every queued task, including delayed ones, by moving virtual time, so
     * any simulated wait in the steps costs no real time.
     */
    private fun settle() = dispatcher.scheduler.advanceUntilIdle()

    private fun passAllSteps() {
        viewModel.onFullNameChanged("Alex Morgan")
        viewModel.onDateOfBirthChanged("1990-04-12")
        viewModel.submitPersonalDetails()
        settle()
        viewModel.onDocumentTypeSelected("Passport")
        viewModel.submitDocument()
        settle()
        viewModel.submitSelfie()
        settle()
    }

    @Test
    fun instantPresetEndsVerified() {
        viewModel.applyDevPreset(KycDevToggle.INSTANT)
        passAllSteps()
        assertEquals(KycStatus.Verified, state.status)
        assertNull(state.errorMessage)
    }

    @Test
    fun demoFailEndsFailedByTheDeveloper() {
        viewModel.applyDevPreset(KycDevToggle.DEMO_FAIL)
        passAllSteps()
        assertEquals(KycStatus.Failed(KycFailureReason.DEVELOPER_FORCED_FAIL), state.status)
    }

    @Test
    fun missingInputAndStepsOutOfOrderLeaveMessages() {
        // A name of spaces only counts as missing.
        viewModel.onFullNameChanged("  ")
        viewModel.onDateOfBirthChanged("1990-04-12")
        viewModel.submitPersonalDetails()
        // These first two messages are read without settling, so they must be set before anything
        // is launched.
        assertEquals("Please fill in all required fields", state.errorMessage)

        viewModel.submitDocument()
        assertEquals("Please select a document type", state.errorMessage)

        // The order check shows up only after settle, and it refuses the selfie because personal
        // details were never completed, so the status stays NotStarted.
        viewModel.submitSelfie()
        settle()
        assertEquals("Cannot submit SELFIE_CAPTURE: PERSONAL_DETAILS not completed.", state.errorMessage)
        assertEquals(KycStatus.NotStarted, state.status)
    }

    @Test
    fun resetReturnsToNotStarted() {
        viewModel.applyDevPreset(KycDevToggle.INSTANT)
        passAllSteps()
        // Needs settle before the checks, since the reset takes effect through the dispatcher.
        viewModel.resetKyc()
        settle()
        assertEquals(KycStatus.NotStarted, state.status)
        assertEquals(KycStep.PERSONAL_DETAILS, state.currentStep)
        assertEquals("", state.fullName)
    }
}
