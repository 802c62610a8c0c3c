package config

/** The "countdown_screen" remote-config setting: the dialog title and the countdown length in seconds. */
data class CountdownConfig(
    val title: String = "",
    val seconds: Int = 0
)
