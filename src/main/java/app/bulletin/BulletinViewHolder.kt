package app.bulletin

import app.binding.MultiViewBinding
import base.BaseViewHolder

/**
 * Bulletin row holder. All of its child views come from MultiViewBinding.
 */
class BulletinViewHolder(val binding: MultiViewBinding) : BaseViewHolder(binding.root)

// The bulletin row's views under their names; MultiViewBinding holds them in the order the
// adapter passes them.
val MultiViewBinding.progressLoading get() = headerView
val MultiViewBinding.ivBottomLine get() = bodyView
val MultiViewBinding.btPause get() = footerView
val MultiViewBinding.btPlay get() = leftView
val MultiViewBinding.ivTopLine get() = rightView
val MultiViewBinding.tvInfo get() = titleText
val MultiViewBinding.tvTitle get() = subtitleText
