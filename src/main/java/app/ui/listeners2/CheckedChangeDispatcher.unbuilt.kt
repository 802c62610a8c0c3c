// Branches of CheckedChangeDispatcher whose kinds nothing in the tree constructs, kept verbatim from the first commit (this kind is the Chip's own internal checked-change listener, which the served Material library's Chip builds itself). Kept out of the build (pom: **/*.unbuilt.kt).

package app.ui.listeners2

import com.google.android.material.chip.Chip

            else -> {
                val chip = target as Chip
                // buttonView may be null and is forwarded unchanged. Nothing happens when chip.i
                // is null.
                chip.i?.onCheckedChanged(buttonView, isChecked)
            }
