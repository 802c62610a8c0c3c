package news.detail.adapter

import base.BaseViewHolder
import web.TellYouTabBinding

/** The embedded social post of a news detail. */
class SocialViewHolder(val binding: TellYouTabBinding) : BaseViewHolder(binding.root)
