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
	private PainterState painter = null;

	public WDPeintreJNI(int width, int height, int depth) {
		super(createSurface(width, height, depth), false);
	}

	private static CanvasSurface createSurface(int width, int height, int depth) {
		Bitmap mBitmap = Bitmap.createBitmap(width, height, depth == 32 ? Config.ARGB_8888 : Config.RGB_565);
		mBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);

		if (ApplicationManager.getInstance().isFlag(0)) {
			Canvas canvas = new Canvas(mBitmap);
			Paint pp = new Paint();
			pp.setColor(Color.TRANSPARENT);
			pp.setStyle(Paint.Style.FILL);
			canvas.drawRect(0, 0, mBitmap.getWidth(), mBitmap.getHeight(), pp);
		}

		Bitmap oBit = BitmapConverter.convert(mBitmap);

		return new CanvasSurface(new Canvas(oBit), oBit);
	}

	public final WDImageJNI createImage() {
		if (surface instanceof CanvasSurface) {
			return new WDImageJNI(new BitmapSource(((CanvasSurface) surface).bitmap));
		}
		return null;
	}

	public final void dispose() {
		super.release();
		if (painter != null) {
			painter.release();
			painter = null;
		}
	}

	public final void fillRect(byte[] idTab, byte[] penTab, byte[] rectTab) {
		if (painter == null) {
			painter = new PainterState();
		}

		PainterState pntr = painter;
		int hatchStyle = 5;

		LittleEndianInputStream is = null;

		try {
			is = new LittleEndianInputStream(idTab);
			int _op = is.readInt();
			int style = is.readInt();
			int color = is.readInt();
			ops:
			switch (_op) {
				case 0: // color
					pntr.setBrushColor(color, this);
					break;
				case 1: // hatch
					// an unknown hatch code leaves the brush unchanged
					switch (style) {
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
					pntr.brush = createHatchBrush(color, hatchStyle);
					break;
				default:
					ErrorLog.warn(PainterState.MESSAGES[4]);
					pntr.setBrushColor(color, this);
					break;
			}
		} catch (IOException e) {
			ErrorLog.log(PainterState.MESSAGES[5], e);
		} finally {
			StreamUtils.closeQuietly(is);
		}

		pntr = painter;
		is = null;
		try {
			is = new LittleEndianInputStream(penTab);
			int styleType = is.readInt();
			double width = Double.longBitsToDouble(is.readLong());
			int tp = is.readInt();
			boolean doIt = is.readInt() > 0;
			int joinType = is.readInt();
			int endType = is.readInt();
			double miterLimit = Double.longBitsToDouble(is.readLong());

			PenStyle brushType;
			switch (styleType) {
				case 0:
					brushType = PenStyle.SOLID;
					break;
				case 1:
					brushType = PenStyle.DASH;
					break;
				case 2:
					brushType = PenStyle.DOT;
					break;
				case 3:
					brushType = PenStyle.DASH_DOT;
					break;
				case 5:
					brushType = PenStyle.NONE;
					break;
				case 4:
					brushType = PenStyle.DASH_DOT_DOT;
					break;
				default:
					ErrorLog.warn(PainterState.MESSAGES[2]);
					brushType = PenStyle.SOLID;
					break;
			}

			LineJoin peinType;
			switch (joinType) {
				case 0:
					peinType = LineJoin.ROUND;
					break;
				case 1:
					peinType = LineJoin.BEVEL;
					break;
				case 2:
					peinType = LineJoin.MITER;
					break;
				case 4:
					peinType = LineJoin.ROUND;
					break;
				default:
					ErrorLog.warn(PainterState.MESSAGES[0]);
					peinType = LineJoin.ROUND;
					break;
			}

			LineCap endLine;
			switch (endType) {
				case 0:
					endLine = LineCap.ROUND;
					break;
				case 1:
					endLine = LineCap.SQUARE;
					break;
				case 2:
					endLine = LineCap.FLAT;
					break;
				case 3:
					endLine = LineCap.FLAT;
					break;
				default:
					ErrorLog.warn(PainterState.MESSAGES[1]);
					endLine = LineCap.FLAT;
					break;
			}

			if (width <= 0) {
				width = 1;
			}
			// no pen is created for an invisible style unless one already exists
			if (brushType != PenStyle.NONE || pntr.pen != null) {
				if (pntr.pen == null || pntr.pen.getWidth() != width || pntr.pen.getJoin() != peinType || pntr.pen.getStyle() != brushType || pntr.pen.getCap() != endLine) {
					pntr.pen = createPen(width, brushType, peinType, endLine, (float) miterLimit);
				}
			}
			pntr.penColor = tp;
			setAntiAlias(doIt);
		} catch (IOException e) {
			ErrorLog.log(PainterState.MESSAGES[3], e);
		} finally {
			StreamUtils.closeQuietly(is);
		}

		RectData rect = new RectData(rectTab);
		fillRectangle(rect.x, rect.y, rect.getWidth(), rect.getHeight(), painter);
	}

}
