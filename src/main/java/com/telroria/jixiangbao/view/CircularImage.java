/*
 * Draws the view's drawable clipped to a circle instead of the usual rectangle; super.onDraw is
 * not called, so only the circle appears.
 */
package com.telroria.jixiangbao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is drawn as a circle.
 */
public class CircularImage extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn without a drawable or before the view has a size, because createBitmap
        // rejects a width or height of zero.
        if (drawable == null || width == 0 || height == 0) {
            return;
        }
        // The drawable is stretched to the full view on an offscreen bitmap, and the shader then
        // paints it only inside the circle; for example, a 200x100 view gives a circle of radius
        // 50 centred at (100, 50), which cuts off the sides.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas source = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(source);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
    }
}
