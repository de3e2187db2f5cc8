/*
 * Stand-in for the DTC Bank API, which can't be had here. It is not the bank's server: it keeps
 * users, tokens and transactions in memory, seeded from bank-seed.json beside this file, and serves
 * the four calls of DtcBankApi on 127.0.0.1 only, with the JDK's HTTP server and Gson.
 */
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class BankApiStub(seedFile: File) {

    private class User(
        val id: String,
        val name: String,
        val email: String,
        val password: String,
        val kycStatus: String,
        val status: String,
        val transactions: JsonArray,
    ) {
        fun toJson() = JsonObject().apply {
            addProperty("id", id)
            addProperty("name", name)
            addProperty("email", email)
            addProperty("kyc_status", kycStatus)
            addProperty("status", status)
        }
    }

    private class Refused(val code: Int, message: String) : Exception(message)

    private val usersByEmail = ConcurrentHashMap<String, User>()
    private val usersByToken = ConcurrentHashMap<String, User>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        JsonParser.parseString(seedFile.readText()).asJsonObject["users"].asJsonArray.forEach {
            val u = it.asJsonObject
            val user = User(
                u["id"].asString, u["name"].asString, u["email"].asString, u["password"].asString,
                u["kyc_status"].asString, u["status"].asString, u["transactions"].asJsonArray,
            )
            usersByEmail[user.email] = user
        }
        route("/api/auth/register", "POST") { register(body(it)) }
        route("/api/auth/login", "POST") { login(body(it)) }
        route("/api/auth/me", "GET") { caller(it).toJson() }
        route("/api/transactions", "GET") { caller(it).transactions }
    }

    /** Starts serving and gives the base URL, with its closing slash. */
    fun start(): String {
        server.start()
        return "http://127.0.0.1:${server.address.port}/"
    }

    fun stop() = server.stop(0)

    private fun register(body: JsonObject): JsonElement {
        val name = field(body, "name")
        val email = field(body, "email")
        val password = field(body, "password")
        val user = User(UUID.randomUUID().toString(), name, email, password, "pending", "active", JsonArray())
        if (usersByEmail.putIfAbsent(email, user) != null) throw Refused(409, "Email already registered")
        return session(user)
    }

    private fun login(body: JsonObject): JsonElement {
        val email = field(body, "email")
        val password = field(body, "password")
        val user = usersByEmail[email]?.takeIf { it.password == password }
            ?: throw Refused(401, "Wrong email or password")
        return session(user)
    }

    private fun session(user: User): JsonElement {
        val token = UUID.randomUUID().toString()
        usersByToken[token] = user
        return JsonObject().apply {
            addProperty("token", token)
            add("user", user.toJson())
        }
    }

    /** The token is the whole Authorization header, as DtcBankApi sends it. */
    private fun caller(exchange: HttpExchange): User =
        exchange.requestHeaders.getFirst("Authorization")?.let { usersByToken[it] }
            ?: throw Refused(401, "Not signed in")

    private fun body(exchange: HttpExchange): JsonObject =
        runCatching { JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject }
            .getOrElse { throw Refused(400, "Body must be a JSON object") }

    private fun field(body: JsonObject, name: String): String =
        body[name]?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }
            ?: throw Refused(400, "$name is required")

    private fun route(path: String, method: String, answer: (HttpExchange) -> JsonElement) {
        server.createContext(path) { exchange ->
            val (code, json) = try {
                if (exchange.requestMethod != method || exchange.requestURI.path != path) throw Refused(404, "No such call")
                200 to answer(exchange)
            } catch (e: Refused) {
                e.code to JsonObject().apply { addProperty("error", e.message) }
            }
            val bytes = json.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    companion object {
        const val URL_PROPERTY = "dtcbank.api.url"

        /** One stand-in per JVM, from stubs/bank-seed.json, with DtcBankApiClient pointed at it. */
        fun ensureRunning(): String = System.getProperty(URL_PROPERTY)
            ?: BankApiStub(File("stubs/bank-seed.json")).start().also { System.setProperty(URL_PROPERTY, it) }
    }
}
