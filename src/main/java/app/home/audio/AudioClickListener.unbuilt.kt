// Branches of AudioClickListener whose kinds nothing in the tree constructs (only kind 0 is built, by PodcastListAdapter). Kept out of the build (pom: **/*.unbuilt.kt).

package app.home.audio

            // The video is forwarded with the "videos" action.
            1 -> { (target as AudioViewHolder).listAdapter?.dispatchItemAction(owner as DetailDomainEntity.VideoDomainEntity, index, "videos") }
