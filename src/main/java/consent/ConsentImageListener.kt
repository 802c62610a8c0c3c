package consent

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashFragment
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashTransition

/**
 * Follows the splash ad's image, shown or not loaded, in the splash log; the splash ends from the
 * view model's own route (goToHomeOrWelcome), so the next screen opens once.
 */
class ConsentImageListener(
    private val fragment: FakeSplashFragment,
    private val transition: FakeSplashTransition.SplashAds,
) : ImageRequest.Listener {

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        fragment.viewModel.logMessage("splash ad shown ${transition.value.image}")
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        fragment.viewModel.logMessage("splash ad failed ${transition.value.image}")
    }
}
