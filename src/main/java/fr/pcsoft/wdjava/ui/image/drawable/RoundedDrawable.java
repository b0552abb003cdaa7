/*
 * Draws a bitmap inside an oval. A clamped BitmapShader paints the oval, and each bounds change
 * rescales the shader so the whole bitmap fills the bounds.
 */
package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Image bitmap arrondie : dessinée dans l'ovale inscrit dans ses limites.
 */
public class RoundedDrawable extends Drawable {
	private final Bitmap bitmap;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF ovale = new RectF();

	public RoundedDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onBoundsChange(Rect limites) {
		ovale.set(limites);
		Matrix matrice = new Matrix();
		// FILL stretches each axis on its own and does not keep the aspect ratio. A 100x50 bitmap
		// in 200x200 bounds is scaled by 2 across and 4 down.
		matrice.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), ovale, Matrix.ScaleToFit.FILL);
		paint.getShader().setLocalMatrix(matrice);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawOval(ovale, paint);
	}

	@Override
	public int getIntrinsicWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return bitmap.getHeight();
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		// Redraws so the new alpha shows at once.
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter filtre) {
		paint.setColorFilter(filtre);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		// Corners outside the oval stay undrawn, so the image is never opaque.
		return PixelFormat.TRANSLUCENT;
	}
}
