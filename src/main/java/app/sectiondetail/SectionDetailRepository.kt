/*
 * Holds the remote service and a trace field that the section flows set, start and stop.
 */
package app.sectiondetail

import app.base.BaseRepository
import app.belvilin.BelviLin
import com.google.firebase.perf.metrics.Trace

class SectionDetailRepository(val service: BelviLin) : BaseRepository(0) {
    var trace: Trace? = null
}
