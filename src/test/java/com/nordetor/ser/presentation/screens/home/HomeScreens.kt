package com.nordetor.ser.presentation.screens.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.nordetor.ser.HostStart
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The home screen as the splash opens it, on the stub server, and what its screens show. */
object HomeScreens {
    fun open(): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        HostStart.providers(app)
        HostStart.online(app)
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { HostStart.settle() }
    }

    /** The screen the home's navigation shows now. */
    fun current(home: HomeActivity): Fragment =
        home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment!!

    fun texts(v: View?, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    fun <T : View> views(v: View, type: Class<T>, out: MutableList<T> = mutableListOf()): List<T> {
        if (type.isInstance(v)) out.add(type.cast(v)!!)
        if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i), type, out)
        return out
    }
}
