package com.lanmezo.universal;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lanmezo.universal";
  public static final String VERSION_NAME = "7.0.9";
  public static final int VERSION_CODE = 70900;
  public static final String GIT_SHA = "fdded3cd";
  public static final String BUILD_DATE = "2024-04-15 12:10:13 UTC";
}
