/*
 * Turns the podcasts of a loaded SerCantMiss content into cards and resumes the waiting coroutine
 * with a copy of the section that holds them.
 */
package app.cover.loader

import app.cards.transformToCard
import com.nordetor.ser.common.entities.SectionEntity
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SectionResultHandler(
    private val continuation: Continuation<SectionEntity>,
    private val section: SectionEntity
) : (CalreRioRecyclerModel.SerCantMiss.Content) -> Unit {
    override fun invoke(result: CalreRioRecyclerModel.SerCantMiss.Content) {
        val items = result.podcasts
        val cards = transformToCard(items)
        // copy leaves the original section untouched and replaces only its cards.
        val copied = section.copy(cards = cards)
        continuation.resume(copied)
    }
}
