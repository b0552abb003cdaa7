package fr.pcsoft.wdjava.ui.champs;

import android.widget.BaseAdapter;

/**
 * Adaptateur des lignes d'un champ liste à sa vue ; les vues des lignes sont celles du champ <i>owner</i>.
 */
public abstract class ChampListAdapter extends BaseAdapter {
	/** Champ dont l'adaptateur montre les lignes. */
	public ListControl owner;

	protected ChampListAdapter(ListControl owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// Read from the owner each time, so the count follows its current lines.
		return owner.getModelItemCount();
	}

	@Override
	public Object getItem(int position) {
		return owner.getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when lines are inserted or removed.
		return position;
	}
}
