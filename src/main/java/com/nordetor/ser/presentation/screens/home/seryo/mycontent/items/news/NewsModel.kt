/*
 * Parcelable data holder for one news row: image URL, summary, author and date.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.news

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsModel(
    val urlImage: String,
    val summary: String,
    val author: String,
    val date: String,
) : Parcelable
