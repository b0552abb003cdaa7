package fr.pcsoft.wdjava.ui.champs.jauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.color.ColorUtils;

final class JaugeView
		extends View {

	final WDJauge jauge;

	public JaugeView( WDJauge jauge, Context context ) {
		super( context );
		this.jauge = jauge;
	}

	public final void setPaintColor( int color ) {
		if (color == Color.TRANSPARENT) {
			paint = null;
		} else {
			if (paint == null) {
				paint = new Paint();
				paint.setStyle( Paint.Style.FILL );
			}
			paint.setColor( color );
		}
		invalidate();
	}

	Drawable drawable = null;
	Paint paint = null;

	@Override
	public final void draw( Canvas canvas ) {
		super.draw( canvas );

		int iValue = jauge.progressValue;
		if (jauge.animation != null
				&& jauge.animation.isRunning()) {
			iValue = jauge.animation.currentValue;
		}

		int iTop, iRight;
		if (jauge.isVertical()) {
			iRight = getWidth();
		} else {
			iRight = (int) ( (double) getWidth()
					* ( iValue - jauge.minProgress )
					/ Math.max( 1, jauge.maxProgress - jauge.minProgress ) );
		}

		if (jauge.isVertical()) {
			iTop = getHeight() - (int) ( (double) getHeight()
					* ( iValue - jauge.minProgress )
					/ Math.max( 1, jauge.maxProgress - jauge.minProgress ) );
		} else {
			iTop = 0;
		}

		int iBottom = getHeight();
		if (drawable != null) {
			drawable.setBounds( 0,
					iTop,
					iRight,
					iBottom );
			drawable.draw( canvas );
		} else if (paint != null) {
			canvas.drawRect( 0,
					iTop,
					iRight,
					iBottom,
					paint );
		}
	}

	WDCadre frame = null;

	@Override
	protected final void onDraw( Canvas canvas ) {
		// Est-ce que le contrôle est doté d'un cadre ?
		if (frame != null) {
			// Oui => je dessine le cadre du contrôle.
			frame.draw( canvas, this );
		}
		super.onDraw( canvas );
	}

	@Override
	public final void setBackgroundColor( int color ) {
		// est-ce que l'objet est doté d'un cadre
		if (frame != null) {
			// Oui => je donne la nouvelle couleur au cadre.
			frame.setColor( color );
			invalidate();
			return;
		}
		Drawable drawable = getBackground();
		// Est-ce que le background possede une image ?
		if (drawable != null
				&& !( drawable instanceof ColorDrawable )) {
			// Oui => je ne change rien à son background.
			return;
		}
		if (ColorUtils.alpha( color ) == 0) {
			// Je mets le background de ce contrôle à null.
			setBackgroundDrawable( null );
		} else {
			// Je change la couleur du background de cet élément.
			super.setBackgroundColor( color );
		}
	}
}
