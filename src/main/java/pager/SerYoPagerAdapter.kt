package pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentFragment
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistFragment

/**
 * The two tabs of the personal zone: the saved content first, then the playlist.
 */
class SerYoPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) MyContentFragment() else MyPlaylistFragment()
}
