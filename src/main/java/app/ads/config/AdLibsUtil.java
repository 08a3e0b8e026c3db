/*
 * Declares the final class AdLibsUtil with no fields or methods.
 */
package app.ads.config;

public final class AdLibsUtil {

}
