package com.nordetor.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The container at the bottom of a screen that holds its sticky ad.
 */
class StickyAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
