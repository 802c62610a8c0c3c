// Branches of SwitchFunction0 whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.presentation.adapters

import B.l_2
import pi.e_2
import ri.U

            2 -> {
                val descriptor = this.target as U
                @Suppress("UNCHECKED_CAST")
                return l_2.m(descriptor, (descriptor.j as Lazy<*>).value as Array<e_2>)
            }
