/*
 * Empty interface whose class HomeSingleGameRepo hands to the layout Retrofit.
 */
package app.appcenter.api;

public interface ApiService {
}
