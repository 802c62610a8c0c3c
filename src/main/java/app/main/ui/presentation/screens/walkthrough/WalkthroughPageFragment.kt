/*
 * Builds each walkthrough page as a bare image view with no layout resource, and loads its image
 * through Coil with the context's shared image loader.
 */
package app.main.ui.presentation.screens.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import coil.imageLoader
import coil.load

/** One walkthrough page: the image whose URL it gets under "walkthrough". */
class WalkthroughPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            // requireArguments throws when the fragment was created without an arguments bundle.
            load(requireArguments().getString("walkthrough"), context.imageLoader)
        }
}
