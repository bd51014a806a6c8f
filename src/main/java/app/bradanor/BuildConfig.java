package app.bradanor;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "app.bradanor";

  public static final String BUILD_TYPE = "staging";

  public static final String VERSION_NAME = "4.15-1636-develop-b6beea5";

  public static final int VERSION_CODE = 4151636;

  public static final boolean BETA = true;

  public static final String API_ENDPOINT = "https://api.vendor.example";
}
