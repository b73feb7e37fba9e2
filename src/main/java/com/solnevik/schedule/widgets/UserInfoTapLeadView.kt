/*
 * Fills this whole view with translucent black, leaving a circular hole over the head image given
 * to setView, then draws a hint bitmap near that image. Nothing is drawn until setView supplies
 * the image, and setView schedules the redraw.
 */
package com.solnevik.schedule.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.solnevik.schedule.R
import t.ext.dpToPxFloat
import app.format.dpToPxInt

@SuppressLint("Instantiatable")
class UserInfoTapLeadView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) : View(context, attributeSet) {
    private val paint by lazy {
        return@lazy Paint().apply {
            isAntiAlias = true
        }
    }
    private var headImageView: ImageView? = null

    /**
     * The head image's left and top are used directly as this view's coordinates, so the hole
     * lines up only when both views share an origin.
     */
    fun drawLead(canvas: Canvas?) {
        val headTop = headImageView?.top ?: 0
        val headLeft = headImageView?.left ?: 0

        // The centre ends 30dp right of and below the head's top-left corner (62dp minus 32dp),
        // radius 35dp; for example, a head at (100, 200) at density 1 gives centre (130, 230).
        val x = headLeft + 62.dpToPxInt()
        val y = headTop + 62.dpToPxInt()
        val circlePath = Path()
        circlePath.addCircle(
            x.toFloat() - 32f.dpToPxFloat(),
            y.toFloat() - 32f.dpToPxFloat(),
            35f.dpToPxFloat(),
            Path.Direction.CW
        );
        // Both branches exclude the circle from later drawing, so the fill below leaves the hole
        // clear.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            canvas?.clipPath(circlePath, Region.Op.DIFFERENCE)
        } else {
            canvas?.clipOutPath(circlePath)
        }
        canvas?.drawColor(Color.parseColor("#99000000"))
        val bit =
            BitmapFactory.decodeResource(
                resources,
                R.drawable.ic_tap_notice
            )
        // The hint image sits above the head image, not the highlighted circle
        canvas?.drawBitmap(bit, headLeft - 5f.dpToPxFloat(), headTop - 48f.dpToPxFloat(), paint)

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (headImageView != null) {
            drawLead(canvas)
        }
    }

    fun setView(headImageView: ImageView) {
        this.headImageView = headImageView
        postInvalidate()
    }
}
