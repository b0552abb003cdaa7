/*
 * Draws one row of a combo box drop-down list as a text view. setTextStyle stores the row text,
 * font, height and background color; onMeasure forces the row height to the stored value; onDraw
 * paints the stored background only when the row is neither selected nor pressed, so the selection
 * highlight stays visible.
 */
package fr.pcsoft.wdjava.ui.champs.combo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.champs.ListItem;
import fr.pcsoft.wdjava.ui.font.FontStyle;
import fr.pcsoft.wdjava.core.platform.TextHelper;
import fr.pcsoft.wdjava.ui.utils.Dimensions;
import fr.pcsoft.wdjava.ui.utils.ViewUtils;

/**
 * Élément de liste pour les ComboBox.
 */
final class ComboItemView extends TextView implements ListItem {

	final WDCombo combo;

	public ComboItemView( WDCombo combo, Context context ) {
		super( context );
		this.combo = combo;
		setPadding( Dimensions.leftPadding, 0, Dimensions.rightPadding, 0 );
		setBackgroundColor( Color.TRANSPARENT );
		ViewUtils.setTextOption( this, 1 );
	}

	@Override
	public final TextView asTextView() {
		return this;
	}

	@Override
	public final void setIndex( int line ) {
		index = line;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setTextStyle( String text, int textColor, int horizontalAlignment, int lineBackgroundColor, FontStyle font, int cellHeight ) {
		ViewUtils.setTextAttributes( this,
				textColor,
				horizontalAlignment,
				textColor );

		font.applyTo( this );
		height = cellHeight;
		TextHelper.setText( this, text );
		this.backgroundColor = lineBackgroundColor;
	}

	/**
	 * Default row height until setTextStyle supplies cellHeight, e.g. 48 until the first call.
	 */
	private int height = 48;
	private int backgroundColor = Color.WHITE;
	protected int index = -1;

	@Override
	protected final void onDraw( Canvas canvas ) {
		// Est-ce que l'item n'est pas selectionné ?
		if (!isSelected()
				&& !isPressed() ) {
			// Oui => Je prends la couleur de fond de cet item par défaut.
			canvas.drawColor( backgroundColor );
		}
			// Je dessine maintenant le label associé.
		super.onDraw( canvas );
	}

	@Override
	protected final void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
		super.onMeasure( widthMeasureSpec, heightMeasureSpec );
		// Keeps the width TextView measured but replaces the height, so the row's text never
		// changes its height.
		setMeasuredDimension( getMeasuredWidth(), height );
	}



}
