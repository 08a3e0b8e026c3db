/*
 * Declares an empty final class with no fields or methods.
 */
package app.localdb;

public final class LocalDbHolder {}
