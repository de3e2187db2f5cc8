/*
 * Starts BankApiStub and launches MainActivity. It then prints each screen's text, stepping the
 * paused compose clock to move from splash to sign-in.
 */
package com.ixnovik.dtcbank

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.BankApiStub

/**
 * The README's start command: the bank API stand-in on 127.0.0.1, then MainActivity under
 * Robolectric, printing the text of each screen it shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class StartApp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        println("Bank API stand-in: ${BankApiStub.ensureRunning()}")
        // With the clock paused, the splash's 1,500 ms wait can't pass before the first print;
        // advancing by 2,000 ms moves past it.
        rule.mainClock.autoAdvance = false
        printScreen("Splash")
        rule.mainClock.advanceTimeBy(2_000L)
        printScreen("Sign-in")
    }

    private fun printScreen(name: String) {
        // waitForIdle lets pending recomposition finish, so the printed tree is current.
        rule.waitForIdle()
        val lines = mutableListOf<String>()
        // Walks the unmerged tree depth-first, parent before children. Content descriptions print
        // in brackets, text as it is, and editable field text in angle brackets.
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { lines += "[$it]" }
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { lines += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { lines += "<${it.text}>" }
            node.children.forEach(::walk)
        }
        walk(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        println("── $name screen ──\n" + lines.joinToString("\n") + "\n")
    }
}
