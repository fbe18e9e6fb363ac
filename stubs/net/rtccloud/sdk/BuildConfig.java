// Stand-in for the RTCC video SDK's generated BuildConfig (the fields Info reads).
package net.rtccloud.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "net.rtccloud.sdk";
  public static final String VERSION_NAME = "0.0.0";
  public static final String VERSION_MUCL = "0";
  public static final String GIT_SHA = "0000000";
  public static final String BUILD_DATE = "1970-01-01 00:00:00 UTC";
}
