/*
 * Compile-time build constants for the localdb module: a release, non-debug build with no flavor,
 * plus its application id and version code and name.
 */
package app.localdb;

public final class LocalDbBuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final String APPLICATION_ID = "com.torvenix.bamenshenqi.localdblib";

  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.torvenix.bamenshenqi.localdblib";

  public static final int VERSION_CODE = 3905013;

  public static final String VERSION_NAME = "3.9.5.4";
}
