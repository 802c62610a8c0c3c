/*
 * Holds the content screen's single state: the built row list plus the session's login flag,
 * parcelable so it can be saved.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent

import android.os.Parcelable
import com.nordetor.ser.presentation.SERState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapterModel
import kotlinx.parcelize.Parcelize

sealed class MyContentState : SERState() {

    @Parcelize
    data class DataLoaded(
        val data: List<MyContentAdapterModel>,
        val logged: Boolean
    ) : MyContentState(), Parcelable
}
