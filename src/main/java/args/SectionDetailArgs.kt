package args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.nordetor.ser.presentation.screens.home.mivira.SectionViewEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry

/**
 * The arguments of the section detail screen: entryArg is what the caller opened it with, a
 * ProgramEntry.Program (programme lists, content links) or a SectionViewEntry.SectionEntry (the
 * home's section carousels). sectionId is the id of the section to load from either.
 */
data class SectionDetailArgs(
    val entryArg: Parcelable
) : NavArgs {

    val sectionId: String
        get() = when (entryArg) {
            is ProgramEntry.Program -> entryArg.id
            is SectionViewEntry.SectionEntry -> entryArg.section.idSection
            else -> ""
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SectionDetailArgs {
            // Set before reading so the stored entry is rebuilt with this app's class loader.
            bundle.classLoader = SectionDetailArgs::class.java.classLoader
            if (!bundle.containsKey("entryArg")) {
                throw IllegalArgumentException("Required argument \"entryArg\" is missing and does not have an android:defaultValue")
            }
            val entry = bundle.getParcelable<Parcelable>("entryArg")
                ?: throw IllegalArgumentException("Argument \"entryArg\" is marked as non-null but was passed a null value.")
            return SectionDetailArgs(entry)
        }
    }
}
