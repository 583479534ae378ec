/*
 * Lets the user paint dots over an image: each touch adds points to a map keyed by screen
 * position, and onDraw repaints the whole map on every draw. Touches are ignored until
 * allowDrawing(true). After that they either add points along the finger's path or erase points
 * near it, and each one triggers invalidate. The shared mDrawPaint is overwritten for each point
 * in onDraw and restored afterwards.
 */
package com.callavia.android.customviews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import kotlin.math.pow
import kotlin.math.sqrt

class DrawingImageView(context: Context, attrs: AttributeSet) : androidx.appcompat.widget.AppCompatImageView(context, attrs) {
    private lateinit var mDrawPaint: Paint
    private lateinit var mCanvasPaint: Paint
    /**
     * Size in dp, stepped by the size methods. mBrushSize holds this value converted to pixels,
     * except at start, where setUpDrawing sets it to a plain 4.
     */
    private var absoluteBrushSize = 4
    private var mBrushSize = 0
    private var currentColor = Color.GREEN
    private var mAlpha = 0x80
    /**
     * Every painted point with the color and thickness that were current when it was added; onDraw
     * and eraseAt read only this map.
     */
    private val drawnPoints = mutableMapOf<PointF, CustomPath>()
    private lateinit var canvas: Canvas
    private lateinit var mCanvasBitmap: Bitmap
    private lateinit var lastPoint: PointF
    private var isEraserMode = false
    private var allowDrawings = false

    init {
        setUpDrawing()
    }

    private fun setUpDrawing() {
        mDrawPaint = Paint().apply {
            color = currentColor
            style = Paint.Style.STROKE
            alpha = mAlpha
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
        mCanvasPaint = Paint(Paint.DITHER_FLAG)
        mBrushSize = 4
    }

    fun setEraserMode(enabled: Boolean) {
        isEraserMode = enabled
    }

    fun getIsEraserMode(): Boolean {
        return isEraserMode
    }

    fun allowDrawing(allow: Boolean) {
        allowDrawings = allow
    }

    val isDrawingAllowed: Boolean
        get() = allowDrawings

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mCanvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        canvas = Canvas(mCanvasBitmap)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        mDrawPaint.alpha = mAlpha
        // FILL with the round cap set in setUpDrawing makes each drawPoint a round dot as wide as
        // the stroke width.
        mDrawPaint.style = Paint.Style.FILL
        drawnPoints.forEach { (point, path) ->
            mDrawPaint.color = path.color
            mDrawPaint.strokeWidth = path.brushThickness.toFloat()
            canvas.drawPoint(point.x, point.y, mDrawPaint)
        }
        mDrawPaint.strokeWidth = mBrushSize.toFloat() // Reset brush size for potential future drawing
        mDrawPaint.color = currentColor // Reset current color for potential future drawing
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false while drawing is off lets the touch pass to other handlers. Returning
        // true otherwise keeps MOVE events coming for the same gesture.
        if (!allowDrawings) return false
        event?.let {
            val touchX = it.x
            val touchY = it.y
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (isEraserMode) {
                        // The radius is twice the brush size with a 10 px floor: a 4 px brush
                        // erases within 20 px, and a 15 px brush erases within 30 px.
                        val eraserRadius = mBrushSize.toFloat().coerceAtLeast(10.0f) * 2
                        eraseAt(touchX, touchY, eraserRadius)
                    } else {
                        lastPoint = PointF(touchX, touchY)
                        drawnPoints[lastPoint] = CustomPath(
                            currentColor,
                            mBrushSize
                        )
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (isEraserMode) {
                        val eraserRadius = mBrushSize.toFloat().coerceAtLeast(10.0f) * 2
                        eraseAt(touchX, touchY, eraserRadius)
                    } else {
                        val prev = lastPoint
                        val dx = touchX - prev.x
                        val dy = touchY - prev.y
                        val distance = sqrt(dx * dx + dy * dy)
                        // MOVE events can be far apart, so points are placed along the straight
                        // line from the last point, 16 per brush width of distance. Moving 20 px
                        // with a 4 px brush gives 80 evenly spaced points, and the last one lands
                        // exactly on the touch.
                        val steps = (distance / mBrushSize * 16).toInt()

                        for (i in 1..steps) {
                            val factor = i.toFloat() / steps
                            val x = prev.x + dx * factor
                            val y = prev.y + dy * factor
                            val point = PointF(x, y)
                            drawnPoints[point] = CustomPath(
                                currentColor,
                    mBrushSize
                            )
                        }
                        lastPoint = PointF(touchX, touchY)
                    }
                }
            }
            invalidate()
        }
        return true
    }

    fun increaseBrushSize() {
        absoluteBrushSize += if (absoluteBrushSize < 50) 5 else 0
        // Adds 5 dp while the size is under 50, so starting from 4 it goes 9, 14, ..., 49, 54 and
        // then stays. The dp value is converted to pixels, so 9 dp at density 2 gives 18 px.
        mBrushSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, absoluteBrushSize.toFloat(), resources.displayMetrics).toInt()
        mDrawPaint.strokeWidth = mBrushSize.toFloat()
    }

    var brushSize: Int
        get() = mBrushSize
        set(size) {
        // Sizes under 50 dp are taken. A larger request keeps the current dp size but still
        // recomputes the pixel size.
        val newSize = if (size < 50) size else absoluteBrushSize
        absoluteBrushSize = newSize
        mBrushSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newSize.toFloat(), resources.displayMetrics).toInt()
        mDrawPaint.strokeWidth = mBrushSize.toFloat()
    }

    fun decreaseBrushSize() {
        // Subtracts 5 dp while the size is above 5, so 54 steps down to 4 and stays there.
        absoluteBrushSize -= if (absoluteBrushSize > 5) 5 else 0
        mBrushSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, absoluteBrushSize.toFloat(), resources.displayMetrics).toInt()
        mDrawPaint.strokeWidth = mBrushSize.toFloat()
    }

    fun setBrushAlpha(newAlpha: Int) {
        mAlpha = newAlpha
        mDrawPaint.alpha = newAlpha
    }

    fun getBrushAlpha(): Int {
        return mAlpha
    }

    var brushColor: Int
        get() = currentColor
        set(color) {
        this.currentColor = color
        mDrawPaint.color = color
    }

    private fun eraseAt(touchX: Float, touchY: Float, eraserRadius: Float) {
        // Drops each point whose center lies within eraserRadius pixels of the touch, measured as
        // straight-line distance.
        drawnPoints.entries.removeIf { (point, _) ->
            val distance = sqrt((point.x - touchX).pow(2) + (point.y - touchY).pow(2))
            distance <= eraserRadius
        }
    }

    data class CustomPath(var color: Int, var brushThickness: Int)
}
