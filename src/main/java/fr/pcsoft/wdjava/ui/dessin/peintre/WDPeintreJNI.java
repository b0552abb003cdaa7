/*
 * Paints into an offscreen bitmap and fills rectangles described by packed little-endian byte
 * arrays. The constructor builds the canvas surface from the requested size and depth. fillRect
 * decodes a brush record and then a pen record into a PainterState, which is created on first use
 * and kept across calls, and finally fills the rectangle decoded from a third array. createImage
 * wraps the surface bitmap as an image, and dispose releases the base painter and then the kept
 * state.
 */
package fr.pcsoft.wdjava.ui.dessin.peintre;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import fr.pcsoft.wdjava.core.application.ApplicationManager;
import fr.pcsoft.wdjava.core.debug.ErrorLog;
import fr.pcsoft.wdjava.core.platform.LittleEndianInputStream;
import fr.pcsoft.wdjava.core.platform.StreamUtils;
import fr.pcsoft.wdjava.ui.dessin.WDImageJNI;
import fr.pcsoft.wdjava.ui.utils.BitmapConverter;
import fr.pcsoft.wdjava.ui.utils.RectData;

import java.io.IOException;

public class WDPeintreJNI extends BasePainter {
	/**
	 * Brush, pen and pen colour carried over between fillRect calls; null until the first fill and
	 * again after dispose.
	 */
	private PainterState state = null;

	public WDPeintreJNI(int width, int height, int depth) {
		super(createSurface(width, height, depth), false);
	}

	private static CanvasSurface createSurface(int width, int height, int depth) {
		// A depth of 32 gives a bitmap with alpha; any other depth gives a 16-bit RGB bitmap.
		Bitmap bitmap = Bitmap.createBitmap(width, height, depth == 32 ? Config.ARGB_8888 : Config.RGB_565);
		bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);

		// When application flag 0 is set, a transparent fill is drawn over the whole new bitmap
		// before conversion.
		if (ApplicationManager.getInstance().isFlag(0)) {
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			paint.setColor(Color.TRANSPARENT);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
		}

		// The canvas draws on the converted bitmap, not on the one created above.
		Bitmap mutableBitmap = BitmapConverter.convert(bitmap);

		return new CanvasSurface(new Canvas(mutableBitmap), mutableBitmap);
	}

	public final WDImageJNI createImage() {
		// Returns null when there is no surface.
		if (surface != null) {
			return new WDImageJNI(new BitmapSource(surface.bitmap));
		}
		return null;
	}

	public final void dispose() {
		super.release();
		if (state != null) {
			state.release();
			state = null;
		}
	}

	public final void fillRect(byte[] brushTab, byte[] penTab, byte[] rectTab) {
		if (state == null) {
			state = new PainterState();
		}

		int hatchStyle = 5;

		LittleEndianInputStream is = null;

		try {
			is = new LittleEndianInputStream(brushTab);
			// Brush record: three ints for kind, style and colour. Kind 0 is a solid colour, kind
			// 1 is a hatch, and any other kind logs a warning and falls back to the colour.
			int brushKind = is.readInt();
			int style = is.readInt();
			int color = is.readInt();
			ops:
			switch (brushKind) {
				case 0: // color
					state.setBrushColor(color, this);
					break;
				case 1: // hatch
					// an unknown hatch code leaves the brush unchanged
					switch (style) {
						// Style codes map to hatch values, for example 0 gives 2; code 3 keeps the
						// starting value 5.
						case 0:
							hatchStyle = 2;
							break;
						case 1:
							hatchStyle = 3;
							break;
						case 2:
							hatchStyle = 4;
							break;
						case 3:
							break;
						case 4:
							hatchStyle = 0;
							break;
						case 5:
							hatchStyle = 1;
							break;
						default:
							break ops;
					}
					state.brush = createHatchBrush(color, hatchStyle);
					break;
				default:
					ErrorLog.warn(PainterState.MESSAGES[4]);
					state.setBrushColor(color, this);
					break;
			}
		} catch (IOException e) {
			ErrorLog.log(PainterState.MESSAGES[5], e);
		} finally {
			StreamUtils.closeQuietly(is);
		}

		is = null;
		try {
			is = new LittleEndianInputStream(penTab);
			// Pen record: a style int, the width as double bits, a colour int, an anti-alias int
			// (any positive value turns it on), join and end ints, and the miter limit as double
			// bits.
			int styleCode = is.readInt();
			double width = Double.longBitsToDouble(is.readLong());
			int penColor = is.readInt();
			boolean antiAlias = is.readInt() > 0;
			int joinType = is.readInt();
			int endType = is.readInt();
			double miterLimit = Double.longBitsToDouble(is.readLong());

			PenStyle penStyle;
			switch (styleCode) {
				case 0:
					penStyle = PenStyle.SOLID;
					break;
				case 1:
					penStyle = PenStyle.DASH;
					break;
				case 2:
					penStyle = PenStyle.DOT;
					break;
				case 3:
					penStyle = PenStyle.DASH_DOT;
					break;
				case 5:
					penStyle = PenStyle.NONE;
					break;
				case 4:
					penStyle = PenStyle.DASH_DOT_DOT;
					break;
				default:
					ErrorLog.warn(PainterState.MESSAGES[2]);
					penStyle = PenStyle.SOLID;
					break;
			}

			LineJoin lineJoin;
			switch (joinType) {
				// Join code 3 and any unknown code log a warning and fall back to a round join;
				// code 4 is also round.
				case 0:
					lineJoin = LineJoin.ROUND;
					break;
				case 1:
					lineJoin = LineJoin.BEVEL;
					break;
				case 2:
					lineJoin = LineJoin.MITER;
					break;
				case 4:
					lineJoin = LineJoin.ROUND;
					break;
				default:
					ErrorLog.warn(PainterState.MESSAGES[0]);
					lineJoin = LineJoin.ROUND;
					break;
			}

			LineCap lineCap;
			switch (endType) {
				// End codes 2 and 3 both give a flat cap.
				case 0:
					lineCap = LineCap.ROUND;
					break;
				case 1:
					lineCap = LineCap.SQUARE;
					break;
				case 2:
					lineCap = LineCap.FLAT;
					break;
				case 3:
					lineCap = LineCap.FLAT;
					break;
				default:
					ErrorLog.warn(PainterState.MESSAGES[1]);
					lineCap = LineCap.FLAT;
					break;
			}

			// A zero or negative width becomes 1.
			if (width <= 0) {
				width = 1;
			}
			// no pen is created for an invisible style unless one already exists
			if (penStyle != PenStyle.NONE || state.pen != null) {
				// The pen is rebuilt only when its width, join, style or cap differs from the
				// current pen; the miter limit is not compared.
				if (state.pen == null || state.pen.getWidth() != width || state.pen.getJoin() != lineJoin || state.pen.getStyle() != penStyle || state.pen.getCap() != lineCap) {
					state.pen = createPen(width, penStyle, lineJoin, lineCap, (float) miterLimit);
				}
			}
			// Colour and anti-aliasing are applied on every call, even when the pen is kept.
			state.penColor = penColor;
			setAntiAlias(antiAlias);
		} catch (IOException e) {
			ErrorLog.log(PainterState.MESSAGES[3], e);
		} finally {
			StreamUtils.closeQuietly(is);
		}

		// The rectangle is decoded from its own array and filled with the accumulated state.
		RectData rect = new RectData(rectTab);
		fillRectangle(rect.x, rect.y, rect.getWidth(), rect.getHeight(), state);
	}

}
