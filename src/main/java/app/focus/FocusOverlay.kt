/*
 * Dims the whole layout and cuts a transparent hole around its focus_view child, drawing the
 * children on top. On every dispatchDraw it can move that child to highlightRect, paints a
 * translucent black bitmap, then clears a circle or rounded rectangle at the child's laid-out
 * bounds according to its focusType. The skip, next and previous listeners are only stored here.
 */
package app.focus

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.indicator.FocusType
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.focusViewsIndicators.view.FocusView

class FocusOverlay (context: Context) : ConstraintLayout(context) {

    /**
     * When set, its edges become focus_view's margins and its size becomes that view's size on
     * each draw.
     */
    var highlightRect: Rect? = null
    private val overlayColor = Color.BLACK
    /**
     * Alpha 100 out of 255 dims by about 39%.
     */
    private val overlayAlpha = 100
    private val cornerRadius = 30f
    private var drawn = false
    /**
     * The explicit setter functions below have the same JVM signature as these property setters,
     * so the setters are renamed to avoid the clash.
     */
    @set:JvmName("assignOnSkipClickListener")
    var onSkipClickListener: OnClickListener? = null
    @set:JvmName("assignOnNextClickListener")
    var onNextClickListener: OnClickListener? = null
    @set:JvmName("assignOnPreviousClickListener")
    var onPreviousClickListener: OnClickListener? = null

    override fun dispatchDraw(canvas: Canvas) {
        if (!drawn) {
            drawn = true
        }

        // A new bitmap the size of the view is allocated on every draw; width and height must be
        // non-zero or createBitmap throws.
        val overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val overlayCanvas = Canvas(overlayBitmap)
        val overlayRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = overlayColor
        paint.alpha = overlayAlpha
        overlayCanvas.drawRect(overlayRect, paint)
        // The layout must contain a FocusView with id focus_view, or the !! throws.
        val view = findViewById<FocusView>(R.id.focus_view)!!
        val layoutParams = view.layoutParams as LayoutParams

        highlightRect?.let {
            layoutParams.apply {
                leftMargin = it.left
                topMargin = it.top
                rightMargin = it.right
                bottomMargin = it.bottom
                width = it.width()
                height = it.height()
            }
            // New layout params take effect only at the next layout pass, so the cut-out below
            // still uses the bounds from the previous layout.
            view.layoutParams = layoutParams
        }
        // cut the focused area out of the dimmed overlay
        paint.color = Color.TRANSPARENT
        // With a transparent source, SRC_OUT leaves zero alpha wherever the shape is drawn.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

        when (view.focusType) {
            FocusType.CIRCLE -> {
                // Uses a fixed 30 px radius around the view's centre, whatever the view's size.
                overlayCanvas.drawCircle(
                    (view.left + view.width / 2).toFloat(),
                    (view.top + view.height / 2).toFloat(),
                    cornerRadius,
                    paint
                )
                // Invalidating from inside dispatchDraw requests another frame, so while a shape
                // is set the overlay keeps redrawing.
                invalidate()
            }
            FocusType.ROUNDED_RECTANGLE -> {
                // 100 dp in system display pixels; at density 2.0 this is 200 px.
                val radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    100f,
                    Resources.getSystem().displayMetrics
                )
                // The rectangle extends 20 px past each edge of the view.
                overlayCanvas.drawRoundRect(
                    (view.left - 20).toFloat(),
                    (view.top - 20).toFloat(),
                    (view.right + 20).toFloat(),
                    (view.bottom + 20).toFloat(),
                    radius,
                    radius,
                    paint
                )
                invalidate()
            }
            // No shape set: nothing is cut out.
            null -> {}
        }

        // The bitmap is drawn first and the children after it, so the children are not dimmed.
        canvas.drawBitmap(overlayBitmap, 0f, 0f, null)
        super.dispatchDraw(canvas)
    }

    fun setOnSkipClickListener(onClickListener: View.OnClickListener) {
        onSkipClickListener = onClickListener
    }

    fun setOnNextClickListener(onClickListener: View.OnClickListener) {
        onNextClickListener = onClickListener
    }

    fun setOnPreviousClickListener(onClickListener: View.OnClickListener) {
        onPreviousClickListener = onClickListener
    }
}
