/*
 * Holds compile-time build constants: a false debug flag, the application id, the build type, the
 * version code and name, and a provider authority string. Because they are static final, their
 * values are inlined into any class that reads them.
 */
package app.config;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;

  // 应用包名
  public static final String APPLICATION_ID = "com.nn.accelerator.overseas";

  // release or debug
  public static final String BUILD_TYPE = "release";

  // versionCode
  public static final int VERSION_CODE = 15;

  // versionName
  public static final String VERSION_NAME = "1.0.3";

  public static final String FILE_PROVIDER_AUTHORITY = "com.nn.accelerator.overseas.fileProvider";
}
