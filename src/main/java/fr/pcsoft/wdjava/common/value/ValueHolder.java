package fr.pcsoft.wdjava.common.value;

/**
 * Valeur tenue par un objet et fournie par un Provider.
 */
public class ValueHolder {
}
