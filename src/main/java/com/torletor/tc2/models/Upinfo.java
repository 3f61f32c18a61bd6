/*
 * Holds update details in private fields with plain getters and setters and no checks.
 */
package com.torletor.tc2.models;

public class Upinfo {
  /**
   * forceUp and update are ints that default to 0, so a record whose setters were never called
   * reads as 0 for both.
   */
  private int     forceUp;
  private String  remark;
  private int     update;
  private String  updateUrl;
  
  public int getForceUp() {
    return forceUp;
  }
  
  public String getRemark() {
    return remark;
  }
  
  public int getUpdate() {
    return update;
  }
  
  public String getUpdateUrl() {
    return updateUrl;
  }
  
  public void setForceUp(int forceUp) {
    this.forceUp = forceUp;
  }
  
  public void setRemark(String remark) {
    this.remark = remark;
  }
  
  public void setUpdate(int update) {
    this.update = update;
  }
  
  public void setUpdateUrl(String updateUrl) {
    this.updateUrl = updateUrl;
  }
  
}
