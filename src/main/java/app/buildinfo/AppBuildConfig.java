/*
 * Build constants for the application itself: its id, a release build type, its flavor, a version
 * code and name, and debug switched off.
 */
package app.buildinfo;

public final class AppBuildConfig {
  public static final String APPLICATION_ID = "com.brimeria.hongguo";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "hgbamen";

  public static final int VERSION_CODE = 3905013;

  public static final String VERSION_NAME = "3.9.5.4";

  public static final boolean DEBUG = false;
}
