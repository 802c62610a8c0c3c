/*
 * Shares one service and one mutable trace between program-detail fetchers and error handlers.
 */
package app.sectiondetail

import app.belvilin.BelviLin
import com.google.firebase.perf.metrics.Trace

class ProgramDetailRepository(
    val service: BelviLin,
) {
    lateinit var trace: Trace
}
