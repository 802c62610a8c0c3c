package com.nordetor.ser.presentation.screens.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.nordetor.ser.HostStart
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import server.ServerRedirect
import server.StubServer
import org.robolectric.RuntimeEnvironment

/** The home screen as the splash opens it, on the stub server, and what its screens show. */
object HomeScreens {
    fun open(): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        // A returning user: the cover's coach marks were seen.
        app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putBoolean("tutorialCalreRio", true).commit()
        HostStart.providers(app)
        HostStart.online(app)
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { HostStart.settle() }
    }

    fun closeServer(server: StubServer) {
        server.stop()
        listOf(ServerRedirect.PROPERTY, "ser.dns.host", "ser.dns.port").forEach { System.clearProperty(it) }
        stopKoin()
    }

    /** The screen the home's navigation shows now. */
    fun current(home: HomeActivity): Fragment =
        home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment!!

    fun texts(v: View?, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

}
