// Stand-in for Firebase Performance Monitoring's entry point (com.google.firebase.perf.FirebasePerformance
// of firebase-perf). The library's own instance comes from its Firebase component, which needs Remote
// Config's component (firebase-config, not served; Remote Config is a stand-in here), so getInstance
// answered null. This one hands out the library's own traces (firebase-perf's Trace, served).
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {
    fun newTrace(traceName: String): Trace = Trace.create(traceName)

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}
