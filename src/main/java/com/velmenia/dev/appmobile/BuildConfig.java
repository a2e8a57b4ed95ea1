package com.velmenia.dev.appmobile;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.velmenia.dev.appmobile";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "dev";

  public static final int VERSION_CODE = 6059000;

  public static final String VERSION_NAME = "6.59.0.0";

  public static final String ENV = "dev";

  public static final String API_URL = "https://api.dev.vendor.example";

  public static final String API_V2_URL = "https://nav-api.dev.vendor.example";

  public static final Boolean API_V2_ENABLED = false;

  public static final String LIVE_URL = "wss://live.dev.vendor.example";
}
