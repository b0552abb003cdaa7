/*
 * Marker type: a DataBinding that UI controls can attach, with no added members.
 */
package fr.pcsoft.wdjava.ui.binding;

import fr.pcsoft.wdjava.core.binding.DataBinding;

public abstract interface Bindable<T> extends DataBinding<T> {
}
