package consent

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashFragment
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashTransition

/**
 * Follows the splash ad's image: once it is shown, or could not be loaded, the splash finishes
 * (after the view model's usual hold).
 */
class ConsentImageListener(
    private val fragment: FakeSplashFragment,
    private val transition: FakeSplashTransition.SplashAds,
) : ImageRequest.Listener {

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        fragment.viewModel.logMessage("splash ad shown ${transition.value.image}")
        fragment.viewModel.finishSplash()
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        fragment.viewModel.logMessage("splash ad failed ${transition.value.image}")
        fragment.viewModel.finishSplash()
    }
}
