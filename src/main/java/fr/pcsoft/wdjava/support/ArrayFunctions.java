package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.resources.messages.MessageFormatter;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDAssociativeTableau;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableau;

public class ArrayFunctions {

	// Clefs de chiffrage des chaines.
	private final static char[] STRING_KEY = new char[]{0x6a, 0x37, 0x1d, 0x7e, 0x09};

	private final static String[] STRINGS = {decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ), decrypt( stringToChars( "" ) ),
			decrypt( stringToChars( "" ) )};

	/**
	 * Déchifre une chaine.
	 *
	 * @param chars
	 *            tableau des caractères à déchiffrer.
	 * @return la chaine déchiffrée.
	 */
	private static String decrypt(char[] chars) {
		char c;
		for (int i = 0, max = chars.length; i < max; i++) {
			c = chars[i];
			chars[i] = (char) (c ^ STRING_KEY[i % STRING_KEY.length]);
		}
		return new String( chars ).intern();
	}

	/**
	 * Transforme une chaine en tableau de caractères.
	 *
	 * @param s
	 *            chaine à transformer.
	 * @return tableau de caractères.
	 */
	private static char[] stringToChars(String s) {
		char[] cs = s.toCharArray();
		if( cs.length == 1 ) {
			// Cas particulier d'une chaine qui se réduit en un seul caractère.
			cs[0] = (char) (cs[0] ^ STRING_KEY[STRING_KEY.length - 1]);
		}
		return cs;
	}

	private static final <T extends WDTableau> T checkTableau(WDObjet objet, Class<T> classe, boolean bContenuDemande) {
		T tableau = null;
		if( objet != null ) {
			tableau = objet.checkType( classe );
		}
		if( tableau != null ) {
			if( bContenuDemande && !tableau.isValid() ) {
				WDErreurManager.throwError( MessageFormatter.getMessage( STRINGS[3], new String[0] ) );
			}
		} else {
			WDErreurManager.throwError( new String[]{} );
		}
		return tableau;
	}

	public final static void VideTableauInterne(WDObjet objet) {
		WDContexte contexte = ContextManager.enterContext( STRINGS[24] );
		try {
			WDCollection tableau = null;
			if( objet != null ) {
				tableau = objet.checkType( WDCollection.class );
			}
			if( tableau != null ) {
				if( !tableau.isValid() ) {
					WDErreurManager.throwError( MessageFormatter.getMessage( STRINGS[3], new String[0] ) );
				}
			} else {
				WDErreurManager.throwError( new String[]{} );
			}

			tableau.clear();
		} finally {
			contexte.release();
		}
	}

	/**
	 * ajouter une ligne associative dans le tableau spécifié
	 *
	 * @param wdCleAssociative
	 * @param wdTableauAssociatif
	 */
	public static void AjouteLigne(WDObjet wdCleAssociative, WDObjet wdTableauAssociatif) {
		AjouteLigne( wdCleAssociative, wdTableauAssociatif, "" ); //$NON-NLS-1$
	}

	/**
	 * ajouter une ligne associative dans le tableau spécifié
	 *
	 * @param wdCleAssociative
	 * @param wdTableauAssociatif
	 * @param wdJetonSeparation
	 */
	public static void AjouteLigne(WDObjet wdCleAssociative, WDObjet wdTableauAssociatif, String wdJetonSeparation) {
		AjouteLigne( wdCleAssociative, wdTableauAssociatif, STRINGS[11], wdJetonSeparation );
	}

	/**
	 * ajouter une ligne associative dans le tableau spécifié
	 *
	 * @param wdCleAssociative
	 * @param wdTableauAssociatif
	 * @param wdMeta
	 * @param wdJetonSeparation
	 */
	public static void AjouteLigne(WDObjet wdCleAssociative, WDObjet wdTableauAssociatif, String wdMeta, String wdJetonSeparation) {
		WDContexte contexte = ContextManager.enterContext( STRINGS[4] );
		try {
			checkTableau( wdTableauAssociatif, WDAssociativeTableau.class, true ).ajouteLigne( wdCleAssociative.getString(), wdMeta, wdJetonSeparation );
		} finally {
			contexte.release();
		}
	}

	/**
	 * Obtenir le nombre d occurrence d un tableau
	 *
	 * @param wdTableauAssociatif
	 * @return WDEntier4
	 */
	public static WDEntier4 tableauOccurrence(WDObjet wdTableauAssociatif) {
		WDContexte contexte = ContextManager.enterContext( STRINGS[18] );
		try {
			WDEntier4 wdResultat;

			WDCollection tableau = wdTableauAssociatif.checkType( WDCollection.class );
			if( tableau == null || tableau instanceof WDTableau ) {
				tableau = checkTableau( wdTableauAssociatif, WDTableau.class, false );
				wdResultat = new WDEntier4( ((WDTableau) tableau).getOccurrenceCount() );
			} else {
				wdResultat = new WDEntier4( tableau.getElementCount() );
			}

			return wdResultat;
		} finally {
			contexte.release();
		}
	}

	/**
	 * Mélange les éléments d'un tableau à une dimension (générateur de {@link RandomFunctions}).
	 *
	 * @param wdTableau tableau à mélanger
	 */
	public static void tableauMelange(WDObjet wdTableau) {
		WDContexte contexte = ContextManager.enterContext( "TableauMelange" );
		try {
			WDTableau tableau = checkTableau( wdTableau, WDTableau.class, true );
			for (int i = tableau.getOccurrenceCount(); i > 1; i--) {
				WDObjet dernier = tableau.get( new WDEntier4( i ) );
				WDObjet tire = tableau.get( new WDEntier4( RandomFunctions.generateur.nextInt( i ) + 1 ) );
				WDObjet valeur = dernier.getClone();
				dernier.setValeur( tire );
				tire.setValeur( valeur );
			}
		} finally {
			contexte.release();
		}
	}

	/**
	 * Remplit un tableau à deux dimensions avec un texte : une ligne par ligne du texte (fin de ligne CR LF), une
	 * colonne par tabulation. Le tableau prend la taille du texte.
	 *
	 * @param wdTexte texte à découper
	 * @param wdTableau tableau à remplir
	 */
	public static void chaineVersTableau(WDObjet wdTexte, WDObjet wdTableau) {
		WDContexte contexte = ContextManager.enterContext( "ChaineVersTableau" );
		try {
			WDTableau tableau = checkTableau( wdTableau, WDTableau.class, true );
			String texte = wdTexte.getString();
			if( texte.endsWith( "\r\n" ) ) {
				texte = texte.substring( 0, texte.length() - 2 );
			}
			String[] lignes = texte.isEmpty() ? new String[0] : texte.split( "\r\n", -1 );
			int colonnes = 0;
			for (String ligne : lignes) {
				colonnes = Math.max( colonnes, ligne.split( "\t", -1 ).length );
			}
			tableau.redimensionner( 0, 0 );
			tableau.redimensionner( lignes.length, colonnes );
			for (int l = 0; l < lignes.length; l++) {
				String[] cellules = lignes[l].split( "\t", -1 );
				for (int c = 0; c < cellules.length; c++) {
					tableau.get( new WDEntier4( l + 1 ), c + 1 ).setValeur( cellules[c] );
				}
			}
		} finally {
			contexte.release();
		}
	}

}
