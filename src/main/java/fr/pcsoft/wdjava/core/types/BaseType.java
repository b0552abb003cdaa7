package fr.pcsoft.wdjava.core.types;

/**
 * Base des types du framework.
 */
public abstract class BaseType {
}
