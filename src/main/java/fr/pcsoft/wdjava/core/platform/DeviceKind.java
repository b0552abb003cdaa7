package fr.pcsoft.wdjava.core.platform;

/**
 * Appareils que le framework reconnaît à leur modèle, leur marque ou leur signature de produit.
 */
public enum DeviceKind {
	PRIMARY_MODEL, SECONDARY_MODEL, TERTIARY_MODEL, PRODUCT_SIGNATURE, BRANDED_MODEL, BRANDED_VARIANT_MODEL, OTHER_BRAND_MODEL
}
