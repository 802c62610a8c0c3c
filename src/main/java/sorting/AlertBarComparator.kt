package sorting

import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel

/**
 * The order of the home cover's AlertBar sections: by id, so repeated loads keep one stable order. kind is the number its callers pass;
 * every kind orders the same way.
 */
class AlertBarComparator(kind: Int = 0) : Comparator<CalreRioRecyclerModel.AlertBar.Content> by compareBy({ it.id })
