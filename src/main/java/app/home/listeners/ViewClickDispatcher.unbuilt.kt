// Branches of ViewClickDispatcher whose kinds nothing in the tree constructs, kept verbatim from the first commit. Kept out of the build (pom: **/*.unbuilt.kt).

package app.home.listeners

import androidx.appcompat.widget.AppCompatButton
import app.binding.LoginFragmentBinding
import app.binding.PodcastDetailBinding
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListEffect
import com.nordetor.ser.presentation.screens.login.LoginEffect
import com.nordetor.ser.presentation.screens.login.LoginFragment
import io.didomi.sdk.ch_2
import io.didomi.sdk.ih_2
import io.didomi.sdk.of_2
import io.didomi.sdk.rl
import io.didomi.sdk.ub_2
import io.didomi.sdk.zb_2

            /**
             * The click is tracked before the views change. Each of the three views flips on its
             * own, so they stay in step only when they start with the same visibility.
             */
            TYPE_TRACK_PODCAST_ABOUT -> {
                val clickedViewHolder = viewHolder as PodcastDetailFragment
                val clickedNode = clickedMetadata as PodcastDetailBinding
                clickedViewHolder.viewModel.trackEvent("desplegar info programa", "desplegar info programa", "", false)
                // Each of the three views switches between visible and gone
                clickedNode.podcastExpandedLayout.visibility =
                    if (clickedNode.podcastExpandedLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                clickedNode.podcastExpandExtraInfo.visibility =
                    if (clickedNode.podcastExpandExtraInfo.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                clickedNode.podcastExpandReceivedInfo.visibility =
                    if (clickedNode.podcastExpandReceivedInfo.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            /**
             * The login click reads the mail and password from the fields and stores the mail on
             * the view model's login. It then shows Loading(true) and requests authentication with
             * the origin's product.
             */
            TYPE_TRACK_LOGIN_SUCCESS -> {
                val clickedViewHolder = viewHolder as LoginFragment
                val clickedNode = clickedMetadata as LoginFragmentBinding
                val username = clickedNode.mail.text
                val password = clickedNode.password.text
                val origin = clickedViewHolder.origin.product
                clickedViewHolder.viewModel.login.mail = username

                clickedViewHolder.viewModel.events.value = LoginEffect.Loading(true)
                // errorLogin and success are passed as the callbacks. The "inicio sesion" event is
                // tracked right after the request call returns.
                clickedViewHolder.viewModel.loginUseCase.requestAuth(username, password, product = origin, clickedViewHolder.viewModel::errorLogin, clickedViewHolder.viewModel::success)
                clickedViewHolder.viewModel.trackEvent("inicio sesion","inicio sesion",true)
            }
            /**
             * The three remaining kinds each cast the holder and the metadata to the types that
             * kind expects and hand them, with the view, to a static method.
             */
            TYPE_DIDOMI_ITEM -> {
                ih_2.g(viewHolder as ch_2.a_2, clickedMetadata as of_2.f_2, view)
            }
            /**
             * For this kind the holder is a String and the metadata is a button.
             */
            TYPE_DIDOMI_BUTTON -> {
                rl.z0(viewHolder as String, clickedMetadata as AppCompatButton, view)
            }
            TYPE_DIDOMI_VIEW -> {
                zb_2.e(viewHolder as ub_2, clickedMetadata as zb_2, view)
            }
