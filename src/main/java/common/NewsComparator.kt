package common

import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel

/**
 * The order of the home cover's SerNews sections: by id, so repeated loads keep one stable order. kind is the number its callers pass;
 * every kind orders the same way.
 */
class NewsComparator(kind: Int = 0) : Comparator<CalreRioRecyclerModel.SerNews.Content> by compareBy({ it.id })
