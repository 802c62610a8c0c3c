/*
 * Wraps a SuggestionItemBinding, passing its root view to BaseViewHolder.
 */
package app.search.suggestions

import app.binding.SuggestionItemBinding
import base.BaseViewHolder

class SuggestionViewHolder(val binding: SuggestionItemBinding): BaseViewHolder(binding.root)
