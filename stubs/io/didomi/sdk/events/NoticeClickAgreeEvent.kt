// Stand-in for the Didomi consent SDK (not served): the user agreed on the consent notice.
package io.didomi.sdk.events

class NoticeClickAgreeEvent
