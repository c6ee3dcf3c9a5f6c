/*
 * Holds seven fixed int view-id constants named for the why-this-ad root, image, close and text
 * views and for the error-message root, close and text views.
 */
package ads.tv.model;

public  final class ViewIds {
  public static final int WHY_THIS_AD_ROOT = 2131427752;

  public static final int WHY_THIS_AD_IMAGE = 2131428553;

  public static final int WHY_THIS_AD_CLOSE = 2131428554;

  public static final int WHY_THIS_AD_TEXT = 2131428555;

  public static final int ERROR_MESSAGE_ROOT = 2131428565;

  public static final int ERROR_MESSAGE_CLOSE = 2131427748;

  public static final int ERROR_MESSAGE_TEXT = 2131427749;
}
