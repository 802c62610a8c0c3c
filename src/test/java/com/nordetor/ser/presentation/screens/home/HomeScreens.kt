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
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailViewEntry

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
        HostStart.unbind()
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

    /** Taps the prompt's button that reads [label]. */
    fun tap(prompt: Fragment, label: String) {
        listOf(R.id.positiveButton, R.id.negativeButton).map { prompt.requireView().findViewById<TextView>(it)!! }.single { it.text == label }.performClick()
        HostStart.settle(1)
    }

    /** The home graph in a plain host, entered at the detail of news [id] as a link opens it. */
    fun newsDetail(id: String): NavHostFragment {
        val app = RuntimeEnvironment.getApplication()
        HostStart.providers(app)
        HostStart.online(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.home_navigation)
        graph.setStartDestination(R.id.serNewsDetailFragment)
        host.navController.setGraph(graph, bundleOf("entryArg" to SerNewsDetailViewEntry.NewsId(newsId = id)))
        HostStart.settle()
        return host
    }
}
