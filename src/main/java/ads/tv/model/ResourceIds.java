/*
 * Holds two fixed int constants named for the why-this-ad and error-message fragments.
 */
package ads.tv.model;

public  final class ResourceIds {
  public static final int WHY_THIS_AD_FRAGMENT = 2131624009;

  public static final int ERROR_MESSAGE_FRAGMENT = 2131624014;
}
