package com.brirorix.crosswords;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.brirorix.crosswords";
  public static final String BUILD_TYPE = "release";
  public static final String BASE64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
  public static final int VERSION_CODE = 90;
  public static final String VERSION_NAME = "4.1.7";
}
