package com.nordetor.ser.common.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One block of a news detail. type names the block ("header_text", "paragraph_type",
 * "ads_type"...); only the fields of that block are filled. The ad fields (size, adUnit, adType,
 * pbskey) serve "ads_type" blocks.
 */
@Parcelize
data class NewsDetailEntity(
    val id: String = "",
    val type: String = "",
    val title: String = "",
    val subtitle: String = "",
    val author: String = "",
    val date: String = "",
    val text: String = "",
    val url: String = "",
    val image: NewsDetailImageEntity = NewsDetailImageEntity(),
    val video: NewsDetailVideoEntity = NewsDetailVideoEntity(),
    val audio: NewsDetailAudioEntity = NewsDetailAudioEntity(),
    val social: NewsDetailSocialEntity = NewsDetailSocialEntity(),
    val moreInfo: List<MoreInfoEntity> = emptyList(),
    val relatedNews: List<NewsDetailEntity> = emptyList(),
    val size: List<AdvertisementSizeEntity> = emptyList(),
    val adUnit: String = "",
    val adType: String = "",
    var pbskey: String = "",
) : Parcelable
