package com.accenture.bradeza.models.gigya;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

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
  @Expose
  @SerializedName(value = "errorMessage")
  public String errorMessage;


  /**
   * errorCode
   */
  @Expose
  @SerializedName(value = "errorCode")
  public int errorCode;


  /**
   * errorDetails
   */
  @Expose
  @SerializedName(value = "errorDetails")
  public String errorDetails;

}
