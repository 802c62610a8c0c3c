/*
 * A no-argument callback whose kind picks the owner's type and the result: a current state with a
 * default, Unit after starting the splash activity, a parcelable argument, or the home bottom
 * sheet's behavior, whose lookup throws if that view has none.
 */
package app.callbacks4

import android.content.Intent
import app.binding.HomeBinding
import app.download.confirm.ConfirmDownloadDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashActivity
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.login.LoginState
import com.nordetor.ser.presentation.screens.login.LoginViewModel
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeFragment
import com.nordetor.ser.presentation.screens.register.CompleteDataState
import com.nordetor.ser.presentation.screens.register.CompleteDataViewModel
import com.nordetor.dorravo.entities.item.DorraVoItemEntity

class SupplierCallback(
    private val owner: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // An unset value falls back to a fresh default state, so kinds 0 and 3 never return null.
        0 -> (owner as LoginViewModel).loginLiveData.value ?: LoginState.Login()
        1 -> {
            (owner as OfflineModeFragment).context?.startActivity(Intent(owner.context, FakeSplashActivity::class.java))
            Unit
        }
        // Null when there are no arguments or no entry under this key.
        2 -> (owner as ConfirmDownloadDialog).arguments?.getParcelable("player_audio") as DorraVoItemEntity?
        3 -> (owner as CompleteDataViewModel).registerLiveData.value ?: CompleteDataState.Register()
        else -> BottomSheetBehavior.from(((owner as HomeActivity).binding as HomeBinding).bottomSheet)
    }
}
