package app.covers

import com.nordetor.serdata.entities.CoverContent
import com.nordetor.serdata.entities.SerCoverEntity

/** The entries of the cover that show, in the cover's order (inactive entries are left out). */
fun SerCoverEntity.transformCoverContent(): List<CoverContent> =
    content.filter { it.active }.sortedBy { it.order }
