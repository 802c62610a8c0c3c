package videosorting

import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel

/**
 * The order of the home cover's VideoCarrusel sections: by id, so repeated loads keep one stable order. kind is the number its callers pass;
 * every kind orders the same way.
 */
class VideoCarruselComparator(kind: Int = 0) : Comparator<CalreRioRecyclerModel.VideoCarrusel.Content> by compareBy({ it.id })
