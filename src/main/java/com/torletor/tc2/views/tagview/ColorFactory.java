/*
 * Male and female tag color lists, six RGB hex strings each, without alpha or "#".
 */
package com.torletor.tc2.views.tagview;

/**
 * 标签颜色：六位十六进制 RGB，调用方在前面拼 "#FF" 得到不透明颜色
 */
public class ColorFactory {
    public static final String[] MALE_COLORS = {"4A90E2", "50B7C1", "5C6BC0", "42A5F5", "26A69A", "7E57C2"};
    public static final String[] FEMALE_COLORS = {"FF67AA", "FF8A80", "F06292", "BA68C8", "FFA726", "EF5350"};
}
