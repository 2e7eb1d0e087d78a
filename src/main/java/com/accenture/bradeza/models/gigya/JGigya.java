package com.accenture.bradeza.models.gigya;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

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
  @Expose
  @SerializedName(value = "statusCode")
  public int statusCode;

  /**
   * statusReason
   */
  @Expose
  @SerializedName(value = "statusReason")
  public String statusReason;

}
