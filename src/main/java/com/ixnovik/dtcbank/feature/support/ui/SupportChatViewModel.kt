/*
 * Runs a support chat against a remote model and exposes the screen's state as a StateFlow.
 * Construction launches a greeting request, so the first reply comes before any user input. The
 * screen passes typed text to onInputChanged, and sendMessage posts it. Each request goes through
 * callClaude, which sends the system prompt with the turns so far, strips the escalation marker,
 * and appends the reply both to the visible messages and to conversationHistory. An escalated
 * reply sets isEscalated and, two seconds later, agentConnected.
 */
package com.ixnovik.dtcbank.feature.support.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnovik.dtcbank.core.data.remote.AnthropicRequest
import com.ixnovik.dtcbank.core.data.remote.AnthropicService
import com.ixnovik.dtcbank.core.data.remote.Message
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Replace with your actual key
private const val API_KEY = "YOUR_ANTHROPIC_API_KEY_HERE"

/**
 * callClaude searches each reply for the same [ESCALATE] text this prompt asks for, so the two
 * must match exactly.
 */
private const val SYSTEM_PROMPT = """
You are Mike, a friendly AI support assistant for ABCB Bank ${'\ufffd'} a modern Canada digital bank.

Your role is to:
1. Greet the customer warmly and ask what they need help with
2. Ask 1-2 focused triage questions to understand their issue
3. Categorise their issue into one of: PAYMENTS, CARDS, ACCOUNT, INVESTMENTS, KYC, SECURITY, OTHER
4. Either resolve simple queries directly OR escalate to a human agent

Guidelines:
- Be warm, professional, and concise (max 2-3 sentences per response)
- Never ask for passwords, PINs, or full card numbers
- For complex issues, security concerns, or after 3 exchanges, say you will connect them to a specialist
- When escalating, end your message with exactly: [ESCALATE]
- Keep responses short and conversational ${'\ufffd'} this is a mobile chat interface
- You represent ABCB Bank ${'\ufffd'} a premium Canadian digital banking experience

Start by greeting the user and asking how you can help today.
"""

class SupportChatViewModel : ViewModel() {

    /**
     * Only this class writes the state; the screen reads the read-only uiState view.
     */
    private val _uiState = MutableStateFlow(SupportChatUiState())
    val uiState: StateFlow<SupportChatUiState> = _uiState.asStateFlow()

    /**
     * These are the turns sent to the API, kept apart from the displayed messages. sendMessage
     * adds the user turns, and each successful reply adds an assistant turn; failures add nothing.
     */
    private val conversationHistory = mutableListOf<Message>()

    /**
     * Because the greeting starts at construction, isLoading is true until it returns, and
     * sendMessage ignores input until then.
     */
    init {
        // Start with a greeting from Mike
        sendInitialGreeting()
    }

    private fun sendInitialGreeting() {
        viewModelScope.launch {
            // Setting isLoading here makes sendMessage's guard reject input while the greeting is
            // in flight.
            _uiState.update { it.copy(isLoading = true) }
            callClaude(null)
            // callClaude will add the response to messages
        }
    }

    fun onInputChanged(text: String) {
        _uiState.update { it.copy(inputText = text) }
    }

    fun sendMessage() {
        val text = _uiState.value.inputText.trim()
        // Blank text, or any request still in flight, is dropped without changing the state.
        if (text.isBlank() || _uiState.value.isLoading) return

        // exchangeCount counts user messages, so the third send makes it 3. Input is cleared and
        // loading is set in the same update.
        _uiState.update {
            it.copy(
                messages = it.messages + ChatMessage(text, isUser = true),
                inputText = "",
                isLoading = true,
                exchangeCount = it.exchangeCount + 1
            )
        }

        // The turn is added before the launch, so the history snapshot sent to the API includes
        // it.
        conversationHistory.add(Message("user", text))

        viewModelScope.launch {
            callClaude(text)
        }
    }

    private suspend fun callClaude(userMessage: String?) {
        try {
            val api = AnthropicService.api

            // The greeting sends a fixed opener, stored with the reply so the history starts with a
            // user turn.
            val messages = if (userMessage == null) {
                // Initial greeting
                listOf(Message("user", "Hello, I need help"))
            } else {
                // toList copies the history, so turns added later do not change the list already
                // passed to the request.
                conversationHistory.toList()
            }

            val response = api.sendMessage(
                API_KEY,
                request = AnthropicRequest(system = SYSTEM_PROMPT, messages = messages)
            )

            // Only the first text block is used. If there is none, the apology is handled like a
            // normal reply.
            val rawText = response.content.firstOrNull { it.type == "text" }?.text
                ?: "I'm sorry, I couldn't process that. Please try again."

            // Example: when the third user message sets exchangeCount to 3, its reply escalates
            // even without the marker. The greeting runs at count 0 and escalates only if the
            // marker is present.
            val shouldEscalate = rawText.contains("[ESCALATE]") || _uiState.value.exchangeCount >= 3
            val cleanText = rawText.replace("[ESCALATE]", "").trim()

            if (userMessage == null) conversationHistory.addAll(messages)
            conversationHistory.add(Message("assistant", cleanText))

            // isEscalated is replaced on each reply, so it can return to false before count 3.
            // Nothing shown ever resets agentConnected.
            _uiState.update {
                it.copy(
                    messages = it.messages + ChatMessage(cleanText, isUser = false),
                    isLoading = false,
                    isEscalated = shouldEscalate
                )
            }

            if (shouldEscalate) {
                // The delay is cancelled along with viewModelScope if the ViewModel is cleared
                // before the two seconds pass.
                delay(2000)
                _uiState.update { it.copy(agentConnected = true) }
            }

        } catch (e: Exception) {
            // Any failure shows a scripted reply by exchange count, e.g. 1 asks for more detail,
            // and adds nothing to conversationHistory. From 3 on it escalates like a marked reply.
            val fallback = getFallbackResponse(_uiState.value.exchangeCount)
            val shouldEscalate = fallback.contains("[ESCALATE]")
            val cleanText = fallback.replace("[ESCALATE]", "").trim()
            // error is set to null, so a failure shows only as the scripted reply.
            _uiState.update {
                it.copy(
                    messages = it.messages + ChatMessage(cleanText, isUser = false),
                    isLoading = false,
                    error = null,
                    isEscalated = shouldEscalate
                )
            }
            if (shouldEscalate) {
                delay(2000)
                _uiState.update { it.copy(agentConnected = true) }
            }
        }
    }

    /**
     * Case 0 covers a failed greeting. Only the else branch carries the marker, so it escalates at
     * counts of 3 or more.
     */
    private fun getFallbackResponse(exchangeCount: Int): String = when (exchangeCount) {
        0 -> "Hi! I'm Mike, your ABCB Bank AI assistant. How can I help you today?"
        1 -> "I understand. Could you tell me a bit more about the issue you're experiencing?"
        2 -> "Thank you for the details. Let me look into this for you. Is this related to a recent transaction or your account settings?"
        else -> "I want to make sure you get the best help possible. Let me connect you with one of our specialists. [ESCALATE]"
    }

    /**
     * This only resets the error field and leaves the messages and flags unchanged.
     */
    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }
}
