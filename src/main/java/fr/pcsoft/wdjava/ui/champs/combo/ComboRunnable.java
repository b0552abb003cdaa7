package fr.pcsoft.wdjava.ui.champs.combo;

/**
 * Runnable qui appelle le traitement PCode de la ComboBox.
 */
final class ComboRunnable
		implements
		Runnable {
	final WDCombo combo;

	ComboRunnable( WDCombo combo ) {
		this.combo = combo;
	}

	@Override
	public final void run() {
		combo.appelPCode( 15 );
	}


}
