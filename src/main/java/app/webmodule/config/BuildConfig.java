package app.webmodule.config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torvenix.bamenshenqi.webmodule";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3905013;
  public static final String VERSION_NAME = "3.9.5.4";
  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.torvenix.bamenshenqi.webmodule";
}
