/*
 * A full-screen guide overlay that steps through the entries of SceneDataHelper.instance.leadData.
 * For each entry it finds the SceneHolder tagged with that entry's type, scrolls it into view,
 * darkens everything except a rounded hole over it, and draws a guide image below the hole. Each
 * tap moves to the next step and redraws. After the last step the draw pass hides the view, calls
 * AppPrefs.disableSceneLead and notifies the listener. bindView must supply the scene view and
 * scroll view before anything is drawn.
 */
package com.solnevik.schedule.widgets.scene

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.View

import androidx.core.widget.NestedScrollView

import com.alibaba.fastjson.JSONObject

import app.prefs.AppPrefs
import me.jessyan.autosize.utils.AutoSizeUtils as UnitUtils

import t.ext.ViewUtils

class SceneLeadView : View {
    private var mMainSceneView: MainSceneView? = null
    private var scrollView: NestedScrollView? = null

    /**
     * The index of the current step in leadData; a tap increments it, and the next onDraw either
     * draws that step or ends the guide once it reaches the size.
     */
    private var leadIndex = 0
    private var listener: OnLeadFinishListener? = null
    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setOnClickListener {
            leadIndex++
            postInvalidate()
        }
    }

    private fun clipArea(canvas: Canvas?) {
        if (mMainSceneView == null) return
        if (scrollView == null) return
        if (leadIndex < SceneDataHelper.instance.leadData.size) {
            val leadObj = SceneDataHelper.instance.leadData[leadIndex] as JSONObject
            val type = leadObj.getIntValue("type")
            val findView = mMainSceneView?.findViewWithTag<SceneHolder?>(type)
            // The first step is drawn with no scroll; each later step scrolls so the target's top
            // sits 72 dp below the top of the scroll view.
            if (leadIndex > 0) {
                scrollView?.scrollTo(
                    0,
                    (findView?.top ?: 0) - UnitUtils.dp2px(context, 72f)
                )
            }
            drawLead(canvas, leadObj, findView)
        } else {
            ViewUtils.hideView(this)
            AppPrefs.disableSceneLead()
            listener?.leadFinish()
        }
    }


    fun bindView(mMainSceneView: MainSceneView?, scrollView: NestedScrollView) {
        this.mMainSceneView = mMainSceneView
        this.scrollView = scrollView
        postInvalidate()
    }


    /**
     * Only clipArea calls this after checking that mMainSceneView and scrollView are non-null,
     * which the !! reads below rely on. xValue is the hole's top edge and yValue its left edge.
     * Example with scale 2, target top 400, topPadding 10, scrollY 300 and height 50: the top is
     * 400 − 20 − 300 = 80 and the bottom is 180. With left 30, leftPadding 5, width 100 and
     * rightPadding 5: the left is 40 and the right is 40 + 200 + 10 = 250.
     */
    fun drawLead(canvas: Canvas?, dataObj: JSONObject, targetView: SceneHolder?) {
        if (targetView == null) return
        val xValue = (targetView.top.toFloat()) - dataObj.getFloat("topPadding") * mMainSceneView!!.scale - scrollView!!.scrollY.toFloat()
        val yValue = targetView.left.toFloat() + dataObj.getFloat("leftPadding") * mMainSceneView!!.scale
        val width = yValue + dataObj.getFloat("width") * mMainSceneView!!.scale + dataObj.getFloat("rightPadding") * mMainSceneView!!.scale
        val toFloat = xValue + dataObj.getFloat("height") * mMainSceneView!!.scale
        val rect = RectF(yValue, xValue, width, toFloat)
        val path = Path()
        path.addRoundRect(
            rect,
            UnitUtils.dp2px(context, 10f).toFloat(),
            UnitUtils.dp2px(context, 10f).toFloat(),
            Path.Direction.CW
        )
        // Both branches remove the hole from the clip; clipOutPath replaces the deprecated
        // Region.Op form from API 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            canvas?.clipPath(path, Region.Op.DIFFERENCE)
        } else {
            canvas?.clipOutPath(path)
        }
        // Because of the clip, the translucent black fill covers everything except the hole.
        canvas?.drawColor(Color.parseColor("#99000000"))
        drawLeadImg(canvas, dataObj, rect)
    }

    /**
     * Scales the bitmap so its width becomes resWidth × scale and draws it offset from the hole's
     * bottom-left corner. For example, resWidth 120 at scale 2 on a 480-px bitmap gives a factor
     * of 0.5. Any failure is printed and skipped, so the overlay still shows without the image.
     */
    fun drawLeadImg(canvas: Canvas?, dataObj: JSONObject, rectF: RectF) {
        try {
            val bitmap = BitmapFactory.decodeResource(resources, dataObj.getIntValue("res"))
            val matrix = Matrix()
            val xPadding = dataObj.getFloat("resLeft") * mMainSceneView!!.scale
            val yPadding = dataObj.getFloat("resTop") * mMainSceneView!!.scale
            val resWidth = dataObj.getFloat("resWidth") * mMainSceneView!!.scale
            val scale = resWidth / bitmap.width
            matrix.postScale(scale, scale)
            val createBitmap =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            // createBitmap may return the same instance, and recycling that would break the draw.
            if (createBitmap !== bitmap && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            canvas?.drawBitmap(createBitmap, xPadding + rectF.left, yPadding + rectF.bottom, paint)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        clipArea(canvas)
    }

    interface OnLeadFinishListener {
        fun leadFinish()
    }

    fun setOnLeadFinishListener(listener: OnLeadFinishListener) {
        this.listener = listener
    }

}
