/*
 * Three private fields with getters and setters and no checks; the ints start at 0 and phone at
 * null until set.
 */
package com.torletor.tc2.models;

public class SignList {

  private int     currSign;
  private String  phone;
  private int     runingDay;
  
  public int getCurrSign() {
    return currSign;
  }
  
  public String getPhone() {
    return phone;
  }
  
  /**
   * The accessors keep the field's own spelling, getRuningDay and setRuningDay.
   */
  public int getRuningDay() {
    return runingDay;
  }
  
  public void setCurrSign(int currSign) {
    this.currSign = currSign;
  }
  
  public void setPhone(String phone) {
    this.phone = phone;
  }
  
  public void setRuningDay(int runingDay) {
    this.runingDay = runingDay;
  }
  
}
