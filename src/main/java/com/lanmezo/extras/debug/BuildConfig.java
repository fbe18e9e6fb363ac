package com.lanmezo.extras.debug;

public final class BuildConfig {
  public static final String BUILD_DATE = "2024-04-15 12:10:13 UTC";
  public static final String GIT_SHA = "fdded3cd";
  public static final String FLAVOR = "installed";
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.lanmezo.extras.debug";
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final int VERSION_MAJOR = 7;
  public static final int VERSION_MINOR = 0;
  public static final int VERSION_PATCH = 9;
  public static final int VERSION_BUILD = 0;
}
