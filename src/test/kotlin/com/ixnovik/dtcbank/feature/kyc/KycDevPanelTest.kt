/*
 * Drives KycDevPanel inside a Robolectric MainActivity and checks each control against the
 * MockKycRepository it is given. The panel replaces the activity's content on the UI thread. After
 * each click the test reads repository.devToggle or the first status the repository emits, so it
 * relies on a click's effect being in place when performClick returns. The switch flips the
 * preset's outcome from PASS to FAIL, two buttons pick the INSTANT and DEMO_FAIL presets, and the
 * force buttons set Verified and a developer-forced failure.
 */
package com.ixnovik.dtcbank.feature.kyc

import androidx.activity.compose.setContent
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ixnovik.dtcbank.MainActivity
import com.ixnovik.dtcbank.feature.kyc.data.KycDevToggle
import com.ixnovik.dtcbank.feature.kyc.data.MockKycRepository
import com.ixnovik.dtcbank.feature.kyc.domain.model.KycFailureReason
import com.ixnovik.dtcbank.feature.kyc.domain.model.KycStatus
import com.ixnovik.dtcbank.feature.kyc.ui.debug.KycDevPanel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KycDevPanelTest {
    // The manifest registers MainActivity only; the panel takes the place of its content.
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun controlsChangeTheRepositoryAsLabelled() {
        val repository = MockKycRepository()
        // Blocks for the first emitted value, so each call gives the status at that moment and
        // does not wait for later changes.
        val status = { runBlocking { repository.observeKycStatus().first() } }
        rule.runOnUiThread { rule.activity.setContent { KycDevPanel(repository) } }

        rule.onNodeWithText("Outcome: PASS").assertExists()
        // onNode expects exactly one match, so this fails if the panel ever shows a second
        // toggleable node besides the outcome switch.
        rule.onNode(isToggleable()).performClick()
        assertEquals(KycDevToggle.DEMO_PASS.copy(outcome = KycDevToggle.Outcome.FAIL), repository.devToggle)
        rule.onNodeWithText("Outcome: FAIL").assertExists()

        rule.onNodeWithText("INSTANT").performClick()
        assertEquals(KycDevToggle.INSTANT, repository.devToggle)
        rule.onNodeWithText("DEMO_FAIL").performClick()
        assertEquals(KycDevToggle.DEMO_FAIL, repository.devToggle)

        rule.onNodeWithText("FORCE APPROVED").performClick()
        assertEquals(KycStatus.Verified, status())
        rule.onNodeWithText("FORCE FAIL").performClick()
        assertEquals(KycStatus.Failed(KycFailureReason.DEVELOPER_FORCED_FAIL), status())
    }
}
