// Stand-in for the Amazon APS ads SDK's log level (not served): the levels from most to least
// verbose, All first.
package adlevels

enum class Verbosity {
    All, Debug, Info, Warn, Error, Fatal, Off
}
