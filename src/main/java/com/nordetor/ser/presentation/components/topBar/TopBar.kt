/*
 * A top bar built from the top_bar layout, with a start button, an end button and a logo that
 * callers reveal or fill in after construction. The logo URL comes from the remote config's assets
 * JSON and is loaded with Glide.
 */
package com.nordetor.ser.presentation.components.topBar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.nordetor.ser.R
import config.AssetsConfig
import config.RemoteConfig
import app.binding.TopBarBinding

class TopBar @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    lateinit var binding: TopBarBinding

    init {
        // Inflated without attaching, then added by hand, so root is the child whose binding is
        // kept.
        val root = LayoutInflater.from(context).inflate(R.layout.top_bar, this, false)
        addView(root)

        TopBarBinding.bind(root).apply {
            binding = this
        }
    }

    fun showStartButton(@DrawableRes icon: Int?, clickListener: OnClickListener?) {
        binding.startButton.apply {
            visibility = VISIBLE
            // icon must not be null: the !! throws NullPointerException before the listener is
            // set.
            setImageResource(icon!!)
            setOnClickListener(clickListener)
        }
    }

    fun showEndButton(clickListener: OnClickListener?, isSelected: Boolean = false) {
        binding.endButton.apply {
            visibility = VISIBLE
            // A null listener leaves any earlier listener in place, and passing false never clears
            // an earlier selection.
            clickListener?.let { setOnClickListener(it) }
            if (isSelected) {
                this.isSelected = true
            }
        }
    }

    fun setUpTopbarLogo(remoteConfig: RemoteConfig) {

        val requestManager = Glide.with(context)
        val builder = requestManager
            .load(getLogoUrlConfig(remoteConfig))
            .dontAnimate()
            .fitCenter()

        val logo = binding.logo
        builder.into(logo)
    }

    private fun getLogoUrlConfig(remoteConfig: RemoteConfig): String? {
        return try {
            val assets = remoteConfig.config.getString("assets")
            // An empty value becomes null. Only a NullPointerException is turned into null, so
            // other parse errors propagate.
            Gson().fromJson(assets, AssetsConfig::class.java).value().ifEmpty { null }
        } catch (e: NullPointerException) {
             null
        }
    }
}
