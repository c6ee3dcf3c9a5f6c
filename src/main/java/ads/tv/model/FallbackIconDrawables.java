package ads.tv.model;

/**
 * Literal values; editing one changes what every user of it refers to.
 */
public  final class FallbackIconDrawables {
  public static final int FALLBACK_ICON_1 = 2130837504;

  public static final int FALLBACK_ICON_2 = 2130837505;
}
