package fr.pcsoft.wdjava.ui.datemask;

/**
 * Partie d'un masque de date ou d'heure (année, mois, jour, heures...) : son type, sa longueur dans le texte saisi,
 * sa position dans la liste des parties du masque.
 */
final class MaskSegment {
	final int type;
	final int length;
	/**
	 * Not set by the constructor; stays 0 until the mask gives the segment its place.
	 */
	int position;

	MaskSegment(DateTimeMask masque, int type, int length) {
		this.type = type;
		this.length = length;
	}
}
