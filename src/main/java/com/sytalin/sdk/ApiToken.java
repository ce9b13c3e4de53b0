/*
 * Holds an API token string together with the time it expires, and only stores and returns those
 * two values.
 */
package com.sytalin.sdk;

import java.util.Date;

public class ApiToken {

  private String token;
  private Date expirationTimestamp;

  public ApiToken(String token, Date expirationTimestamp) {
    this.token = token;
    this.expirationTimestamp = expirationTimestamp;
  }

  public Date getExpirationTimestamp() {
    return expirationTimestamp;
  }

  public String getToken() {
    return token;
  }

  /**
   * Needs a non-null expiration date, because it calls toString on it directly.
   */
  @Override
  public String toString() {
    return "ApiToken [Token=" + token + ", ExpirationTimestamp="
        + expirationTimestamp.toString() + "]";
  }

}
