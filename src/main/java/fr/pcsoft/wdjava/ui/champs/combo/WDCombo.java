package fr.pcsoft.wdjava.ui.champs.combo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import fr.pcsoft.wdjava.thread.ThreadUtils;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.ChampListAdapter;
import fr.pcsoft.wdjava.ui.champs.WDChampListe;
import fr.pcsoft.wdjava.ui.font.FontStyle;

/**
 * Champ combo : une liste déroulante. Le choix d'une ligne exécute le code 15 du champ.
 */
public class WDCombo extends WDChampListe implements ComboBase, ComboControl {
	/** Largeur du bouton de déroulement et côté de sa flèche, en pixels. */
	static final int buttonWidth = 32;
	static final int arrowSize = 12;

	/** Cadre du champ et cadre de son bouton de déroulement ; null : sans cadre. */
	public WDCadre frame;
	public WDCadre buttonFrame;
	public int arrowColor = Color.BLACK;
	Paint arrowPaint;

	/** Style des lignes. */
	public int couleurTexte = Color.BLACK;
	public int cadrage = Gravity.START;
	public int couleurFondLigne = Color.WHITE;
	public FontStyle police = new FontStyle(Typeface.DEFAULT, 14);
	public int hauteurLigne = 48;

	/** Vue du champ : la liste déroulante de ses lignes. */
	public ComboSpinner creerVue(Context context) {
		ComboSpinner spinner = new ComboSpinner(this, context);
		if (frame != null) {
			// Removed so the default spinner background does not show under the field's frame.
			spinner.setBackground(null);
		}
		spinner.setAdapter(new ChampListAdapter(this) {
			@Override
			public View getView(int position, View vue, ViewGroup parent) {
				WDCombo combo = (WDCombo) owner;
				// A recycled view is reused only when it is a ComboItemView.
				ComboItemView ligne = vue instanceof ComboItemView ? (ComboItemView) vue : new ComboItemView(combo, parent.getContext());
				ligne.setIndex(position);
				// The style is read from the combo at each call, so changes show on the next
				// redraw.
				ligne.setTextStyle((String) getItem(position), combo.couleurTexte, combo.cadrage, combo.couleurFondLigne, combo.police, combo.hauteurLigne);
				return ligne;
			}
		});
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View vue, int position, long id) {
				// Posted rather than run inline, so the code runs after the selection callback has
				// returned.
				ThreadUtils.getMainHandler().post(new ComboRunnable(WDCombo.this));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		return spinner;
	}

	/** Exécute le code numéro <i>code</i> du champ : le code généré du champ redéfinit cette méthode. */
	protected void appelPCode(int code) {
	}
}
