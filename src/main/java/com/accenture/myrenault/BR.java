package com.accenture.myrenault;

/**
 * The binding variable and bindable property ids, as the data-binding processor numbers them:
 * 0 is _all, the others follow in alphabetical order.
 */
public class BR {
  public static final int _all = 0;

  public static final int code = 1;

  public static final int data = 2;

  public static final int eligibilityDescription = 3;

  public static final int endDate = 4;

  public static final int id = 5;

  public static final int item = 6;

  public static final int label = 7;

  public static final int legalDescription = 8;

  public static final int marketingDescription = 9;

  public static final int pictureDetail = 10;

  public static final int pictureGen = 11;

  public static final int startDate = 12;

  public static final int type = 13;

  public static final int wording = 14;
}
