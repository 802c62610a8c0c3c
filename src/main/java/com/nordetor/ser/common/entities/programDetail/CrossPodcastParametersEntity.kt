package com.nordetor.ser.common.entities.programDetail

/**
 * The parameters of a cross podcast under a parent program: its id and the partner account
 * (m2Account) it is published from.
 */
data class CrossPodcastParametersEntity(
    val id: String = "",
    val m2Account: M2Account = M2Account()
) {
    /** The partner account; name is what the app keeps as the account/targeting key. */
    data class M2Account(
        val name: String = ""
    )
}
