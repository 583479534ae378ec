// Stand-in for com.naver.android.helloyako.imagecrop.view.ImageCropView (helloyako imagecropview, not served):
// an ImageView that shows its image whole, frames the largest centred area of the set aspect ratio, and
// getCroppedImage() returns that area of the image as a new Bitmap. No pinch-zoom or panning.
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageCropView extends ImageView {
    private int ratioX = 1;
    private int ratioY = 1;
    private final Paint shade = new Paint();
    private final Paint frame = new Paint();

    public ImageCropView(Context context) { this(context, null); }

    public ImageCropView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public ImageCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        shade.setColor(0x99000000);
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(3f);
    }

    public void setAspectRatio(int aspectRatioWidth, int aspectRatioHeight) {
        if (aspectRatioWidth <= 0 || aspectRatioHeight <= 0) throw new IllegalArgumentException("aspect ratio must be > 0");
        ratioX = aspectRatioWidth;
        ratioY = aspectRatioHeight;
        invalidate();
    }

    /** The largest area of the given size with the set aspect ratio, centred. */
    private Rect cropRect(int width, int height) {
        int w = width, h = (int) ((long) width * ratioY / ratioX);
        if (h > height) { h = height; w = (int) ((long) height * ratioX / ratioY); }
        w = Math.max(1, w); h = Math.max(1, h);
        int left = (width - w) / 2, top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    private Bitmap imageBitmap() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return null;
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) return ((BitmapDrawable) d).getBitmap();
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        d.setBounds(0, 0, c.getWidth(), c.getHeight());
        d.draw(c);
        return b;
    }

    /** The framed area of the image as a new Bitmap, or null when there is no image. */
    public Bitmap getCroppedImage() {
        Bitmap src = imageBitmap();
        if (src == null) return null;
        // The frame is fixed, so the crop never follows a user's zoom or pan as the library's
        // does.
        Rect r = cropRect(src.getWidth(), src.getHeight());
        return Bitmap.createBitmap(src, r.left, r.top, r.width(), r.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(image);
        image.offset(getPaddingLeft(), getPaddingTop());
        Rect r = cropRect(Math.round(image.width()), Math.round(image.height()));
        RectF crop = new RectF(r);
        crop.offset(image.left, image.top);
        canvas.drawRect(image.left, image.top, image.right, crop.top, shade);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, shade);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, shade);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, shade);
        canvas.drawRect(crop, frame);
    }
}
