package ads.tv.model;

/**
 * Literal values; editing one changes what every user refers to.
 */
public  final class ResourceIds {
  public static final int RESOURCE_ID_1 = 2131624009;

  public static final int RESOURCE_ID_2 = 2131624014;
}
