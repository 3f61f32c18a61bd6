/*
 * Serializable record of three private String fields with plain getters and setters.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class UseDetail implements Serializable {

  /**
   * coinStr and createTime are Strings, so neither is parsed, summed or compared as a number or
   * time here.
   */
  private String coinStr;
  private String content;
  private String createTime;
  
  public String getCoinStr() {
    return coinStr;
  }
  
  public String getContent() {
    return content;
  }
  
  public String getCreateTime() {
    return createTime;
  }
  
  public void setCoinStr(String coinStr) {
    this.coinStr = coinStr;
  }
  
  public void setContent(String content) {
    this.content = content;
  }
  
  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }
}
