// Branches of ProviderFunction whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.presentation.adapters

            else -> {
                val source = (owner as ri.U).b
                return ri.T_2.b(ArrayList<Any?>(0))
            }
