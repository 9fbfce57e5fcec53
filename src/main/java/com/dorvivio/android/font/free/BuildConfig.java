package com.dorvivio.android.font.free;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorvivio.android.font.free.fifty17";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fifty17";
  public static final int VERSION_CODE = 40400;
  public static final String VERSION_NAME = "4.0.4";
}
