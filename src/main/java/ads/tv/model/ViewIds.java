package ads.tv.model;

/**
 * Literal values; each user depends on the exact number, so keep them unchanged.
 */
public  final class ViewIds {
  public static final int VIEW_ID_1 = 2131427752;

  public static final int VIEW_ID_2 = 2131428553;

  public static final int VIEW_ID_3 = 2131428554;

  public static final int VIEW_ID_4 = 2131428555;

  public static final int VIEW_ID_5 = 2131428565;

  public static final int VIEW_ID_6 = 2131427748;

  public static final int VIEW_ID_7 = 2131427749;
}
