/*
 * Holds one task with its award and progress values, exposed through getters and setters that do
 * no checks.
 */
package com.torletor.tc2.models;

public class Task {
  /**
   * The fields have no access modifier, so other classes in this package can read and write them
   * without the accessors; amount is a String and is never treated as a number here.
   */
  String  amount;
  String  awardIcon;
  String  awardName;
  /**
   * continuous and status are ints that start at 0, and no range is enforced.
   */
  int     continuous;
  int     status;
  String  taskEvent;
  String  taskIcon;
  String  taskName;

  public String getAmount() {
    return amount;
  }

  public String getAwardIcon() {
    return awardIcon;
  }

  public String getAwardName() {
    return awardName;
  }

  public int getContinuous() {
    return continuous;
  }

  public int getStatus() {
    return status;
  }

  public String getTaskEvent() {
    return taskEvent;
  }

  public String getTaskIcon() {
    return taskIcon;
  }

  public String getTaskName() {
    return taskName;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setAwardIcon(String awardIcon) {
    this.awardIcon = awardIcon;
  }

  public void setAwardName(String awardName) {
    this.awardName = awardName;
  }

  public void setContinuous(int continuous) {
    this.continuous = continuous;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTaskEvent(String taskEvent) {
    this.taskEvent = taskEvent;
  }

  public void setTaskIcon(String taskIcon) {
    this.taskIcon = taskIcon;
  }

  public void setTaskName(String taskName) {
    this.taskName = taskName;
  }
}
