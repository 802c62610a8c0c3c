package com.nordetor.ser.presentation.screens.home.calrerio.views

/*
 * The orders of the home cover sections. Sections that carry their place on the cover (position)
 * sort by it; the others by id, so repeated loads keep one stable order.
 */

class FeaturedAudioComparator : Comparator<CalreRioRecyclerModel.SerFeaturedAudio.Content> {
    override fun compare(a: CalreRioRecyclerModel.SerFeaturedAudio.Content, b: CalreRioRecyclerModel.SerFeaturedAudio.Content) =
        compareValues(a.position, b.position)
}

class SerTellsYouComparator : Comparator<CalreRioRecyclerModel.SerTellsYou.Content> {
    override fun compare(a: CalreRioRecyclerModel.SerTellsYou.Content, b: CalreRioRecyclerModel.SerTellsYou.Content) =
        compareValues(a.position, b.position)
}

class SerCantMissComparator : Comparator<CalreRioRecyclerModel.SerCantMiss.Content> {
    override fun compare(a: CalreRioRecyclerModel.SerCantMiss.Content, b: CalreRioRecyclerModel.SerCantMiss.Content) =
        compareValues(a.id, b.id)
}

class SpecialFeaturedComparator : Comparator<CalreRioRecyclerModel.SerSpecialFeatured.Content> {
    override fun compare(a: CalreRioRecyclerModel.SerSpecialFeatured.Content, b: CalreRioRecyclerModel.SerSpecialFeatured.Content) =
        compareValues(a.id, b.id)
}

class VideoCarruselComparator : Comparator<CalreRioRecyclerModel.VideoCarrusel.Content> {
    override fun compare(a: CalreRioRecyclerModel.VideoCarrusel.Content, b: CalreRioRecyclerModel.VideoCarrusel.Content) =
        compareValues(a.id, b.id)
}

class AlertBarComparator : Comparator<CalreRioRecyclerModel.AlertBar.Content> {
    override fun compare(a: CalreRioRecyclerModel.AlertBar.Content, b: CalreRioRecyclerModel.AlertBar.Content) =
        compareValues(a.id, b.id)
}

class NewsComparator : Comparator<CalreRioRecyclerModel.SerNews.Content> {
    override fun compare(a: CalreRioRecyclerModel.SerNews.Content, b: CalreRioRecyclerModel.SerNews.Content) =
        compareValues(a.id, b.id)
}
