/*
 * Declares an empty public class with no members.
 */
package fr.pcsoft.wdjava.support;

public class ObjectApi {}
