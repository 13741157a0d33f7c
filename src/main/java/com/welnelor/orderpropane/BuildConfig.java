package com.welnelor.orderpropane;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welnelor.orderpropane";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "orderpropane";
  public static final int VERSION_CODE = 58;
  public static final String VERSION_NAME = "1.1.0";
}
