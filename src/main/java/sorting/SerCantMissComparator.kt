package sorting

import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel

/**
 * The order of the home cover's SerCantMiss sections: by id, so repeated loads keep one stable order. kind is the number its callers pass;
 * every kind orders the same way.
 */
class SerCantMissComparator(kind: Int = 0) : Comparator<CalreRioRecyclerModel.SerCantMiss.Content> by compareBy({ it.id })
