/*
 * Holds two fixed int constants named for exit drawables.
 */
package ads.tv.model;

public  final class FallbackIconDrawables {
  public static final int WHY_THIS_AD_EXIT = 2130837504;

  public static final int ERROR_MESSAGE_EXIT = 2130837505;
}
