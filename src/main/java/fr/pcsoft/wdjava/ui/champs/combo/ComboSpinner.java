package fr.pcsoft.wdjava.ui.champs.combo;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import fr.pcsoft.wdjava.ui.cadre.ModernFrame;
import fr.pcsoft.wdjava.ui.champs.ChampListAdapter;
import fr.pcsoft.wdjava.ui.utils.DrawUtils;

final class ComboSpinner
		extends Spinner {

	final WDCombo combo;

	ComboSpinner( WDCombo combo, Context context ) {
		super( context, Spinner.MODE_DROPDOWN );
		this.combo = combo;
	}

	@Override
	protected final void dispatchDraw( Canvas canvas ) {
		// Est ce que notre spinner possede un cadre (nouvelle version) ?
		boolean bNewSpinner = combo.buttonFrame != null;

		// Est-ce que le spinner est transparent ?
		if (getBackground() == null
				&& combo.frame != null ) {
			// Non => Je dessine le rectangle pour réserver l'emplacement.
			combo.frame.draw( canvas, this );
			if (combo.frame instanceof ModernFrame) {
				// Nouveau => je ne dessine pas le gestionnaire à flèche.
				bNewSpinner = false;
			}
		}
		super.dispatchDraw( canvas );
		if (bNewSpinner) {
			// Le Spinner contient un cadre => je dessine le gestionnaire de liste déroulante
			int iStart = 0, iHeight = getHeight(), iWidth = WDCombo.buttonWidth, iLeft = getWidth()-iWidth;

			// Est-ce qu'il y a un cadre au contrôle ?
			if (combo.frame != null) {
				// Oui => j'ajuste la position du gestionnaire en fonction de sa taille.
				int iOffset = combo.frame.getBorderSize();
				iLeft -= iOffset;
				iStart += iOffset;
				iHeight -= 2 * iOffset;
			}
			// je dessine le cadre du contrôle.
			combo.buttonFrame.drawAt( canvas, iLeft, iStart, iWidth, iHeight );

			// Je dessine maintenant la flèche de dessous
			int iSize = WDCombo.arrowSize;
			int iX = (int) ( iLeft + Math.ceil( ( iWidth - iSize ) / 2d ) );
			int iY = (int) ( iStart + Math.ceil( ( iHeight - iSize ) / 2d ) );
			if (combo.arrowPaint == null) {
				combo.arrowPaint = new Paint();
			}
			DrawUtils.drawArrow( canvas,
					iX,
					iY,
					iSize,
					combo.arrowColor,
					combo.arrowPaint );
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onClick( DialogInterface dialog, int which ) {
		super.onClick( dialog, which );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean performClick() {
		SpinnerAdapter adapter = getAdapter();
		if (combo.listSource != null
				&& adapter instanceof ChampListAdapter) {
			// Affectation de la combo à l'adapter.
			ChampListAdapter adapterListe = (ChampListAdapter) adapter;
			adapterListe.owner = combo;
		}
		return super.performClick();
	}
}
