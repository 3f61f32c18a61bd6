/*
 * Two public String fields, both null until assigned, with no parsing.
 */
package com.torletor.tc2.models;

public class RewardModel {
    public String sumReward;
    public String userNum;
}
