package com.valrirex.nas;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valrirex.nas";
  public static final String BUILD_TYPE = "release";
  public static final Boolean BuildTypes_DEBUG = false;
  public static final String BASE_Business_API = "http://api.example";
  public static final String BUILD_COUNTRY = "CHINA";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "1.3.9";
}
