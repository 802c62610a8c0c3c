package fragments

import androidx.fragment.app.Fragment
import args.FragmentArgs

/** Puts [value] into [fragment]'s arguments under [key] (FragmentArgs.put). */
fun putArgument(key: String, value: Any?, fragment: Fragment) = FragmentArgs.put(key, value, fragment)
