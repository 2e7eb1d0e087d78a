package com.accenture.bradeza.models.gigya;

import java.io.Serializable;

import unnamed.dtt;
import unnamed.dtu;

/**
 * JGigyaError modele is used to define attributes which are expected to be deserialized from JSON
 * into JAVA Object
 */
public class JGigyaError implements Serializable {

  /**
   * serialVersionUID
   */
  private static final long serialVersionUID = 304499999990852654L;

  /**
   * errorMessage
   */
  @dtt
  @dtu(value = "errorMessage")
  public String errorMessage;


  /**
   * errorCode
   */
  @dtt
  @dtu(value = "errorCode")
  public int errorCode;


  /**
   * errorDetails
   */
  @dtt
  @dtu(value = "errorDetails")
  public String errorDetails;

}
