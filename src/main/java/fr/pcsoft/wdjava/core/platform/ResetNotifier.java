package fr.pcsoft.wdjava.core.platform;

/**
 * Reprise d'une tâche remise à zéro : elle est relancée.
 */
final class ResetNotifier implements Runnable {
	private final DeferredTask<?> task;

	ResetNotifier(DeferredTask<?> task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Runs the task on whichever thread runs this notifier.
		task.runTask();
	}
}
