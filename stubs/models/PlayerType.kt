// Stand-in for the YouTube player SDK (not served): which player a view loads the video into.
package models

enum class PlayerType {
    YOUTUBE
}
