/*
 * Stores a loaded section list into a SectionsFragment. invoke casts its first argument to the
 * DataLoaded state and its second to a list of SectionModel. It sets the fragment's sectionsData
 * value and then its sections, and returns Unit.
 */
package app.sections

import app.definitions.DefinitionFunction
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionsFragment

class SectionListDataCollector(val fragment: SectionsFragment) : DefinitionFunction {


    override fun invoke(v: Any, t: Any): Any? {
        // Any other state type throws ClassCastException here, before the fragment is changed.
        val state = v as SectionListState.DataLoaded
        val dataList = t as List<SectionModel>

        fragment.sectionsData.value =  state
        fragment.sections = dataList

        return Unit
    }

}
