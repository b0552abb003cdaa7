package fr.pcsoft.wdjava.ui.theme;

import android.app.Activity;

import fr.pcsoft.wdjava.core.version.ApiLevel;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.platform.DeviceUtils;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Classe statique qui applique le theme à une fènetre en cours de création
 *
 *
 */
public final class ThemeResolver {

	public static final String keyA = decodeString( toXorChars( "" ) );
	public static final String keyB = decodeString( toXorChars( "" ) );
	public static final String templatePrefix = decodeString( toXorChars( "" ) );

	private static final String[] keys = {
			decodeString( toXorChars( "" ) ),
			decodeString( toXorChars( "" ) ),
			decodeString( toXorChars( "" ) ),
			decodeString( toXorChars( "" ) )
	};

	private static String decodeString( char[] s ) {
		for (int i = 0, len = s.length; len > i; i++) {
			char c = s[i];
			int k;
			switch (i % 5) {
				case 0:
					k = 0x4A;
					break;
				case 1:
					k = 0x41;
					break;
				case 2:
					k = 0x49;
					break;
				case 3:
					k = 0x09;
					break;
				default:
					k = 0x04;
					break;
			}
			s[i] = (char) ( c ^ k );
		}
		return new String( s ).intern();
	}

	/**
	 * Methode qui change le theme d'une Activitée.
	 *
	 * @param activity L'activité à modifier
	 * @param window   la fènetre correspondant
	 */
	public static final void applyTheme( Activity activity, WDFenetre window ) {
		if (DeviceUtils.isSdkAtLeast( ApiLevel.HOLO )
				// Est-ce que le nom du gabarit commence par le préfixe (s'il y en a un) ?
				&& ( templatePrefix.isEmpty() || !window.getNomGabarit().toLowerCase().startsWith( templatePrefix ) )) {
			// Non => j'applique le theme adapté à cette fênetre

			int iStyleId = 0;

			final boolean bMaterialDesign = DeviceUtils.isSdkAtLeast( ApiLevel.MATERIAL ) &&
					WDProjet.getInstance().isActiveThemeMaterialDesign();
			if (!window.isThemeDark()) {
				if (window.isMaximisee()) {
					if (!window.isAvecActionBarExt()) {
						if (bMaterialDesign) {
							iStyleId = android.R.style.Theme_Material_Light_NoActionBar;
						} else {
							iStyleId = activity.getResources().getIdentifier( keys[1],
									keys[3],
									activity.getPackageName() );
						}
					}
					if (iStyleId == 0) {
						iStyleId = bMaterialDesign
								? ThemeIds.themeMaterialLight
								: android.R.style.Theme_Holo_Light;
					}
				} else {
					iStyleId = bMaterialDesign
							? android.R.style.Theme_Material_Light_Dialog
							: android.R.style.Theme_Holo_Light_Dialog;
				}
			} else {
				if (window.isMaximisee()) {
					if (!window.isAvecActionBarExt()) {
						if (bMaterialDesign) {
							iStyleId = android.R.style.Theme_Material_NoActionBar;
						} else {
							iStyleId = activity.getResources().getIdentifier( keys[2],
									keys[3],
									activity.getPackageName() );
						}
					}
					if (iStyleId == 0) {
						iStyleId = bMaterialDesign
								? ThemeIds.themeMaterial
								: android.R.style.Theme_Holo;
					}

				} else {
					iStyleId = bMaterialDesign
							? android.R.style.Theme_Material_Dialog
							: android.R.style.Theme_Holo_Dialog;
				}
			}
			if (iStyleId > 0) {
				activity.setTheme( iStyleId );
				window.setIdThemeActivity( iStyleId );
			}
		}
	}

	/**
	 * Methode qui retourne <code>true</code> si l'identifiant transmis est celui d'un theme
	 * Material.
	 *
	 * @param iStyleId l'id du Style
	 * @return <code>true</code> si le theme est un theme Material
	 */
	public static final boolean isMaterialThemeId( int iStyleId ) {
		return DeviceUtils.isSdkAtLeast( ApiLevel.MATERIAL )
				&& ( iStyleId == ThemeIds.themeMaterialLight
				|| iStyleId == android.R.style.Theme_Material_Light_Dialog
				|| iStyleId == android.R.style.Theme_Material_Light_NoActionBar
				|| iStyleId == ThemeIds.themeMaterial
				|| iStyleId == android.R.style.Theme_Material_Dialog
				|| iStyleId == android.R.style.Theme_Material_NoActionBar );
	}

	/**
	 * Methode qui retourne <code>true</code> si le nom transmis commence par
	 * le préfixe attendu.
	 *
	 * @param windowName, le nom de la Window
	 * @return <code>true</code> si le nom commence par le préfixe.
	 */
	public static final boolean startsWithPrefix( String windowName ) {

		if (windowName.startsWith( keys[0] )) {
			return true;
		}
		return false;
	}

	private static char[] toXorChars( String s ) {
		char[] xor = s.toCharArray();
		if (xor.length == 1) {
			xor[0] ^= 0x04;
		}
		return xor;
	}
}
