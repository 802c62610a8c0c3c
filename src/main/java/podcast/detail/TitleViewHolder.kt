package podcast.detail

import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseViewHolder

/**
 * The title row of the podcast detail list (with its tab strip); it binds nothing.
 */
class TitleViewHolder(view: ConstraintLayout) : BaseViewHolder(view)
