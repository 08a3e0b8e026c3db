/*
 * Compile-time build constants for the usercenter module: a release, non-debug build with no
 * flavor, plus its application id and version code and name.
 */
package app.usercenter;

public final class UserCenterBuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final String APPLICATION_ID = "com.torvenix.bamenshenqi.usercenter";

  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.torvenix.bamenshenqi.usercenter";

  public static final int VERSION_CODE = 3905013;

  public static final String VERSION_NAME = "3.9.5.4";
}
