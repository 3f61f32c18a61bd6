/*
 * Bundles three task lists, each starting as an empty ArrayList, so getters do not return null
 * unless a setter stored null.
 */
package com.torletor.tc2.models;

import java.util.ArrayList;
import java.util.List;

public class TaskGroup {
  private List<Task> dayTaskList  = new ArrayList<>();//日常任务
  private List<Task> onceTaskList = new ArrayList<>();//一次性任务
  private List<Task> weekTaskList = new ArrayList<>();//周任务
  
  public List<Task> getDayTaskList() {
    return dayTaskList;
  }
  
  public List<Task> getOnceTaskList() {
    return onceTaskList;
  }
  
  public List<Task> getWeekTaskList() {
    return weekTaskList;
  }
  
  /**
   * Stores the given list reference itself: later changes the caller makes to that list show here,
   * and getters hand back the live list.
   */
  public void setDayTaskList(List<Task> dayTaskList) {
    this.dayTaskList = dayTaskList;
  }
  
  public void setOnceTaskList(List<Task> onceTaskList) {
    this.onceTaskList = onceTaskList;
  }
  
  public void setWeekTaskList(List<Task> weekTaskList) {
    this.weekTaskList = weekTaskList;
  }
}
