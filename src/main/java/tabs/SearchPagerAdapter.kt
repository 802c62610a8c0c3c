package tabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nordetor.ser.presentation.screens.searcher.listen.audios.SearchAudiosFragment
import com.nordetor.ser.presentation.screens.searcher.listen.programs.SearchProgramFragment

/**
 * The two result tabs of the search screen: episodes (position 0) and programmes.
 */
class SearchPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) SearchAudiosFragment() else SearchProgramFragment()
}
