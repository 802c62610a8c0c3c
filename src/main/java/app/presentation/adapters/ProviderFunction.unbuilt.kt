// Branches of ProviderFunction whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.presentation.adapters

import app.userpreferences.UserPreferencesManager
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel

            0 -> {
                return UserPreferencesManager((owner as MyPlaylistViewModel).context, owner.context.getString(2131952402), owner.context.getString(2131952726))
            }

            else -> {
                val source = (owner as ri.U).b
                return ri.T_2.b(ArrayList<Any?>(0))
            }
