/*
 * Drives the whole app under Robolectric against BankApiStub. Each test starts from the splash of
 * a fresh MainActivity and finds nodes by visible text or content description. Text that depends
 * on an API answer is awaited with waitFor. The checks after it rely on the stub's seeded user and
 * data, such as that user's transactions. The fixed w411dp-h914dp screen sets how much of each
 * list is composed, which is why some steps scroll first.
 */
package com.ixnovik.dtcbank

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import com.ixnovik.dtcbank.core.data.remote.DtcBankApiClient
import com.ixnovik.dtcbank.core.data.remote.RegisterRequest
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.BankApiStub

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun startBankApi() {
        // The stub is ensured before every test, since each test signs in through the API.
        BankApiStub.ensureRunning()
        // lifecycle keeps the first test's Application in a static factory, which would hand
        // HomeViewModel that test's SessionManager; each Robolectric test has an Application of its own.
        AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Polls the semantics tree until some node carries the text, and fails after 10,000 ms. For
     * text that is on screen at once, a plain assertion is enough.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun signIn(email: String, password: String) {
        // Waiting for the sign-in title also covers the splash delay, since the clock advances on
        // its own in these tests.
        waitFor("Welcome back")
        rule.onNodeWithText("Email").performTextInput(email)
        rule.onNodeWithText("Password").performTextInput(password)
        rule.onNodeWithText("Sign in").performClick()
    }

    private fun signInAsAlex() {
        signIn("alex@dtcbank.test", "alex-pass-1")
        // "Salary" appears only once home has loaded the seeded user's transactions.
        waitFor("Salary")
    }

    @Test
    fun splashMovesOnToSignIn() {
        // Pausing the clock keeps the splash up until the explicit 2,000 ms step.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithContentDescription("Logo").assertIsDisplayed()
        rule.onNodeWithText("DTC Bank").assertIsDisplayed()
        rule.mainClock.advanceTimeBy(2_000L)
        rule.onNodeWithText("Welcome back").assertIsDisplayed()
        rule.onNodeWithText("Sign in").assertIsDisplayed()
    }

    @Test
    fun refusedSignInStaysWithTheError() {
        waitFor("Welcome back")
        // With both fields empty the API answers 400, which LoginScreen shows together with its
        // code.
        rule.onNodeWithText("Sign in").performClick()
        waitFor("Sign-in refused (HTTP 400)")
        rule.onNodeWithText("Email").performTextInput("alex@dtcbank.test")
        rule.onNodeWithText("Password").performTextInput("not-the-password")
        rule.onNodeWithText("Sign in").performClick()
        waitFor("Wrong email or password")
        rule.onNodeWithText("Welcome back").assertIsDisplayed()
    }

    @Test
    fun seededUserReachesHomeWithBalanceAndTransactions() {
        signInAsAlex()
        rule.onNodeWithText("Alex Morgan").assertIsDisplayed()
        // 5,200.00 in, 156.00 + 6.50 + 89.00 out, as HomeViewModel sums them.
        rule.onNodeWithText("CAD 4,948.50").assertIsDisplayed()
        // Income 5,200.00 and spend 251.50, the three debits together, appear as separate stats.
        rule.onNodeWithText("CAD 5,200.00").assertIsDisplayed()
        rule.onNodeWithText("CAD 251.50").assertIsDisplayed()
        rule.onNodeWithText("-CAD 156.00").assertIsDisplayed()
        rule.onNodeWithText("Transport · Nov 29").assertIsDisplayed()
    }

    @Test
    fun eyeToggleMasksTheBalanceAcrossARefresh() {
        signInAsAlex()
        rule.onNodeWithContentDescription("Hide balance").performClick()
        rule.onNodeWithText("CAD ••••••").assertIsDisplayed()
        rule.onNodeWithText("CAD 4,948.50").assertDoesNotExist()
        // Refresh reloads the list. The balance must still be masked afterwards, so loading does
        // not reset visibility.
        rule.onNodeWithContentDescription("Refresh").performClick()
        waitFor("Salary")
        rule.onNodeWithText("CAD ••••••").assertIsDisplayed()
        rule.onNodeWithContentDescription("Show balance").performClick()
        rule.onNodeWithText("CAD 4,948.50").assertIsDisplayed()
    }

    @Test
    fun newUserWithoutTransactionsSeesEmptyLists() {
        // nanoTime keeps the email unique, so registering doesn't collide with a user created
        // earlier on the same stub.
        val email = "new-${System.nanoTime()}@dtcbank.test"
        // The user is registered straight through the API before signing in through the UI.
        runBlocking { DtcBankApiClient.api.register(RegisterRequest("Kim New", email, "kim-pass")) }
        signIn(email, "kim-pass")
        waitFor("No transactions yet")
        rule.onNodeWithText("Kim New").assertIsDisplayed()
        rule.onNodeWithText("Payments").performClick()
        waitFor("No payments yet")
    }

    @Test
    fun bottomBarOpensEachScreen() {
        signInAsAlex()
        rule.onNodeWithText("Payments").performClick()
        rule.onNodeWithText("Recent payments").assertIsDisplayed()
        waitFor("Metro pass")
        rule.onNodeWithText("Send money").performClick()
        rule.onNodeWithText("Recipient name or IBAN").assertIsDisplayed()
        rule.onNodeWithText("Accounts").performClick()
        rule.onNodeWithText("Total portfolio value").assertIsDisplayed()
        rule.onNodeWithText("Cards").performClick()
        rule.onNodeWithText("No cards yet").assertIsDisplayed()
        rule.onNodeWithText("More").performClick()
        // The More route shows an empty area, so the Cards text must be gone.
        rule.onNodeWithText("No cards yet").assertDoesNotExist()
        rule.onNodeWithText("Home").performClick()
        rule.onNodeWithText("Total balance").assertIsDisplayed()
    }

    @Test
    fun cardsCreateSelectAndFreeze() {
        signInAsAlex()
        rule.onNodeWithText("Cards").performClick()
        rule.onNodeWithText("Create Virtual Card").performClick()
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Card name").assertDoesNotExist()
        rule.onNodeWithText("Create Virtual Card").performClick()
        rule.onNodeWithText("Card name").performTextInput("Online Shopping")
        rule.onNodeWithText("Create Card").performClick()
        // The second card is created without typing a name.
        rule.onNodeWithText("Create Virtual Card").performClick()
        rule.onNodeWithText("Create Card").performClick()
        rule.onNodeWithText("Virtual Card").assertIsDisplayed()
        // The new card is the selected one, and its transactions are listed.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Netflix"))
        rule.onNodeWithText("Transactions").assertIsDisplayed()
        // LazyColumn composes only rows near the viewport, so off-screen nodes must be scrolled to
        // before they can be found.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Online Shopping"))
        rule.onNodeWithText("Online Shopping").performClick()
        rule.onNodeWithText("Freeze card").performClick()
        rule.onNodeWithText("Frozen").assertIsDisplayed()
        rule.onNodeWithText("Unfreeze card").performClick()
        rule.onNodeWithText("Frozen").assertDoesNotExist()
    }

    @Test
    fun accountsTabShowsStocksThenCrypto() {
        signInAsAlex()
        rule.onNodeWithText("Accounts").performClick()
        waitFor("AAPL")
        rule.onNodeWithText("Price").assertIsDisplayed()
        // Matching on hasClickAction as well picks the clickable "Crypto" node rather than any
        // other node with the same text.
        rule.onNode(hasText("Crypto") and hasClickAction()).performClick()
        rule.onNodeWithText("BTC").assertIsDisplayed()
        // Switching to crypto removes the stock rows entirely.
        rule.onNodeWithText("AAPL").assertDoesNotExist()
    }
}
