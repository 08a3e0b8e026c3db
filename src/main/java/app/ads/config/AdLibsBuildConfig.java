/*
 * Build constants for this module: library package name, release build type, empty flavor, version
 * code and name, and debug switched off.
 */
package app.ads.config;

public final class AdLibsBuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.torvenix.bamenshenqi.adlibs";

  @Deprecated
  public static final String APPLICATION_ID = "com.torvenix.bamenshenqi.adlibs";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 3905013;

  public static final String VERSION_NAME = "3.9.5.4";

  public static final boolean DEBUG = false;
}
