/*
 * Constants describing this module's build: its library package name, a release build type, an
 * empty flavor, a version code and name, and debug switched off.
 */
package app.account.config;

public final class AccountBuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.torvenix.bamenshenqi.accounttransaction";

  @Deprecated
  public static final String APPLICATION_ID = "com.torvenix.bamenshenqi.accounttransaction";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 3905013;

  public static final String VERSION_NAME = "3.9.5.4";

  public static final boolean DEBUG = false;
}
