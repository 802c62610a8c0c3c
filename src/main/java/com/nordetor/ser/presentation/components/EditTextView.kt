package com.nordetor.ser.presentation.components

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

/**
 * The app's text-field component (a field with its icons), used in layouts and bindings: an edit
 * text with an eye icon (password fields) and a message line under it for errors.
 */
class EditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /** The component's inner views. */
    class Views(val editText: EditText, val showPassword: ImageView, val message: TextView) {
        /** The same edit text, under the name the password screens use. */
        val lasEdit: EditText get() = editText

        /** The eye icon, under the name the new-password dialog uses. */
        val imagePasswordStrength: ImageView get() = showPassword
    }

    @get:JvmName("views")
    val binding: Views

    /** The inner views, under the getter the new-password dialog calls. */
    fun getBinding(): Views = binding

    init {
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val editText = EditText(context)
        val showPassword = ImageView(context).apply { visibility = View.GONE }
        val message = TextView(context)
        row.addView(editText, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(showPassword, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        column.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        column.addView(message, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding = Views(editText, showPassword, message)
    }

    /** The field's current text. */
    var text: String
        get() = binding.editText.text?.toString().orEmpty()
        set(value) = binding.editText.setText(value)

    val textValue: String get() = text

    fun setEditText(value: String) {
        text = value
    }

    fun setTextWatcher(watcher: TextWatcher) = binding.editText.addTextChangedListener(watcher)

    /** Dims (for example 0.5) or restores (1) the whole field. */
    fun setAlphaView(value: Float) {
        alpha = value
    }

    /** Colours the field's line and shows [message] under it; an empty message hides the line. */
    fun setStatus(color: Int, message: String) {
        ViewCompat.setBackgroundTintList(binding.editText, ColorStateList.valueOf(color))
        setMessage(color, message)
    }

    /** Same as setMessage, under the name the new-password dialog uses. */
    fun setPrefixText(color: Int, message: String) = setMessage(color, message)

    fun setMessage(color: Int, message: String) {
        binding.message.setTextColor(color)
        binding.message.text = message
        binding.message.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        /** Tints an icon of the field, such as the eye of a password field. */
        @JvmStatic
        fun tintIcon(icon: ImageView, color: Int) {
            icon.imageTintList = ColorStateList.valueOf(color)
        }

        @JvmStatic
        fun tintView(icon: ImageView, color: Int) = tintIcon(icon, color)
    }
}
