// Branches of SelectorClickListener whose kinds nothing in the tree constructs, kept verbatim from the first commit. Kept out of the build (pom: **/*.unbuilt.kt).

package app.podcast.list

import app.binding.ListLayoutBinding
import com.nordetor.ser.common.entities.Card
import detail.adapter.VideosHeaderHolder
import mivira.adapters.ProgramCardAdapter

            /**
             * Kind 2 sends a program card's id, type, program title and carousel title to the
             * adapter's listener, with a null carousel title sent as an empty string. With no
             * listener, nothing is called.
             */
            2 -> {
                val adapter = holder as ProgramCardAdapter
                val card = payload as Card
                val listener = adapter.listener
                if (listener != null) {
                    val cardId = card.cardId
                    val type = card.type
                    val titleCarrusel = card.titleCarrusel
                    val title = titleCarrusel ?: ""
                    listener.onCardClick(cardId, type, card.programTitle, title)
                }
            }

            else -> {
                // Every other kind is treated as the videos header. It opens the videos tab
                // through the optional tab listener, sets the header title from a string resource,
                // and hides the toggle button (8 is View.GONE).
                val header = holder as VideosHeaderHolder
                val binding = payload as ListLayoutBinding
                val tabListener = header.tabListener
                tabListener?.openVideos("videos")
                val string = header.itemView.context.resources.getString(2131952541)
                binding.headerTitle.text = string
                binding.toggleButton.visibility = 8
            }
