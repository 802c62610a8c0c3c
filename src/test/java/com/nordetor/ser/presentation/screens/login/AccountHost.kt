package com.nordetor.ser.presentation.screens.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.nordetor.ser.HostStart
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTypeEntry
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import server.StubServer

/** The app started online on the stub server, and the account screens as the app opens them. */
class AccountHost {
    val server: StubServer = HostStart.server()
    val app = RuntimeEnvironment.getApplication().also { HostStart.providers(it); HostStart.online(it) }

    /** LoginActivity as the register-or-login choice opens it (onboarding V1). */
    fun login(): LoginActivity = open(LoginActivity::class.java, Intent(app, LoginActivity::class.java)
        .putExtra("onboardingTypeEntry", OnboardingTypeEntry.Origin(OriginEntity("REGAPP", "ONB", "V1", false), false)))

    /** The screen a mail's link opens. */
    fun <T : Activity> link(type: Class<T>, url: String): T =
        open(type, Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).setPackage(app.packageName))

    fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { last = it }.setup().get().also { HostStart.settle(1) }

    private var last: ActivityController<out Activity>? = null

    /** The last screen opened, re-created as on a rotation. */
    fun recreate(): Activity = last!!.recreate().get().also { HostStart.settle(1) }

    /** An account waiting for activation, created on the server as the register service does. */
    fun pending(email: String, pwd: String = "Clave123", birthday: String = "02/02/1992") = server.accounts.handle(
        mapOf("operation@serv" to "userAdd", "email" to email, "pwd" to pwd, "birthday" to birthday,
            "fieldtoken@serv" to "e", "token@serv" to "t"))

    fun mail(email: String, type: String) = server.accounts.mails.last { it.to == email && it.type == type }

    fun stop() {
        HostStart.stop(server)
    }

    companion object {
        /** The fragment the navigation host of [activity] shows. */
        fun shown(activity: FragmentActivity): Fragment =
            activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.last()

        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
