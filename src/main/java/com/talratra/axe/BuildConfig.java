package com.talratra.axe;

public final class BuildConfig {
  public static final Boolean isDebug = false;
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.talratra.axe";
  public static final String HOST = "http://api.service.example/api/v1/";
}
