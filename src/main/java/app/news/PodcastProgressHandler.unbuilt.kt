// Branches of PodcastProgressHandler whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).
import app.contextual.RemoteIdsCallback
import app.home.audio.DispatchingFunction
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import kotlin.jvm.internal.Ref
            3 -> {
                val ids = p1 as List<Nothing>
                @Suppress("UNCHECKED_CAST")
                val idsRef = target as Ref.ObjectRef<Any?>
                val dialog = arg as ContextualDialogTransition
                // The ids are put into the shared ref before either load starts, so the callbacks
                // holding idsRef see them.
                idsRef.element = ids
                val length = dialog.screenArgs.sectionId.length
                val repository = dialog.favoritesRepository
                // A non-empty sectionId loads ids remotely. An empty one loads them locally
                // through a kind 3 DispatchingFunction.
                if (length > 0) {
                    repository.loadIdsRemote(RemoteIdsCallback(dialog, idsRef))
                } else {
                    repository.loadIds(DispatchingFunction(3, dialog, idsRef))
                }
            }
