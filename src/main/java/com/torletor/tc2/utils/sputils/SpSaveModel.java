/*
 * Wraps one stored value with its write time in epoch milliseconds (currentTime) and the number of
 * seconds it stays valid (saveTime); the empty constructor and setters let fastjson rebuild it
 * from JSON.
 */
package com.torletor.tc2.utils.sputils;

import java.io.Serializable;

public class SpSaveModel<T> implements Serializable {

    private int saveTime;

    private T value;

    private long currentTime;

    public SpSaveModel(){}

    public long getCurrentTime() {
        return currentTime;
    }

    public int getSaveTime() {
        return saveTime;
    }

    public T getValue() {
        return value;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setSaveTime(int saveTime) {
        this.saveTime = saveTime;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public SpSaveModel(int saveTime, T value, long currentTime){
        this.saveTime = saveTime;
        this.value = value;
        this.currentTime = currentTime;
    }
}
