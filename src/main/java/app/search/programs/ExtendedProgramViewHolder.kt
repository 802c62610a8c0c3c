/*
 * Keeps an ActionCardBinding so the adapter can fill the extended card.
 */
package app.search.programs

import base.BaseViewHolder
import app.binding.ActionCardBinding

class ExtendedProgramViewHolder(val binding: ActionCardBinding) : BaseViewHolder(binding.root)
