/*
 * Opens, closes and queries windows, with each public entry point entering a ContextManager
 * context and releasing it in finally. Names are resolved to windows through getWindow, which
 * calls UIUtils.findWindow. When closing with no name, the context's current window is used
 * instead. The synchronized static methods share one lock on the WindowApi class, and getState may
 * call setState while holding it, which reentrant monitors allow.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.exceptions.LookupException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowInterface;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowOpenMode;
import fr.pcsoft.wdjava.ui.utils.UIUtils;

public class WindowApi
{
	private static final String[] strings = {decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare(""))};

	public static WDObjet open(final WDObjet name)
	{
		return openWithParams(name,null);
	}

	public static synchronized WDObjet closeWithResult(final WDObjet name,final WDObjet result)
	{
		final WDContexte ctx = ContextManager.enterContext(strings[15],4);
		try {
			// Passing a null name closes the window that is current in this context.
			final WindowInterface fenetre = name!=null?getWindow(name,true):ctx.getCurrentWindow();

			// A null result leaves the window's returned value untouched, which is the path close
			// takes.
			if(result!=null) {
				fenetre.setValeurRenvoyee(result);
			}
			fenetre.ferme(true,true,null);
		}finally {
			ctx.release();
		}
		// Returns the given result unchanged, so close effectively yields null.
		return result;
	}

	public static synchronized WDObjet openWithParams(final WDObjet name,final WDObjet[] params)
	{
		final WDContexte ctx = ContextManager.enterContext(strings[3]);
		try {
			return WindowManager.ouvrirFenetre(name,WindowOpenMode.DEFAULT,params).getValeurRenvoyee();
		}finally {
			ctx.release();
		}
	}

	private static WindowInterface getWindow(final WDObjet name,final boolean generateError)
	{
		try {
			// generateError is passed straight through: getState looks up with false, while
			// closeWithResult and setState use true.
			return UIUtils.findWindow(name,true,generateError);
		}catch(final LookupException e) {
			// If raiseError returns instead of throwing, the method falls through and yields null.
			WDErreurManager.raiseError(new String[]{});
		}
		return null;
	}

	private static String decode(final char[] chars) {
		final int len = chars.length;
		for(int i=0;len>i;i++) {
			final char encodedChar = chars[i];
			int mask = 123;
			switch(i%5) {
				case 0 : mask = 73;break;
				case 1 : mask = 106;break;
				case 2 : mask = 21;break;
				case 3 : mask = 38;break;
			}
			chars[i] = (char) (encodedChar ^ mask);
		}

		return new String(chars).intern();
	}

	private static char[] prepare(final String str)
	{
		final char[] c = str.toCharArray();
		if(c.length==1) {
			c[0] ^= 123;
		}
		return c;
	}

	public static synchronized WDEntier4 setState(final WDObjet name,final WDObjet state)
	{
		final WDContexte ctx = ContextManager.enterContext(strings[19],4);
		try {
			final WindowInterface fenetre = getWindow(name,true);
			// The do/while(false) lets the break after afficherPremierPlan skip the numeric switch
			// when state equals the one-character string of code 1.
			do {
				if(state.opEgal(Character.toString((char)1))){
					fenetre.afficherPremierPlan();
					break;
				}

				// States 0, ETAT_ACTIF, 4 and 16384 first show a hidden window, 2048 sets state 0
				// and then raises the window, and 8 closes it. Any other value changes nothing but
				// is still reported.
				switch(state.getInt()) {
					case 0:
					case WDFenetre.ETAT_ACTIF:
					case 4:
						if(!((WDObjet) fenetre).getVisible().getBoolean()) {
							((WDObjet) fenetre).setVisible(true);
						}
						((WDObjet) fenetre).setEtat(state.getInt());
						break;
					case 2:
						((WDObjet) fenetre).setEtat(2);
						break;
					case 8:
						fenetre.ferme(true,true,null);
						break;
					case 16:
						((WDObjet) fenetre).setEtat(state.getInt());
						break;
					case 2048:
						((WDObjet) fenetre).setEtat(0);
						fenetre.afficherPremierPlan();
						break;
					case 16384:
						if(!((WDObjet) fenetre).getVisible().getBoolean()) {
							((WDObjet) fenetre).setVisible(true);
						}
						((WDObjet) fenetre).setEtat(state.getInt());
						break;
				}
			}while(false);

			// a window that is no longer open reports state 8
			if(!fenetre.estOuverte()) {
				return new WDEntier4(8);
			}
			return ((WDObjet) fenetre).getEtat();

		}finally {
			ctx.release();
		}
	}

	public static void close(final WDObjet name)
	{
		closeWithResult(name,null);
	}

	public static synchronized WDEntier4 getState(final WDObjet name)
	{
		final WDContexte ctx = ContextManager.enterContext(strings[19],4);
		try {
			// A name that is a window but no longer open skips both branches and reaches the final
			// return of 8.
			if(!name.isFenetre()||((WDFenetre)name).estOuverte()) {
				// An integer, or the one-character string of code 1, is handed to setState as the
				// state, with a new WDChaine as the window name.
				if(!name.isEntier()&&!name.opEgal(Character.toString((char)1))) {

					final WindowInterface fenetre;
					try{
						fenetre = getWindow(name,false);
					}catch(final WDException e) {
						return new WDEntier4(8);
					}
					if(!fenetre.estOuverte()) {
						return new WDEntier4(8);
					}

					return ((WDObjet) fenetre).getEtat();

				} else {
					return WindowApi.setState(new WDChaine(""),name);
				}
			}
		}finally {
			ctx.release();
		}

		return new WDEntier4(8);
	}


}
