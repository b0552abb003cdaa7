package fr.pcsoft.wdjava.data.source;

/**
 * Source de données.
 */
public interface DataSource {
}
