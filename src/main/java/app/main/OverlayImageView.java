/*
 * Draws a bitmap centered on a yellow background inside a red filled rectangle inset 3% on each
 * side. When not available, the image is drawn grayscale and semi-transparent with a smaller
 * overlay bitmap centered on top. Both matrices depend on the view size, so onSizeChanged
 * recomputes them through updateMatrices. setImageBitmap recomputes only the image matrix. The
 * image is scaled uniformly to 80% of the view width and the overlay to 30%.
 */
package app.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

public class OverlayImageView extends View {

    Bitmap bitmap;
    Bitmap overlayBitmap;
    Paint bitmapPaint;
    Paint borderPaint;
    Matrix imageMatrix;
    Matrix overlayMatrix;

    private int viewWidth;

    private int viewHeight;

    private float offsetX;

    private float offsetY;

    private int backgroundColor = Color.YELLOW;

    private float borderRatio = 0.03f;

    private int borderColor = Color.rgb(220, 20, 60);

    private float imageScale = 0.8f;

    private boolean available;


    public OverlayImageView(Context context, Bitmap bitmap, Bitmap overlayBitmap, boolean available) {
        super(context);
        this.bitmap = bitmap;
        this.overlayBitmap = overlayBitmap;
        this.available = available;
        initPaints();
    }

    private void initPaints(){
        bitmapPaint = new Paint();
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setDither(false);
        // getWidth() is still 0 during construction, so the stroke width is 0; with FILL style,
        // drawRect does not depend on it.
        borderPaint.setStrokeWidth(getWidth() * .1f);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStyle(Paint.Style.FILL);
        imageMatrix = new Matrix();
        overlayMatrix = new Matrix();
        // viewWidth and viewHeight are still 0 here, so the scales come out 0 until onSizeChanged
        // supplies real dimensions.
        updateMatrices();
        // Must follow the Paint creation above, because setAvailable configures bitmapPaint.
        setAvailable(available);
    }

    // both axes are scaled by the width ratio
    public void updateMatrices(){
        if(bitmap!=null) {
            // Example: a 500x600 view and a 250x100 bitmap give scale 500/250*0.8 = 1.6. The drawn
            // size is then 400x160, so offsetX is 50 and offsetY is 220.
            float xScale = (viewWidth * 1f / bitmap.getWidth()) * imageScale;
            imageMatrix.setScale(xScale, xScale);
            offsetY = 0.5f * (viewHeight - xScale * bitmap.getHeight());
            offsetX = 0.5f * (viewWidth - xScale * bitmap.getWidth());
            imageMatrix.postTranslate(offsetX, offsetY);
        }

        if(overlayBitmap!=null){
            float oXScale = (viewWidth * 1f / overlayBitmap.getWidth()) * .3f;
            overlayMatrix.setScale(oXScale, oXScale);
            // offsetX and offsetY only hold temporary values; the overlay branch overwrites what
            // the image branch stored.
            offsetY = 0.5f * (viewHeight - oXScale * overlayBitmap.getHeight());
            offsetX = 0.5f * (viewWidth - oXScale * overlayBitmap.getWidth());
            overlayMatrix.postTranslate(offsetX, offsetY);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        canvas.drawColor(backgroundColor);
        if(bitmap!=null) {
            // Example: at width 500, a ratio of 0.03 insets the rectangle 15 px from the left and
            // right edges.
            canvas.drawRect(getWidth() * borderRatio, getHeight() * borderRatio, getWidth() - getWidth() * borderRatio, getHeight() - getHeight() * borderRatio, borderPaint);
            canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
            if(!available)
                canvas.drawBitmap(overlayBitmap, overlayMatrix, null);
        }
    }


    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        viewWidth = newWidth;
        viewHeight = newHeight;
        updateMatrices();
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
    }

    public void setAvailable(boolean available) {
        this.available = available;
        if(available) {
            bitmapPaint.setAlpha(255);
            bitmapPaint.setColorFilter(null);
            borderPaint.setColor(borderColor);
        }
        else {
            // An alpha of 125 out of 255 is about half opacity, and saturation 0 turns the image
            // gray. The border paint is left as it is.
            bitmapPaint.setAlpha(125);
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            bitmapPaint.setColorFilter(f);
        }
    }

    /**
     * newBitmap must be non-null because its width is read at once. The method repeats the image
     * half of updateMatrices and does not request a redraw itself.
     */
    public void setImageBitmap(Bitmap newBitmap){
        bitmap = newBitmap;
        float xScale = (viewWidth * 1f / bitmap.getWidth()) * imageScale;
        imageMatrix.setScale(xScale, xScale);
        offsetY = 0.5f * (viewHeight - xScale * bitmap.getHeight());
        offsetX = 0.5f * (viewWidth - xScale * bitmap.getWidth());
        imageMatrix.postTranslate(offsetX, offsetY);

    }

}
