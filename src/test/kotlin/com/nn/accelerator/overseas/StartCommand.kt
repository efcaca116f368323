package com.nn.accelerator.overseas

import android.content.Intent
import android.net.Uri
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.ui.acc.manager.ShadowVpnBuilder
import com.nn.accelerator.overseas.ui.mine.fragment.ShadowPlayServices
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import stubs.server.BackendStub
import java.io.File
import java.util.TimeZone

/**
 * The start command: launches the app as a phone would (its launcher activity under Robolectric, the backend stand-in
 * on 127.0.0.1) and plays the steps file given by -Dsteps, one step a line:
 *   tap @id/name | tap Some text | taps N target | type @id/name text | code @id/name phone | drag @id/name [fraction]
 *   | drag @id/name up|down fraction [across]
 *   | back | wait ms | link uri | notification | shade | installed package versionCode | wechat code | expire phone
 * ("taps" taps N times at once; "code" types the last SMS code the stand-in issued for that phone; lines starting with # are skipped;
 * "wechat" is WeChat answering a sign-in request with that sign-in code; "expire" ends that phone's sessions on the stand-in;
 * "drag" drags a finger across that fraction of the view's width, or without one across 1%, 2% ... 100% in turn, as a person
 * feeling for a slider's fit; "drag ... up|down" drags a finger from the view's middle up or down that fraction of its
 * height, at [across] (default 0.5) of its width, as a wheel is turned or a list pulled; "shade" shows the app's
 * notifications as the pulled-down shade does).
 * After each step it prints the foreground activity and its texts (and a new toast) and writes target/start/NN.png.
 * Run: mvn -o -B test -Dtest=StartCommand -Dsteps=docs/steps-example.txt -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp", shadows = [ShadowPlayServices::class, ShadowVpnBuilder::class], instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability"])
class StartCommand {

    @Test
    fun run() {
        val steps = File(System.getProperty("steps") ?: error("give the steps file with -Dsteps=FILE")).readLines()
            .map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
        // The phone keeps Hong Kong's time (UTC+8), where its location stand-in places it and as the backend gives times.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Hong_Kong"))
        // Its window manager sizes a window to what its content asks and places it by its gravity, as Android does
        // (Robolectric's default puts every window, a dialog's too, at the screen's top left, as large as the screen).
        System.setProperty("robolectric.windowManager.useRequestedSize", "true")
        BackendStub(0).use { stub ->
            Api.setBaseUrl(stub.baseUrl)
            // The user allowed the app's VPN once already: the system's consent screen is not asked for.
            ShadowVpnService.setPrepareResult(null)
            // Its Play services answers Google's sign-in service (there is no Google account on the phone).
            ShadowPlayServices.answerSignIn()
            val phone = Phone()
            phone.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE))
            phone.settle()
            report(phone, 0, "start")
            steps.forEachIndexed { i, step ->
                val (verb, rest) = step.split(Regex("\\s+"), 2).let { it[0] to it.getOrElse(1) { "" } }
                when (verb) {
                    "tap" -> phone.tap(rest)
                    "taps" -> rest.split(Regex("\\s+"), 2).let { t -> repeat(t[0].toInt()) { phone.tap(t[1]) } }
                    "type" -> rest.split(Regex("\\s+"), 2).let { phone.type(it[0], it.getOrElse(1) { "" }) }
                    "code" -> rest.split(Regex("\\s+"), 2).let {
                        phone.type(it[0], BackendStub.lastSmsCode(it[1]) ?: error("no code issued for ${it[1]}"))
                    }
                    "drag" -> rest.split(Regex("\\s+")).let { d ->
                        if (d.getOrNull(1) == "up" || d.getOrNull(1) == "down") {
                            phone.dragVertically(d[0], d[2].toFloat() * (if (d[1] == "up") -1 else 1), d.getOrNull(3)?.toFloat() ?: 0.5f)
                        } else {
                            (d.getOrNull(1)?.let { listOf(it.toFloat()) } ?: (1..100).map { it / 100f }).forEach { phone.drag(d[0], it) }
                        }
                    }
                    "back" -> phone.back()
                    "installed" -> rest.split(Regex("\\s+")).let { phone.installed(it[0], it[1].toLong()) }
                    "notification" -> phone.openNotification()
                    "shade" -> {}
                    "wechat" -> phone.weChatAnswers(rest)
                    // The server ends that phone's sessions, as it does when their time is up: the next call answers expired.
                    "expire" -> stub.accounts.sessions.values.removeIf { stub.accounts.users[it.userId]?.telNum == rest }
                    "wait" -> phone.settle(rest.toLong())
                    "link" -> phone.start(Intent(Intent.ACTION_VIEW, Uri.parse(rest)))
                    else -> error("unknown step: $step")
                }
                phone.settle()
                if (verb == "shade") shade(phone, i + 1) else report(phone, i + 1, step)
            }
        }
    }

    private var toast: Any? = null

    private fun report(phone: Phone, n: Int, step: String) {
        val file = File("target/start/%02d.png".format(n))
        phone.screenshot(file)
        println("[$n] $step -> ${phone.top?.javaClass?.simpleName}${phone.dialogs().joinToString("") { " + " + it.javaClass.simpleName }}")
        phone.systemScreens.forEach { println("    system screen: $it") }
        phone.systemScreens.clear()
        println("    texts: ${phone.texts()}")
        // A web view's page, as its text would show: the body the URL answers.
        phone.pages().forEach { url ->
            println("    web page: $url: ${runCatching { java.net.URL(url).let { java.net.URI(it.protocol, it.authority, it.path, it.query, null).toURL() }.readText().replace(Regex("<[^>]*>"), " ").trim() }.getOrElse { it.toString() }}")
        }
        ShadowToast.getLatestToast()?.takeIf { it !== toast }?.let { toast = it; println("    toast: ${ShadowToast.getTextOfLatestToast()}") }
        println("    screenshot: $file")
    }

    /** The notification shade pulled down over the screen: its notifications' texts, and target/start/NN.png. */
    private fun shade(phone: Phone, n: Int) {
        val file = File("target/start/%02d.png".format(n))
        println("[$n] shade -> ${phone.shade(file)}")
        println("    screenshot: $file")
    }

    private companion object {
        const val PACKAGE = "com.nn.accelerator.overseas"
    }
}
