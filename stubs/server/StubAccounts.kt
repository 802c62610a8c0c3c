// Stands in for the account service of the app's backend (the mobileService.php endpoint): users
// are kept in memory; every request names its operation in "operation@serv". Answers have the
// service's shape: {"output":{"entity":{"result":["ok"|"ko", code?], "output": user map | message}}}.
// Mails are not sent: they are kept in [mails] with the link (e, c, k, r) the user would follow.
package server

import java.security.MessageDigest
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * Keeps users in an insertion-ordered map keyed by trimmed, lower-cased e-mail, with ids counted
 * up from 1000; the demo account takes 1000. Each public method is synchronized on the instance.
 * handle first refuses any request that lacks either token field, with code 12, and then
 * dispatches on the operation. mail stores a 12-character nonce on the user for each purpose. link
 * accepts a link only with that nonce and either the address or the first 16 hex characters of its
 * SHA-256, then removes the nonce, so each mailed link works once.
 */
class StubAccounts {
    class User(
        val id: String, val email: String, var pwd: String, var birthday: String,
        var active: Boolean, var subscribed: Boolean = true,
        val social: MutableMap<String, String> = mutableMapOf()
    ) {
        /** Nonces of the links sent by mail, by purpose (activation, password, release). */
        val nonces = mutableMapOf<String, String>()

        /** The privacy choices sent at registration: preferencias (chosen ids), robinson, robinson3, titular. */
        val privacy = mutableMapOf<String, String>()
    }

    class Mail(val to: String, val type: String, val e: String, val c: String, val k: String, val r: String)

    private val users = LinkedHashMap<String, User>()
    private var nextId = 1000
    val mails = mutableListOf<Mail>()
    /** Ids of the accounts deleted through their link. */
    private val released = mutableSetOf<String>()

    init {
        users["demo@radio.example"] = User((nextId++).toString(), "demo@radio.example", "Demo1234", "01/01/1990", true)
    }

    @Synchronized
    fun ids(): List<String> = users.values.map { it.id }

    @Synchronized
    fun user(email: String): User? = users[email.trim().lowercase()]

    @Synchronized
    fun handle(q: Map<String, String>): Map<String, Any?> {
        val op = q["operation@serv"].orEmpty()
        if (q["fieldtoken@serv"].isNullOrBlank() || q["token@serv"].isNullOrBlank()) return ko("12", "missing token")
        val email = q["email"].orEmpty().trim().lowercase()
        return when (op) {
            "userLogin" -> {
                val u = users[email] ?: return ko("1", "user does not exist")
                when {
                    u.pwd.isEmpty() -> ko("6", "registered through a social network")
                    u.pwd != q["pwd"] -> ko("2", "wrong password")
                    !u.active -> ko("4", "activation pending")
                    else -> ok(u)
                }
            }
            "userLoginRS" -> {
                // No account: the app asks for the missing data to register (8); an account that
                // was made with a password gets the network attached (7).
                val u = users[email] ?: return ko("8", "not registered with this network")
                val snid = q["snid"].orEmpty()
                when {
                    u.social[snid] == q["snuserid"] -> ok(u)
                    u.pwd.isNotEmpty() -> ko("7", "registered with e-mail and password")
                    else -> ko("8", "not registered with this network")
                }
            }
            "userGetById" -> users.values.firstOrNull { it.id == q["userid"] }?.let { ok(it) }
                ?: if (q["userid"] in released) ko("9", "user deleted") else ko("1", "user does not exist")
            "userAdd", "userAddRS" -> {
                val social = op == "userAddRS"
                when {
                    !Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email) -> ko("3", "invalid e-mail")
                    users.containsKey(email) -> ko("10", "user already registered")
                    !social && q["pwd"].isNullOrEmpty() -> ko("5", "no password")
                    age(q["birthday"].orEmpty())?.let { it < 14 } == true -> ko("14", "under 14")
                    else -> {
                        val u = User((nextId++).toString(), email, if (social) "" else q["pwd"]!!, q["birthday"].orEmpty(), social)
                        if (social) u.social[q["snid"].orEmpty()] = q["snuserid"].orEmpty()
                        listOf("preferencias", "robinson", "robinson3", "titular").forEach { k -> q[k]?.let { u.privacy[k] = it } }
                        users[email] = u
                        if (!social) mail(u, "activation")
                        ok(u)
                    }
                }
            }
            "userAttachRS" -> {
                val u = users[email] ?: return ko("1", "user does not exist")
                u.social[q["snid"].orEmpty()] = q["snuserid"].orEmpty()
                ok(u)
            }
            "userModify" -> {
                val u = users.values.firstOrNull { it.id == q["userid"] } ?: return ko("1", "user does not exist")
                val b = q["birthday"].orEmpty()
                if (age(b)?.let { it < 14 } == true) return ko("14", "under 14")
                u.birthday = b
                ok(u)
            }
            "userActivate" -> link(q, "activation") { it.active = true; ok(it) }
            "userChangePwd" -> link(q, "password") {
                if (q["pwd"].isNullOrEmpty()) return@link ko("5", "no password")
                it.pwd = q["pwd"]!!; it.active = true; ok(it)
            }
            "userRelease" -> link(q, "release") {
                users.remove(it.email)
                released.add(it.id)
                ok(null, (System.currentTimeMillis() / 1000).toString())
            }
            "sendMailConfirm", "sendMailRecoverPwd", "sendMailUnregister" -> {
                val u = users[email] ?: return ko("1", "user does not exist")
                val type = when (op) {
                    "sendMailRecoverPwd" -> "password"
                    "sendMailUnregister" -> "release"
                    else -> "activation"
                }
                if (type == "activation" && u.active) return ko("11", "already active")
                mail(u, type)
                ok(null, "sent")
            }
            "getPreferences" -> {
                val (holder, prefs) = StubData.products[q["prod"]] ?: return ko("12", "unknown product")
                mapOf("output" to mapOf("entity" to mapOf("result" to listOf("ok"), "output" to mapOf(
                    "preferences" to prefs.map { mapOf("idAuto" to it[0], "type" to it[1], "name" to it[2], "description" to it[3]) },
                    "titular" to mapOf("name" to holder)))))
            }
            else -> ko("12", "unknown operation $op")
        }
    }

    /** userCheckSubscription: values are ["ok", e-mail, "true" when the user still gets mail]. */
    @Synchronized
    fun subscription(q: Map<String, String>): Map<String, Any?> {
        val u = users[q["email"].orEmpty().trim().lowercase()]
        val values = if (u == null) listOf("ko", "1") else listOf("ok", u.email, u.subscribed.toString())
        return mapOf("data" to mapOf("result" to mapOf("values" to values)))
    }

    /** A mail link's e is the e-mail (or the user id), c its hash and k the nonce sent for [type]. */
    private fun link(q: Map<String, String>, type: String, action: (User) -> Map<String, Any?>): Map<String, Any?> {
        val e = q["e"].orEmpty().trim().lowercase()
        val u = users[e] ?: users.values.firstOrNull { it.id == e } ?: return ko("1", "user does not exist")
        val k = u.nonces[type]
        if (k == null || k != q["k"] || (q["c"] != hash(u.email) && q["c"] != u.email)) return ko("13", "invalid or used link")
        u.nonces.remove(type)
        return action(u)
    }

    private fun mail(u: User, type: String) {
        val k = UUID.randomUUID().toString().replace("-", "").take(12)
        u.nonces[type] = k
        mails.add(Mail(u.email, type, u.email, hash(u.email), k, (System.currentTimeMillis() / 1000).toString()))
    }

    private fun hash(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }.take(16)

    private fun age(birthday: String): Int? = listOf("dd/MM/yyyy", "yyyy-MM-dd").firstNotNullOfOrNull {
        runCatching { LocalDate.parse(birthday, DateTimeFormatter.ofPattern(it)) }.getOrNull()
    }?.let { Period.between(it, LocalDate.now()).years }

    private fun ok(u: User?, extra: String? = null): Map<String, Any?> = mapOf("output" to mapOf("entity" to mapOf(
        "result" to listOfNotNull("ok", extra),
        "output" to (u?.let { mapOf("id" to it.id, "uidEPAuth" to "ep-${it.id}", "id_portal" to "portal-${it.id}",
            "email" to it.email, "born_date" to it.birthday, "active" to it.active.toString()) } ?: emptyMap<String, Any>()))))

    private fun ko(code: String, message: String): Map<String, Any?> =
        mapOf("output" to mapOf("entity" to mapOf("result" to listOf("ko", code), "output" to message)))
}
