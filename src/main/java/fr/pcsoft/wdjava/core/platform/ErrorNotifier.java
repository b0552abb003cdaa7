package fr.pcsoft.wdjava.core.platform;

/**
 * Fin d'une tâche en erreur : son attente se termine et execute() lève l'erreur.
 */
final class ErrorNotifier implements Runnable {
	/**
	 * Held strongly, so the task stays reachable while this notifier waits to run.
	 */
	private final DeferredTask<?> task;

	ErrorNotifier(DeferredTask<?> task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.schedule();
	}
}
