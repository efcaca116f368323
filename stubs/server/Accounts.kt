/*
 * Serves the account and VIP routes that register() adds to the stub: SMS codes, phone and
 * third-party log-in, profile edits, account cancellation, VIP packages, orders and CDK codes.
 * Users, sessions, orders and SMS codes live in memory in concurrent maps: users by id, sessions
 * by random hex token, orders by number, and codes by an area-and-phone key. A log-in spends a
 * fresh SMS code, marks the user's older sessions kicked, and adds freeVipSeconds of VIP on the
 * first log-in only. Each route that needs a user goes through session(), which first drops
 * accounts whose cancel date has passed.
 */
package stubs.server

// Part of the backend stand-in (see BackendStub.kt): accounts, SMS codes, tokens and VIP time.

import com.google.gson.JsonObject
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class Accounts(private val stub: BackendStub) {

    class User(val userId: Int, var telNum: String, var countryCode: String, val createTime: Long) {
        /** Profile fields as the app's UserBean names them. */
        val profile = linkedMapOf<String, Any?>()
        /** openType -> unionId of the third-party accounts bound to this user. */
        val openIds = ConcurrentHashMap<String, String>()
        var vipUntil = createTime
        var logins = 0
        var cancelAt = 0L
        var updateTime = createTime
        val labels = linkedSetOf<String>()
    }

    class Session(val userId: Int, val issued: Long, val newUser: Boolean, val firstLogin: Boolean) {
        @Volatile var kicked = false
    }

    class Order(val orderNo: String, val userId: Int, val pack: JsonObject, val createTime: Long) {
        @Volatile var status = 1 // 1 unpaid, 2 paid
        @Volatile var payType: Int? = null
        @Volatile var credited = false
    }

    private class Code(val code: String, val issued: Long)

    private val random = SecureRandom()
    private val ids = AtomicInteger(10000)
    val users = ConcurrentHashMap<Int, User>()
    val sessions = ConcurrentHashMap<String, Session>()
    val orders = ConcurrentHashMap<String, Order>()
    private val codes = ConcurrentHashMap<String, Code>()
    private val vip = stub.json("vip.json")
    private val usedCdks = ConcurrentHashMap<String, Int>()
    /** Seconds of VIP time that a new account is sent at its first log-in (system property stub.freeVipSeconds). */
    var freeVipSeconds = System.getProperty("stub.freeVipSeconds")?.toLong() ?: 90L

    // ---------- SMS codes ----------

    private fun key(area: String?, tel: String) = "${(area ?: "").trimStart('+')}-$tel"

    private fun phone(r: Req): Pair<String, String> {
        val tel = r.need("telNum").filter { it != ' ' && it != '-' }
        if (!tel.all { it.isDigit() } || tel.length !in 5..15) throw ApiError("10000", "phone number format error")
        return (r.str("areaPhoneNumber") ?: r.str("countryCode") ?: "").trimStart('+') to tel
    }

    private fun sendSms(r: Req): Boolean {
        val (area, tel) = phone(r)
        val code = (100000 + random.nextInt(900000)).toString()
        codes[key(area, tel)] = Code(code, System.currentTimeMillis())
        BackendStub.lastCodes[tel] = code
        BackendStub.log("SMS code for +$area $tel: $code")
        return true
    }

    /** True when [code] is the last one sent to the phone and is less than [CODE_TTL] old; [consume] spends it. */
    private fun checkCode(area: String?, tel: String, code: String?, consume: Boolean) {
        val k = key(area, tel)
        val c = codes[k]
        if (c == null || code == null || c.code != code || System.currentTimeMillis() - c.issued > CODE_TTL) {
            throw ApiError("10001", "wrong or expired verification code")
        }
        if (consume) codes.remove(k)
    }

    // ---------- users and tokens ----------

    /** Removes accounts whose cancel date has passed, with their sessions. */
    private fun purge() {
        val now = System.currentTimeMillis()
        users.values.filter { it.cancelAt in 1..now }.forEach { u ->
            users.remove(u.userId)
            sessions.values.removeIf { it.userId == u.userId }
            BackendStub.log("account ${u.userId} cancelled")
        }
    }

    private fun byPhone(area: String, tel: String) = users.values.firstOrNull { it.telNum == tel && it.countryCode == area }

    private fun create(area: String, tel: String): User {
        val u = User(ids.incrementAndGet(), tel, area, System.currentTimeMillis())
        u.profile["nickName"] = "user" + tel.takeLast(4)
        u.profile["nnNumber"] = (u.userId * 7 + 1000000).toString()
        users[u.userId] = u
        return u
    }

    /** Opens a new session for [u]; the user's older sessions are marked kicked. */
    private fun login(u: User, newUser: Boolean): Map<String, Any?> {
        sessions.values.filter { it.userId == u.userId }.forEach { it.kicked = true }
        u.logins++
        if (u.logins == 1) addVip(u, freeVipSeconds * 1000.0 / DAY)
        val token = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        val s = Session(u.userId, System.currentTimeMillis(), newUser, u.logins == 1)
        sessions[token] = s
        return userJson(u, token, s)
    }

    fun userJson(u: User, token: String? = null, s: Session? = null): Map<String, Any?> = linkedMapOf<String, Any?>(
        "userId" to u.userId, "token" to token, "telNum" to u.telNum, "countryCode" to u.countryCode,
        "userType" to "1", "createTime" to BackendStub.time(u.createTime), "updaeTime" to BackendStub.time(u.updateTime),
    ).apply {
        putAll(u.profile)
        if (s != null) { put("isNewUser", s.newUser); put("isFirstLogin", s.firstLogin) }
    }

    /** The session's user; a missing, unknown or expired token answers auth_40001, a replaced one userver_10007. */
    fun session(r: Req): Pair<User, Session> {
        purge()
        val token = r.header("token")?.takeIf { it.isNotBlank() } ?: r.str("token")
        val s = token?.let { sessions[it] }
        if (s == null || System.currentTimeMillis() - s.issued > TOKEN_TTL) {
            token?.let { sessions.remove(it) }
            throw ApiError("auth_40001", "login expired, please log in again")
        }
        if (s.kicked) throw ApiError("userver_10007", "your account was logged in on another device")
        val u = users[s.userId] ?: throw ApiError("auth_40001", "login expired, please log in again")
        return u to s
    }

    fun user(r: Req) = session(r).first

    /** The session's user when the call carries a valid token, else null (for calls open to all). */
    fun userOrNull(r: Req): User? = runCatching { user(r) }.getOrNull()

    // ---------- VIP ----------

    private fun pack(id: String?) = vip.getAsJsonArray("packages").map { it.asJsonObject }
        .firstOrNull { it.get("dbId").asString == id } ?: throw ApiError("30001", "no such package")

    private fun addVip(u: User, days: Double) {
        u.vipUntil = maxOf(u.vipUntil, System.currentTimeMillis()) + (days * DAY).toLong()
    }

    private fun vipInfo(u: User) = linkedMapOf(
        "userId" to u.userId, "vipType" to 1, "vipExpiredTime" to BackendStub.time(u.vipUntil),
        "isVip" to if (u.vipUntil > System.currentTimeMillis()) 1 else 0,
    )

    /** Credits a paid order's days once. Nothing here marks an order paid: no pay service can pay it. */
    private fun settle(o: Order) {
        if (o.status == 2 && !o.credited) {
            o.credited = true
            users[o.userId]?.let { addVip(it, o.pack.get("vipComboDays").asDouble) }
        }
    }

    private fun orderJson(o: Order) = linkedMapOf(
        "orderNo" to o.orderNo, "goodsId" to o.pack.get("dbId").asString, "goodsName" to o.pack.get("vipComboName").asString,
        "amount" to o.pack.get("preferentialDollarPrice").asDouble, "status" to o.status, "payType" to o.payType,
        "createTime" to BackendStub.time(o.createTime),
    )

    private fun myOrder(r: Req): Order {
        val u = user(r)
        val o = orders[r.need("orderNo")]?.takeIf { it.userId == u.userId } ?: throw ApiError("30001", "no such order")
        settle(o)
        return o
    }

    /** What the pay SDK of [payType] is handed for [o]: cenName picks the SDK's branch, payParam is its order data. */
    private fun payParams(o: Order, payType: Int): Map<String, Any?> {
        val channel = vip.getAsJsonObject("payTypes").get(payType.toString())?.asString
            ?: throw ApiError("30003", "pay type $payType is not supported")
        val amount = "%.2f".format(o.pack.get("preferentialDollarPrice").asDouble)
        val merchant = vip.getAsJsonObject("merchant")
        val now = System.currentTimeMillis()
        val (cenName, payParam) = when (channel) {
            "alipay" -> {
                val biz = BackendStub.gson.toJson(mapOf("out_trade_no" to o.orderNo, "total_amount" to amount,
                    "subject" to o.pack.get("vipComboName").asString, "product_code" to "QUICK_MSECURITY_PAY"))
                // Alipay's app pay wants this string with URL-encoded values and a sign made with
                // the merchant's RSA private key (RSA2 is SHA256withRSA). Here the sign is only
                // the Base64 of a plain SHA-256 digest, which Alipay cannot verify.
                val content = "app_id=${merchant.get("alipayAppId").asString}&biz_content=$biz&charset=utf-8" +
                    "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=${BackendStub.time(now)}&version=1.0"
                "" to "$content&sign=" + Base64.getEncoder().encodeToString(digest("SHA-256", content))
            }
            "wx" -> {
                // In WeChat Pay the prepayid comes from WeChat's unified-order call; here it is
                // only "wx" plus the order number.
                val p = sortedMapOf("appid" to merchant.get("wxAppId").asString, "partnerid" to merchant.get("wxPartnerId").asString,
                    "prepayid" to "wx" + o.orderNo, "noncestr" to hex(ByteArray(8).also { random.nextBytes(it) }),
                    "package" to "Sign=WXPay", "timestamp" to (now / 1000).toString())
                // WeChat Pay's app sign is the upper-case MD5 of these fields sorted and joined,
                // then "&key=" and the merchant's API key. Here the order number takes the API
                // key's place, so WeChat would not accept the sign.
                val sign = hex(digest("MD5", p.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=" + o.orderNo)).uppercase()
                "wx" to BackendStub.gson.toJson(mapOf("appId" to p["appid"], "partnerId" to p["partnerid"], "prepayId" to p["prepayid"],
                    "nonceStr" to p["noncestr"], "packageValue" to p["package"], "timeStamp" to p["timestamp"], "sign" to sign))
            }
            "paypal" -> merchant.get("paypalClientId").asString to "PAYID-" + o.orderNo
            "google" -> "google" to (o.pack.get("googleProductId")?.asString ?: throw ApiError("30003", "no Google product for this package"))
            else -> throw ApiError("30003", "pay type $payType is not supported")
        }
        return linkedMapOf("orderNo" to o.orderNo, "payType" to payType, "amount" to amount, "cenName" to cenName, "payParam" to payParam)
    }

    /**
     * WeChat's exchange of a sign-in code for the user's openid (no envelope), standing in for that sign-in service: the
     * code stands for the WeChat user here, so one code always answers one openid.
     */
    fun wxToken(code: String?): Map<String, Any> = if (code.isNullOrBlank()) mapOf("errcode" to 40029, "errmsg" to "invalid code")
        else mapOf("access_token" to hex(digest("SHA-256", "token$code")), "expires_in" to 7200,
            "openid" to "o" + hex(digest("MD5", code)), "scope" to "snsapi_userinfo")

    // ---------- routes ----------

    fun register() = with(stub) {
        route("POST", "user/sendSms") { sendSms(it) }
        route("POST", "user/checkSms") { r ->
            val (area, tel) = phone(r)
            checkCode(area, tel, r.str("smsCode"), consume = false)
            true
        }
        route("POST", "user/loginRegister") { r ->
            purge()
            val (area, tel) = phone(r)
            checkCode(area, tel, r.str("smsCode"), consume = true)
            val existing = byPhone(area, tel)
            login(existing ?: create(area, tel), existing == null)
        }
        route("POST", "user/checkOpenInfo") { r ->
            purge()
            users.values.any { it.openIds[r.need("openType")] == r.need("unionId") }
        }
        route("POST", "user/openLogin") { r ->
            purge()
            val u = users.values.firstOrNull { it.openIds[r.need("openType")] == r.need("unionId") }
                ?: throw ApiError("10003", "this account is not bound to a phone number yet")
            login(u, false)
        }
        route("POST", "user/openRegister") { r ->
            purge()
            val (area, tel) = phone(r)
            val openType = r.need("openType")
            val unionId = r.need("unionId")
            checkCode(area, tel, r.str("smsCode"), consume = true)
            val existing = byPhone(area, tel)
            val bound = existing?.openIds?.get(openType)
            if (bound != null && bound != unionId) throw ApiError("10002", "this phone number is bound to another account of that type")
            val u = existing ?: create(area, tel)
            u.openIds[openType] = unionId
            if (r.str("needLoginTag") == "false") userJson(u) else login(u, existing == null)
        }
        route("GET", "user/isNewUser") { session(it).second.newUser }
        route("GET", "user/isFirstLogin") { session(it).second.firstLogin }
        route("GET", "user/getUserInfo") { r ->
            val u = user(r)
            val id = r.int("userId")?.takeIf { it > 0 } ?: u.userId
            if (id != u.userId) throw ApiError("10004", "no such user")
            userJson(u)
        }
        route("POST", "user/updateUser") { r ->
            val u = user(r)
            val keys = listOf("nickName", "sex", "birthday", "userUrl", "avatar", "provinceId", "cityId", "provinceName",
                "cityName", "signature", "email", "regionCode")
            val changed = keys.filter { r.str(it) != null }
            if (changed.isEmpty()) throw ApiError("400", "nothing to update")
            changed.forEach { u.profile[it] = r.str(it) }
            u.updateTime = System.currentTimeMillis()
            BackendStub.time(u.updateTime)
        }
        route("POST", "user/updateFile") { r ->
            val u = user(r)
            val part = r.file("file") ?: throw ApiError("400", "missing file")
            val name = "${u.userId}-${System.currentTimeMillis()}.${part.fileName!!.substringAfterLast('.', "jpg")}"
            File(uploadDir, "avatar").apply { mkdirs() }.resolve(name).writeBytes(part.bytes)
            mapOf("remoteIp" to baseUrl.removeSuffix("/"), "filePath" to "/files/avatar/$name")
        }
        route("POST", "user/logout") { r ->
            val token = r.header("token")?.takeIf { it.isNotBlank() } ?: r.str("token")
            token != null && sessions.remove(token) != null
        }
        route("POST", "user/changeBindTelnum") { r ->
            val u = user(r)
            val (area, tel) = phone(r)
            if (byPhone(area, tel)?.let { it !== u } == true) throw ApiError("10002", "this phone number is bound to another account")
            // Both codes are checked before either is spent: a wrong new code leaves the old one usable.
            checkCode(u.countryCode, u.telNum, r.str("oldSmsCode"), consume = false)
            checkCode(area, tel, r.str("smsCode"), consume = false)
            codes.remove(key(u.countryCode, u.telNum))
            codes.remove(key(area, tel))
            u.telNum = tel
            u.countryCode = area
            u.updateTime = System.currentTimeMillis()
            tel
        }
        route("POST", "user/requestCancel") { r ->
            val u = user(r)
            u.cancelAt = System.currentTimeMillis() + vip.get("cancelDays").asLong * DAY
            BackendStub.time(u.cancelAt)
        }
        route("GET", "user/cancelProcess") { r ->
            val u = user(r)
            if (u.cancelAt > 0) mapOf("status" to 1, "cancelTime" to BackendStub.time(u.cancelAt)) else mapOf("status" to 0)
        }
        route("POST", "user/recallCancel") { r ->
            val u = user(r)
            if (u.cancelAt == 0L) throw ApiError("10005", "no cancel request to recall")
            u.cancelAt = 0
            BackendStub.time(System.currentTimeMillis())
        }

        route("POST", "vip/timePackages") { r ->
            val channel = r.str("channel")
            val type = r.str("vipComboDetailType")
            vip.getAsJsonArray("packages").map { it.asJsonObject.deepCopy() }.filter { p ->
                (channel == null || p.getAsJsonArray("channels").any { it.asString == channel }) &&
                    (type == null || p.get("vipComboDetailType").asString == type)
            }.onEach { p ->
                p.addProperty("priceUnitDollarDay", Math.round(p.get("preferentialDollarPrice").asDouble / p.get("vipComboDays").asDouble * 100) / 100.0)
                p.remove("channels")
            }
        }
        route("POST", "vip/createOrder") { r ->
            val u = user(r)
            val p = pack(r.need("goodsId"))
            val now = System.currentTimeMillis()
            val o = Order("%s%06d".format(BackendStub.time(now).filter { it.isDigit() }, random.nextInt(1000000)), u.userId, p, now)
            orders[o.orderNo] = o
            orderJson(o)
        }
        route("POST", "vip/payOrder") { r ->
            val o = myOrder(r)
            if (o.status == 2) throw ApiError("30002", "the order is already paid")
            val payType = r.int("payType") ?: throw ApiError("400", "missing parameter payType")
            payParams(o, payType).also { o.payType = payType }
        }
        route("GET", "vip/orderStatus") { r -> orderJson(myOrder(r)) }
        route("GET", "vip/orders") { r ->
            val u = user(r)
            orders.values.filter { it.userId == u.userId }.onEach { settle(it) }.sortedByDescending { it.createTime }.map { orderJson(it) }
        }
        route("POST", "vip/googlePay") { r ->
            // The purchase token can't be verified with any store here, so a purchase counts as unpaid.
            val o = myOrder(r)
            if (o.status != 2) throw ApiError("30004", "purchase not verified: the order is unpaid")
            orderJson(o)
        }
        route("POST", "vip/findVipInfo") { vipInfo(user(it)) }
        route("POST", "vip/findVipInfoByUserId") { mapOf("vipExpiredTime" to BackendStub.time(user(it).vipUntil)) }
        route("POST", "vip/changeCdk") { r ->
            val u = user(r)
            val code = r.need("cdk").trim()
            val cdk = vip.getAsJsonArray("cdks").map { it.asJsonObject }.firstOrNull { it.get("code").asString.equals(code, true) }
            when {
                cdk == null -> mapOf("status" to "0", "errorMsg" to "this CDK code does not exist")
                usedCdks.putIfAbsent(cdk.get("code").asString, u.userId) != null -> mapOf("status" to "0", "errorMsg" to "this CDK code was already used")
                else -> {
                    addVip(u, cdk.get("days").asDouble)
                    mapOf("status" to "1", "cdkGiftTime" to cdk.get("days").asString, "vipExpiredTime" to BackendStub.time(u.vipUntil))
                }
            }
        }
    }

    companion object {
        const val DAY = 24 * 3600 * 1000L
        const val CODE_TTL = 5 * 60 * 1000L
        const val TOKEN_TTL = 7 * DAY
        fun digest(alg: String, s: String): ByteArray = MessageDigest.getInstance(alg).digest(s.toByteArray())
        fun hex(b: ByteArray) = b.joinToString("") { "%02x".format(it) }
    }
}
