package com.accenture.bradeza.models.gigya;

import java.io.Serializable;

import unnamed.dtt;
import unnamed.dtu;

/**
 * JGigya modele is used to define attributes which are expected to be deserialized from JSON into
 * JAVA Object
 */
public class JGigya extends JGigyaError implements Serializable {

  /**
   * serialVersionUID
   */
  private static final long serialVersionUID = 304444499990852654L;

  /**
   * statusCode
   */
  @dtt
  @dtu(value = "statusCode")
  public int statusCode;

  /**
   * statusReason
   */
  @dtt
  @dtu(value = "statusReason")
  public String statusReason;

}
