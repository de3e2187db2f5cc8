/*
 * Renders a payments screen in Jetpack Compose: a top bar, two action cards that open a send-money
 * or pay-a-bill form, and a list of recent transactions loaded from the bank API when the screen
 * enters composition. PaymentsScreen owns the screen state. The cards only report taps through
 * onClick, and the screen decides which single form item goes into the lazy list. Loaded
 * transactions are turned into string-keyed maps, with the timestamp already converted to a
 * relative label by formatTxDate, and the list rows read those keys back. Both forms keep their
 * own field state and draw their inputs through the shared PaymentTextField.
 */
package com.ixnovik.dtcbank.feature.payments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material.icons.outlined.ElectricBolt
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Receipt
import androidx.compose.material.icons.outlined.SwapHoriz
import androidx.compose.material.icons.outlined.Wifi
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnovik.dtcbank.core.data.local.SessionManager
import com.ixnovik.dtcbank.core.data.remote.DtcBankApiClient
import com.ixnovik.dtcbank.core.ui.theme.EvraBexColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ─── Composable ─────────────────────────────────────────────────────────────

@Composable
fun PaymentsScreen() {
    // Holds which form is open, and null means neither. Both cards write this one value, so at
    // most one form is shown at a time.
    var activeSection by remember { mutableStateOf<PaymentSection?>(null) }
    // Each entry is a map with the keys id, title, amount, type, date and isCredit, filled by the
    // load effect below. The list rows read back only title, date, amount and isCredit.
    var transactions  by remember { mutableStateOf<List<Map<String, Any>>>(emptyList()) }
    // Starts true so the placeholder rows show on the first frame, before the request has
    // returned.
    var isLoading     by remember { mutableStateOf(true) }
    // Set only when the load throws. The empty-list branch shows it in place of the default empty
    // message.
    var loadError     by remember { mutableStateOf<String?>(null) }

    val context  = LocalContext.current
    // Created once and kept across recompositions; the load effect uses it to read the token.
    val session  = remember { SessionManager(context) }
    val scope    = rememberCoroutineScope()

    // Keyed on Unit, so it runs when the screen enters composition and not again on recomposition.
    // Leaving the screen cancels its coroutine.
    LaunchedEffect(Unit) {
        try {
            val token      = session.getToken() ?: ""
            // Suspends inside the effect's coroutine. An exception from this call or from the
            // mapping below lands in the catch block.
            val txList     = DtcBankApiClient.api.getTransactions(token)
            // The label for createdAt is computed here, at load time, so Today or Yesterday is
            // judged against the moment of loading, not the moment of display. Only a type of
            // exactly credit sets isCredit; any other type counts as money out.
            transactions   = txList.map { txResponse ->
                mapOf(
                    "id"       to txResponse.id,
                    "title"    to txResponse.title,
                    "amount"   to txResponse.amount,
                    "type"     to txResponse.type,
                    "date"     to formatTxDate(txResponse.createdAt),
                    "isCredit" to (txResponse.type == "credit")
                )
            }
        } catch (e: Exception) {
            // An empty list routes the UI to the empty branch, which then prints loadError.
            transactions = emptyList()
            loadError    = "Couldn't load your payments"
        }
        // Runs after either path, so the placeholders give way to rows or to a message.
        isLoading = false
    }

    // The bar and divider take their natural height, and the LazyColumn fills the rest of the
    // screen below them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(EvraBexColors.background),
        verticalArrangement   = Arrangement.Top,
        horizontalAlignment   = Alignment.Start
    ) {
        // ── Top bar ─────────────────────────────────────────────────────────
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .background(EvraBexColors.surfacePrimary)
                .padding(horizontal = 20.dp, vertical = 14.dp),
            verticalAlignment     = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text       = "Payments",
                color      = EvraBexColors.textPrimary,
                fontWeight = FontWeight.Bold,
                style      = MaterialTheme.typography.titleLarge
            )
            // Decorative only: it has a null contentDescription and no click handler.
            Icon(
                imageVector        = Icons.Outlined.SwapHoriz,
                contentDescription = null,
                tint               = EvraBexColors.accentPrimary,
                modifier           = Modifier.size(24.dp)
            )
        }

        HorizontalDivider(color = EvraBexColors.divider, thickness = 0.5.dp)

        // ── Main content ────────────────────────────────────────────────────
        LazyColumn(
            modifier       = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 24.dp)
        ) {
            // ── Action cards ─────────────────────────────────────────────
            item {
                Spacer(Modifier.height(16.dp))
                // Both cards use weight(1f), so they split the width left after the 12 dp gap
                // equally. Tapping the open card sets activeSection back to null and closes its
                // form; tapping the other card switches straight to it.
                Row(
                    modifier              = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment     = Alignment.Top
                ) {
                    // Send money card
                    PaymentActionCard(
                        icon           = Icons.AutoMirrored.Outlined.Send,
                        label          = "Send money",
                        subtitle       = "Transfer funds",
                        color          = EvraBexColors.accentPrimary,
                        modifier       = Modifier.weight(1f),
                        onClick        = {
                            activeSection = if (activeSection == PaymentSection.SEND) null else PaymentSection.SEND
                        },
                        isActive       = activeSection == PaymentSection.SEND
                    )
                    // Pay a bill card
                    PaymentActionCard(
                        icon           = Icons.Outlined.Receipt,
                        label          = "Pay a bill",
                        subtitle       = "Utilities & more",
                        color          = EvraBexColors.chart2,
                        modifier       = Modifier.weight(1f),
                        onClick        = {
                            activeSection = if (activeSection == PaymentSection.BILL) null else PaymentSection.BILL
                        },
                        isActive       = activeSection == PaymentSection.BILL
                    )
                }
                Spacer(Modifier.height(16.dp))
            }

            // ── Active section form ──────────────────────────────────────
            if (activeSection == PaymentSection.SEND) {
                // The form is its own list item, so its remembered field values are dropped when
                // the section is closed or switched. Reopening starts with empty fields.
                item { SendMoneyForm() }
            }
            if (activeSection == PaymentSection.BILL) {
                // Uses the same placement as the send form. Only one of the two conditions can
                // hold, because both read the same activeSection.
                item { PayBillForm() }
            }

            // ── Recent payments header ───────────────────────────────────
            item {
                // The divider and header are items placed after the forms, so an open form pushes
                // the list down instead of covering it.
                HorizontalDivider(color = EvraBexColors.divider, thickness = 0.5.dp)
                Spacer(Modifier.height(16.dp))
            }
            item {
                Text(
                    text       = "Recent payments",
                    color      = EvraBexColors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style      = MaterialTheme.typography.titleSmall,
                    modifier   = Modifier.padding(horizontal = 20.dp)
                )
                Spacer(Modifier.height(10.dp))
            }

            // ── Transactions list ────────────────────────────────────────
            if (isLoading) {
                // Placeholder rows stand in for the list while the request is in flight. They are
                // static, with no animation, and are replaced once isLoading turns false.
                item {
                    Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        // Draws a fixed three rows, whatever number of transactions later arrives.
                        repeat(3) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(EvraBexColors.surfacePrimary, RoundedCornerShape(12.dp))
                                    .padding(12.dp),
                                verticalAlignment     = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                Box(Modifier.size(40.dp).background(EvraBexColors.surfaceVariant, CircleShape))
                                Column(Modifier.weight(1f)) {
                                    // Fractions 0.6 and 0.3 apply to the weighted column's own
                                    // width, giving a long bar for the title over a shorter one
                                    // for the date.
                                    Box(Modifier.fillMaxWidth(0.6f).height(12.dp).background(EvraBexColors.surfaceVariant, RoundedCornerShape(4.dp)))
                                    Spacer(Modifier.height(6.dp))
                                    Box(Modifier.fillMaxWidth(0.3f).height(10.dp).background(EvraBexColors.surfaceVariant, RoundedCornerShape(4.dp)))
                                }
                                // Row measures this unweighted box before the weighted column, so
                                // it takes 20% of the row's content width and the column gets what
                                // remains.
                                Box(Modifier.fillMaxWidth(0.2f).height(12.dp).background(EvraBexColors.surfaceVariant, RoundedCornerShape(4.dp)))
                            }
                            Spacer(Modifier.height(8.dp))
                        }
                    }
                }
            } else if (transactions.isEmpty()) {
                item {
                    // Shown for an empty list, and with the error when the request failed.
                    Column(
                        modifier              = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                        verticalArrangement   = Arrangement.Top,
                        horizontalAlignment   = Alignment.CenterHorizontally
                    ) {
                        Icon(imageVector = Icons.Outlined.SwapHoriz, contentDescription = null, tint = EvraBexColors.textSecondary, modifier = Modifier.size(36.dp))
                        Spacer(Modifier.height(8.dp))
                        // The load runs once, so an error message stays until the screen is
                        // composed again.
                        Text(loadError ?: "No payments yet", color = EvraBexColors.textSecondary, style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Medium)
                    }
                }
            } else {
                // No item keys are given, so rows are tracked by their position in the list.
                items(transactions) { tx ->
                    // Each tx is a Map<String, Any>
                    val isCredit = tx["isCredit"] == true
                    // A value that isn't a Double, including a missing one, shows as 0.00 instead
                    // of failing the cast.
                    val amount   = tx["amount"] as? Double ?: 0.0
                    // The outer padding sits outside the background and leaves a 4 dp gap above
                    // and below each card and 16 dp at the sides. The inner 12 dp pads the content
                    // inside the card.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 4.dp)
                            .background(EvraBexColors.surfacePrimary, RoundedCornerShape(12.dp))
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the title and date all the width that the amount text
                        // leaves.
                        Column(Modifier.weight(1f)) {
                            // A missing key renders as empty text rather than as the word null.
                            Text(tx["title"]?.toString() ?: "", color = EvraBexColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
                            Text(tx["date"]?.toString() ?: "", color = EvraBexColors.textSecondary, style = MaterialTheme.typography.labelSmall)
                        }
                        // The sign comes from isCredit, not from the amount itself. The number is
                        // formatted with two decimals in the default locale, so a debit of 12.5
                        // shows as -12.50 and a credit of 3.0 as +3.00, with a comma separator in
                        // locales that use one.
                        Text(
                            text       = (if (isCredit) "+" else "-") + "%.2f".format(amount),
                            color      = EvraBexColors.textPrimary,
                            fontWeight = FontWeight.SemiBold,
                            style      = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }
}

// ─── Payment action card ─────────────────────────────────────────────────────

@Composable
private fun PaymentActionCard(
    icon       : ImageVector,
    label      : String,
    subtitle   : String,
    color      : Color,
    modifier   : Modifier,
    onClick    : () -> Unit,
    isActive   : Boolean
) {
    // An active card rises from 2 dp to 4 dp of shadow and takes an 8% tint of its accent colour
    // in place of the plain surface.
    val elevation       = if (isActive) 4.dp else 2.dp
    val surfaceColor    = if (isActive) color.copy(alpha = 0.08f) else EvraBexColors.surfacePrimary

    // The shadow comes before the background and uses the same 14 dp shape, so both follow the
    // rounded corners. clickable sits before the 16 dp padding, so a tap anywhere inside the card
    // triggers onClick.
    Box(
        modifier = modifier
            .shadow(
                elevation    = elevation,
                shape        = RoundedCornerShape(14.dp)
            )
            .background(surfaceColor, RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(16.dp)
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The icon tile puts a 12% alpha wash of the accent colour behind an icon tinted at
            // full strength.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .background(color.copy(alpha = 0.12f), RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center
            ) {
                Icon(imageVector = icon, contentDescription = null, tint = color, modifier = Modifier.size(22.dp))
            }
            Spacer(Modifier.height(10.dp))
            Text(label, style = MaterialTheme.typography.bodyMedium, color = EvraBexColors.textPrimary, fontWeight = FontWeight.SemiBold)
            Text(subtitle, style = MaterialTheme.typography.labelSmall, color = EvraBexColors.textSecondary)
        }
    }
}

// ─── Send money form ─────────────────────────────────────────────────────────

@Composable
private fun SendMoneyForm() {
    // Plain remembered strings: they live only while this form item is composed and are not saved
    // across configuration changes.
    var recipient by remember { mutableStateOf("") }
    var amount    by remember { mutableStateOf("") }
    var note      by remember { mutableStateOf("") }

    // Padding comes before fillMaxWidth, so the 16 dp acts as an outer margin and the shadow and
    // background start inside it.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .shadow(
                elevation    = 2.dp,
                shape        = RoundedCornerShape(14.dp)
            )
            .background(EvraBexColors.surfacePrimary, RoundedCornerShape(14.dp))
            .padding(16.dp)
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text       = "Send money",
                color      = EvraBexColors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style      = MaterialTheme.typography.titleSmall
            )
            Spacer(Modifier.height(12.dp))

            // The recipient is free text; nothing in this form checks whether it is a name or an
            // IBAN.
            PaymentTextField(
                value   = recipient,
                onValueChange = { recipient = it },
                label   = "Recipient name or IBAN",
                icon    = Icons.Outlined.Person,
                keyboardType = KeyboardType.Text
            )
            Spacer(Modifier.height(10.dp))
            // The amount is kept as raw text. KeyboardType.Decimal only chooses the on-screen
            // keyboard and does not stop other characters from being typed or pasted.
            PaymentTextField(
                value   = amount,
                onValueChange = { amount = it },
                label   = "Amount (CAD)",
                icon    = Icons.Outlined.SwapHoriz,
                keyboardType = KeyboardType.Decimal
            )
            Spacer(Modifier.height(10.dp))
            PaymentTextField(
                value   = note,
                onValueChange = { note = it },
                label   = "Note (optional)",
                icon    = Icons.Outlined.Receipt,
                keyboardType = KeyboardType.Text
            )
            Spacer(Modifier.height(16.dp))

            // White text on an accentPrimary fill, the same accent as the Send money card.
            Button(
                onClick      = { },
                modifier     = Modifier.fillMaxWidth().height(48.dp),
                shape        = RoundedCornerShape(10.dp),
                colors       = ButtonDefaults.buttonColors(
                    containerColor = EvraBexColors.accentPrimary,
                    contentColor   = Color.White
                )
            ) {
                Text("Send", fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

// ─── Pay bill form ───────────────────────────────────────────────────────────

@Composable
private fun PayBillForm() {
    // Starts empty, so no provider chip is highlighted until one is tapped.
    var billProvider by remember { mutableStateOf("") }
    var accountRef   by remember { mutableStateOf("") }
    var amount       by remember { mutableStateOf("") }

    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .shadow(
                elevation    = 2.dp,
                shape        = RoundedCornerShape(14.dp)
            )
            .background(EvraBexColors.surfacePrimary, RoundedCornerShape(14.dp))
            .padding(16.dp)
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text       = "Pay a bill",
                color      = EvraBexColors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style      = MaterialTheme.typography.titleSmall
            )
            Spacer(Modifier.height(12.dp))

            // Bill provider selection
            val providers = listOf("Electricity" to Icons.Outlined.ElectricBolt, "Internet" to Icons.Outlined.Wifi, "Other" to Icons.Outlined.Receipt)
            Row(
                modifier              = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment     = Alignment.Top
            ) {
                // Each pair supplies a chip label and icon. The label is also the value stored in
                // billProvider, so renaming a label changes what the selection is compared
                // against.
                providers.forEach { (name, icon) ->
                    val isSelected = billProvider == name
                    // clip comes before background and clickable, so the fill and the touch ripple
                    // both keep the 10 dp corners. Tapping a chip that is already selected leaves
                    // it selected, because the handler only ever sets the value.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(10.dp))
                            .background(if (isSelected) EvraBexColors.chart2.copy(alpha = 0.1f) else EvraBexColors.surfaceVariant)
                            .clickable { billProvider = name }
                            .padding(vertical = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Icon(imageVector = icon, contentDescription = null, tint = if (isSelected) EvraBexColors.chart2 else EvraBexColors.textSecondary, modifier = Modifier.size(18.dp))
                            // fontSize overrides the size from labelSmall and fixes the label at
                            // 10 sp.
                            Text(name, style = MaterialTheme.typography.labelSmall, color = if (isSelected) EvraBexColors.chart2 else EvraBexColors.textSecondary, fontSize = 10.sp)
                        }
                    }
                }
            }

            Spacer(Modifier.height(10.dp))
            PaymentTextField(
                value   = accountRef,
                onValueChange = { accountRef = it },
                label   = "Account reference",
                icon    = Icons.Outlined.Receipt,
                keyboardType = KeyboardType.Text
            )
            Spacer(Modifier.height(10.dp))
            PaymentTextField(
                value   = amount,
                onValueChange = { amount = it },
                label   = "Amount (CAD)",
                icon    = Icons.Outlined.SwapHoriz,
                keyboardType = KeyboardType.Decimal
            )
            Spacer(Modifier.height(16.dp))

            // Filled with chart2, the same colour as the Pay a bill card and the selected provider
            // chip.
            Button(
                onClick      = { },
                modifier     = Modifier.fillMaxWidth().height(48.dp),
                shape        = RoundedCornerShape(10.dp),
                colors       = ButtonDefaults.buttonColors(
                    containerColor = EvraBexColors.chart2,
                    contentColor   = Color.White
                )
            ) {
                Text("Pay bill", fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

// ─── Shared form field ───────────────────────────────────────────────────────

@Composable
private fun PaymentTextField(
    value         : String,
    onValueChange : (String) -> Unit,
    label         : String,
    icon          : ImageVector,
    keyboardType  : KeyboardType
) {
    // Shared by both forms: each field is single-line, fills the width and turns its border and
    // label accentPrimary when focused, whichever form it sits in.
    OutlinedTextField(
        value         = value,
        onValueChange = onValueChange,
        label         = { Text(label, style = MaterialTheme.typography.bodySmall) },
        leadingIcon   = {
            Icon(
                imageVector        = icon,
                contentDescription = null,
                tint               = EvraBexColors.textSecondary,
                modifier           = Modifier.size(18.dp)
            )
        },
        shape         = RoundedCornerShape(10.dp),
        colors        = OutlinedTextFieldDefaults.colors(
            focusedBorderColor   = EvraBexColors.accentPrimary,
            unfocusedBorderColor = EvraBexColors.border,
            focusedLabelColor    = EvraBexColors.accentPrimary
        ),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine    = true,
        modifier      = Modifier.fillMaxWidth()
    )
}

// ─── Utility ────────────────────────────────────────────────────────────────

private fun formatTxDate(dateStr: String): String {
    return try {
        // The pattern has no zone field, so the timestamp is read in the device's time zone.
        // DateFormat.parse stops once the pattern has matched, so a trailing fraction or zone
        // suffix is ignored rather than rejected.
        val sdf  = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        // parse throws on text that doesn't match the pattern. Both that exception and a null
        // result end in Recently.
        val date = sdf.parse(dateStr) ?: return "Recently"
        val now  = Date()
        // Elapsed whole seconds. A timestamp in the future gives a negative value, which falls
        // into Today.
        val diff = (now.time - date.time) / 1000
        // These are rolling 24-hour and 48-hour windows, not calendar days. A payment made 30
        // hours ago gives 108000 seconds and shows Yesterday; one made 50 hours ago gives 180000
        // seconds and falls through to a month-and-day label.
        when {
            diff < 86400     -> "Today"
            // Older entries show the short month name and the day in the device locale, with no
            // year.
            diff < 172800    -> "Yesterday"
            else             -> SimpleDateFormat("MMM d", Locale.getDefault()).format(date)
        }
    } catch (_: Exception) { "Recently" }
}
