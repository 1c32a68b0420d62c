package air.com.A888poker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.cardroom.example";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "target_82_en";
  public static final int VERSION_CODE = 7100274;
  public static final String VERSION_NAME = "";

  public static final boolean ENABLE_LOGGING = true;
  public static final boolean WEB_CONTENT_INSPECTION_ENABLED = false;
  public static final String targetName = "";
  public static final String[] allDeeplinkSchemas = { "launcher-cardroom.example","app.cardroom.example" };
  public static final boolean appStoreDistribution = false;
}
