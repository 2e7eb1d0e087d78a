package com.accenture.bradeza.models.gigya;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JGigyaLoginResult modele is used to define attributes which are expected to be deserialized from
 * JSON
 */
public class JGigyaLoginResult extends JGigya implements Serializable {

  /**
   * serialVersionUID
   */
  private static final long serialVersionUID = 3044888880852654L;

  /**
   * UID
   */
  @Expose
  @SerializedName(value = "REG_TOKEN")
  public String UID;

  /**
   * UIDSignature
   */
  @Expose
  @SerializedName(value = "UIDSignature")
  public String UIDSignature;

  /**
   * signatureTimestamp
   */
  @Expose
  @SerializedName(value = "signatureTimestamp")
  public String signatureTimestamp;

  /**
   * getUID
   */
  public String getUID() {
    // Returns the value read from the REG_TOKEN JSON key, since the UID field is mapped to that
    // name.
    return UID;
  }
}
