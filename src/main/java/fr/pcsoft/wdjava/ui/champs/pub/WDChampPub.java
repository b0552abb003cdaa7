package fr.pcsoft.wdjava.ui.champs.pub;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.AbsoluteLayout;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Champ bandeau publicitaire. La régie n'est pas appelée : le bandeau montre un emplacement de la taille standard
 * retenue, dans le cadre du champ.
 */
public abstract class WDChampPub extends WDObjet {
	/** Tailles standard des bandeaux, largeur et hauteur, de la plus petite à la plus grande. */
	public static final int[][] TAILLES_BANNIERE = {{320, 50}, {468, 60}, {320, 100}, {728, 90}, {300, 250}};

	private WDFenetre fenetre;
	private String nom = "";
	private long quid;
	private String checksum = "";
	private int type;
	private String bulle = "";
	private String note = "";
	private int etat;
	private int x, y, largeur, hauteur;
	private int largeurMin, hauteurMin;
	private int largeurMax = Integer.MAX_VALUE, hauteurMax = Integer.MAX_VALUE;
	private boolean visible = true;
	private int plan;
	private int altitude;
	private int[] ancrage = new int[6];
	private int[] tauxParallaxe = new int[2];
	private WDCadre cadre;
	private int tailleBanniere;

	/** Taille du bandeau : un indice de TAILLES_BANNIERE. */
	public abstract int getTailleBanniere();

	/** Indice de la plus grande taille standard qui tient dans <i>largeur</i> x <i>hauteur</i> (la plus petite sinon). */
	public int calculerTailleBanniere(int largeur, int hauteur) {
		// Starting at index 0 returns the smallest size when none fits.
		int retenue = 0;
		for (int i = 0; i < TAILLES_BANNIERE.length; i++) {
			int[] t = TAILLES_BANNIERE[i];
			int[] r = TAILLES_BANNIERE[retenue];
			// Sizes are chosen by area, not table order. Example: in 500 x 100, 320x50 (16000),
			// 468x60 (28080) and 320x100 (32000) fit, so index 2 is kept.
			if (t[0] <= largeur && t[1] <= hauteur && t[0] * t[1] > r[0] * r[1]) {
				retenue = i;
			}
		}
		return retenue;
	}

	/** Valeurs par défaut, avant les propriétés que le code généré donne. */
	public void initialiserObjet() {
		cadre = null;
		visible = true;
	}

	public void activerEcoute() {
	}

	/** Fin de l'initialisation : le bandeau prend sa taille standard. */
	public void terminerInitialisation() {
		// onDraw uses this stored index; it is read once, here.
		tailleBanniere = getTailleBanniere();
	}

	public void setFenetre(WDFenetre fenetre) {
		this.fenetre = fenetre;
		// Registers with the window so the window's creerVue adds this field; calling it twice
		// adds the field twice.
		fenetre.ajouterChamp(this);
	}

	public void setQuid(long quid) {
		this.quid = quid;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setBulle(String bulle) {
		this.bulle = bulle;
	}

	public void setNote(String note, String noteInterne) {
		this.note = note;
	}

	public void setEtatInitial(int etat) {
		this.etat = etat;
	}

	public void setPositionInitiale(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setTailleInitiale(int largeur, int hauteur) {
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	public void setTailleMin(int largeur, int hauteur) {
		largeurMin = largeur;
		hauteurMin = hauteur;
	}

	public void setTailleMax(int largeur, int hauteur) {
		largeurMax = largeur;
		hauteurMax = hauteur;
	}

	public void setVisibleInitial(boolean visible) {
		this.visible = visible;
	}

	public void setPlan(int plan) {
		this.plan = plan;
	}

	public void setAltitude(int altitude) {
		this.altitude = altitude;
	}

	public void setAncrageInitial(int type, int tauxX, int tauxLargeur, int tauxY, int tauxHauteur, int options) {
		ancrage = new int[]{type, tauxX, tauxLargeur, tauxY, tauxHauteur, options};
	}

	public void setTauxParallaxe(int tauxX, int tauxY) {
		tauxParallaxe = new int[]{tauxX, tauxY};
	}

	/** Cadre extérieur du champ et ses marges. */
	public void setCadreExterieur(WDCadre cadre, int gauche, int haut, int droite, int bas) {
		this.cadre = cadre;
	}

	/** Position et taille du champ dans sa fenêtre, bornées par ses tailles minimale et maximale. */
	public AbsoluteLayout.LayoutParams getLayoutParams() {
		// Min wins when min and max cross. Example: min 100, max 80, width 120 gives 100.
		int l = Math.max(largeurMin, Math.min(largeurMax, largeur));
		int h = Math.max(hauteurMin, Math.min(hauteurMax, hauteur));
		return new AbsoluteLayout.LayoutParams(l, h, x, y);
	}

	/** Vue du champ dans l'activité de sa fenêtre. */
	public View creerVue(Context context) {
		View vue = new VueBandeau(context);
		vue.setContentDescription(nom);
		vue.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		// Altitude is used as the elevation, in pixels.
		vue.setElevation(altitude);
		return vue;
	}

	/** Un champ n'est pas copié : sa copie est lui-même. */
	@Override
	public WDObjet getClone() {
		return this;
	}

	/** Bandeau : son cadre, puis l'emplacement de l'annonce à la taille standard, centré. */
	private class VueBandeau extends View {
		VueBandeau(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (cadre != null) {
				cadre.draw(canvas, this);
			}
			int[] taille = TAILLES_BANNIERE[tailleBanniere];
			// Centred: in a 400 x 80 view a 320 x 50 slot starts at (40, 15). A slot larger than
			// the view gets negative offsets and overflows on both sides.
			float gauche = (getWidth() - taille[0]) / 2f, haut = (getHeight() - taille[1]) / 2f;
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.LTGRAY);
			// The slot is inset by 2 px on each side.
			canvas.drawRect(gauche + 2, haut + 2, gauche + taille[0] - 2, haut + taille[1] - 2, paint);
			paint.setColor(Color.DKGRAY);
			paint.setTextAlign(Paint.Align.CENTER);
			// Text is half the slot height; lowering the baseline by a sixth of the height centres
			// it. A 50 px slot gives 25 px text, with the baseline 8.3 px below centre.
			paint.setTextSize(taille[1] / 2f);
			canvas.drawText("Ad", getWidth() / 2f, getHeight() / 2f + taille[1] / 6f, paint);
		}
	}
}
