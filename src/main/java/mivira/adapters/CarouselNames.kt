package mivira.adapters

import ads.RobapaginasAds
import android.content.Context
import com.nordetor.ads.RobapaginasAdView
import com.nordetor.ser.common.entities.Card
import com.nordetor.ser.common.entities.SectionEntity

/** The podcast carousels' names for a card's fields: its id, title, presenter and ad unit. */
val Card.id get() = cardId
val Card.title get() = programTitle
val Card.programPresenter get() = presenter
val Card.adUnit get() = android

/** The cover's names for a section row's title (its name, also the carousel's title) and ad unit. */
val SectionEntity.title get() = sectionName
val SectionEntity.titleCarruselSection get() = sectionName
val SectionEntity.adUnit get() = android

/** The carousels' names for an ad slot's load (RobapaginasAds.loadRobapaginas's arguments in its order). */
fun RobapaginasAds.loadRobapaginas(
    context: Context?, adContainerView: RobapaginasAdView, adWidth: Int, adHeight: Int,
    adUnit: String, adPosition: Int, pbsKey: String, adType: String
) = loadRobapaginas(context, adContainerView, adWidth, adHeight, adUnit, adPosition, pbsKey, adType)
