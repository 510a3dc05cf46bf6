package com.android.game;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.android.game";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String CHANNEL = "all";
  public static final String FLAVOR_SUFFIX = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.52";
  public static final String RELEASE_VERSION = "1.0.52";
  public static final int RELEASE_VERSION_CODE = 1;
  public static final String BUILD_TIME = "";
  
  public static final String TAG_PREFIX = "saint-max-";
}
