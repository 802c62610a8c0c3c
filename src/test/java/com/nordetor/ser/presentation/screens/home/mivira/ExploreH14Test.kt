package com.nordetor.ser.presentation.screens.home.mivira

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.ServerRedirect

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ExploreH14Test {
    private val server = HostStart.server()

    @After
    fun tearDown() {
        server.stop(); System.clearProperty(ServerRedirect.PROPERTY); stopKoin()
    }

    fun texts(v: View?, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    fun recyclers(v: View, out: MutableList<androidx.recyclerview.widget.RecyclerView> = mutableListOf()): List<androidx.recyclerview.widget.RecyclerView> {
        if (v is androidx.recyclerview.widget.RecyclerView) out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) recyclers(v.getChildAt(i), out)
        return out
    }

    fun current(home: HomeActivity): Fragment? =
        (home.supportFragmentManager.fragments.last() as NavHostFragment).childFragmentManager.primaryNavigationFragment

    fun step(name: String, home: HomeActivity, block: () -> Unit) {
        try { block(); HostStart.settle(6) } catch (t: Throwable) { println("H14 $name FAILED: $t"); t.printStackTrace() }
        val f = current(home)
        println("H14 $name -> ${f?.javaClass?.simpleName}: ${texts(f?.view).take(40)}")
    }

    @Test
    fun explore() {
        val app = RuntimeEnvironment.getApplication()
        HostStart.providers(app); HostStart.online(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HostStart.settle()
        step("podcasts", home) { home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = 1 }
        val mivira = current(home) as? MiviRaFragment
        println("H14 sections ${mivira?.viewModel?.sections?.map { it.sectionName + ":" + it.idSection }}")
        step("section list", home) { mivira!!.onSectionClick(mivira.viewModel.sections.last()) }
        val list = current(home) as? MiviRaListFragment
        step("list card", home) { list!!.navigateToCard(list.adapter.cards.first { it.programType == "program" }) }
        step("back", home) { home.navController.popBackStack(R.id.miviRaFragment, false) }
        step("podcast card", home) { (recyclers(current(home)!!.requireView()).first { it.adapter is mivira.adapters.MiviRaSectionAdapter }.adapter as mivira.adapters.MiviRaSectionAdapter).openItem("pc2", "ORIGINALPODCAST", "x", "y") }
        step("program detail", home) { home.navController.navigate(R.id.programDetail, bundleOf("entryArg" to ProgramEntry.Program("p1"))) }
        step("section detail", home) { home.navController.navigate(R.id.programSectionsDetail, bundleOf("entryArg" to ProgramEntry.Program("s1"))) }
        step("podcast detail", home) { home.navController.navigate(R.id.podcastDetail, bundleOf("entryArg" to PodcastEntry.Podcast("pc1"))) }
        step("grill", home) { home.navController.navigate(R.id.grillFragment) }
        val g = current(home)
        g?.childFragmentManager?.fragments?.forEach { println("H14 grill page ${it.javaClass.simpleName} ${it.arguments} ${texts(it.view).take(30)}") }
    }
}
