// Stand-in for the Didomi consent SDK (not served): the listener of consent-notice events. The
// stand-in shows no notice, so these are called only by whoever raises the events.
package io.didomi.sdk.events

open class EventListener {
    open fun hideNotice(event: HideNoticeEvent) {}

    open fun noticeClickAgree(event: NoticeClickAgreeEvent) {}
}
