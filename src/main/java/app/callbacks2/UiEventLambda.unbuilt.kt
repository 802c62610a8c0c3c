// Branches of UiEventLambda whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.callbacks2

import app.content.ContentDataSource
import app.content.ContentMapper
import app.lists.ItemListHolder
import app.radio.BulletinLoader
import app.radio.StationsLoader
import app.register.RegisterResult
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogFragment
import com.nordetor.ser.presentation.screens.register.RegisterFragment

            /**
             * Kind 2 replaces the holder's items: Failure gives an empty list and Success gives
             * the carried value. In both cases refresh runs after the assignment, so the holder
             * redraws from the new list.
             */
            2 -> {
                val either = p1 as Result<*, *>
                val holder = target as ItemListHolder
                when (either) {
                    is Result.Failure -> {
                        holder.items = emptyList()
                        holder.refresh()
                    }
                    is Result.Success -> {
                        holder.items = either.value as List<Any>
                        holder.refresh()
                    }
                }
            }
            3 -> {
                // Only the station's id is passed to the loader.
                val station = p1 as RadioStationEntity
                (target as BulletinLoader).loadBulletin(station.id)
            }
            /**
             * Kind 4 ignores p1 and calls i on the loader's title with a fixed label.
             */
            4 -> (target as StationsLoader).title.i("Stations")
            8 -> {
                // Kind 8 does nothing for a null result. A non-null result goes to the fragment
                // with a fixed second argument.
                val result = p1 as RegisterResult?
                val fragment = target as RegisterFragment
                if (result != null) {
                    fragment.onRegisterResult(result, "00000000-0000-0000-0000-000000000000")
                }
            }
            /**
             * Kinds 9 and 11 store p1 as the target's scope, so p1 must be an s.
             */
            9 -> (target as ContentDataSource).scope = p1 as s
            11 -> (target as ContentMapper).scope = p1 as s
            12 -> {
                val list = p1 as List<CoverAudioCardVO>
                val fragment = target as ContextualDialogFragment
                // The options come from the fragment's own item ids, with null as the third
                // argument and an empty last list. Kind 10 of UiEventLambdaAlt makes the same call
                // with "podcast".
                fragment.setupOptions(fragment.item.id, fragment.item.idProgram, null, list, emptyList())
            }
            // Built nowhere: the podcast detail (a first-commit screen) never constructs kind 14.
            14 -> {
                val lastProgram = p1 as DetailDomainEntity.LastProgramDomainEntity
                val fragment = target as PodcastDetailFragment
                val viewModel = fragment.viewModel
                // The entity is rebuilt through build before it runs. The lazy repository is
                // created on its first value access.
                val audio = DetailDomainEntity.LastProgramDomainEntity.build(lastProgram)
                viewModel.audioRepoLazy.value.execute(audio)
            }
