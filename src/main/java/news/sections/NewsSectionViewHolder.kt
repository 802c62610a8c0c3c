/*
 * Holds the binding of a news section row, whose root is the item view.
 */
package news.sections

import app.binding.NewsSectionBinding
import base.BaseViewHolder

class NewsSectionViewHolder(val binding: NewsSectionBinding) : BaseViewHolder(binding.root)
