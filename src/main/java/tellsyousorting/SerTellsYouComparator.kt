package tellsyousorting

import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel

/**
 * The order of the home cover's SerTellsYou sections: by their place on the cover (position). kind is the number its callers pass;
 * every kind orders the same way.
 */
class SerTellsYouComparator(kind: Int = 0) : Comparator<CalreRioRecyclerModel.SerTellsYou.Content> by compareBy({ it.position })
