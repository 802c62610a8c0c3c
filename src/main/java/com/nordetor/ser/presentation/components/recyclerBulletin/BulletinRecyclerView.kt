/*
 * A RecyclerView that installs its own BulletinAdapter with a fixed size, then passes bulletin
 * lists and the owning fragment to that adapter.
 */
package com.nordetor.ser.presentation.components.recyclerBulletin

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.bulletin.BulletinAdapter
import com.nordetor.ser.presentation.entities.bulletin.BulletinEntity
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinFragment

class BulletinRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    init {
        setHasFixedSize(true)
        adapter = BulletinAdapter()
    }

    /**
     * The list is handed to submitList as BulletinEntity items. The safe casts turn the call into
     * a no-op if the adapter set in init has been replaced by another type.
     */
    fun setBulletins(
        bulletines: List<Any>,
        fragment: BulletinFragment?,
    ) {
        (adapter as? BulletinAdapter)?.submitList(bulletines as List<BulletinEntity>)
        (adapter as? BulletinAdapter)?.fragment = fragment
    }
}
