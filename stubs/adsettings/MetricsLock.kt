// Stand-in for the Amazon APS ads SDK's metrics lock class (not served): the class object is the
// monitor its callers synchronise on.
package adsettings

class MetricsLock
