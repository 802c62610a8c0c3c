package base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Common parent of the app's RecyclerView holders, so adapters can hold any of them as one type.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
