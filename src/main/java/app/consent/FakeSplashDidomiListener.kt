/*
 * Ends the splash screen once the Didomi consent notice is dismissed or agreed to: each callback
 * logs which event fired, lets the base EventListener handle the event, and then calls
 * finishSplash on the fragment's view model.
 */
package app.consent

import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashFragment
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel

import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent

class FakeSplashDidomiListener(val fragment: FakeSplashFragment) : EventListener() {
    override fun hideNotice(event: HideNoticeEvent) {
        FakeSplashViewModel.logMessage("Didomi onReady hideNotice")
        super.hideNotice(event)
        fragment.viewModel.finishSplash()
    }

    override fun noticeClickAgree(event: NoticeClickAgreeEvent) {
        super.noticeClickAgree(event)
        FakeSplashViewModel.logMessage("Didomi onReady noticeClickAgree")
        fragment.viewModel.finishSplash()
    }
}
