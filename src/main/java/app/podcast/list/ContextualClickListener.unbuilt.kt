// Branches of ContextualClickListener whose kinds nothing in the tree constructs, kept verbatim from the first commit. Kept out of the build (pom: **/*.unbuilt.kt).

package app.podcast.list

import io.didomi.sdk.gm
import io.didomi.sdk.vl
import io.didomi.sdk.zl

    /**
     * The clicked view is passed on only for kind 4. All other kinds ignore it.
     */
            // This is the only kind that forwards the clicked view.
            4 -> gm.g(target as zl.a_2, data as vl.e_2, v)
