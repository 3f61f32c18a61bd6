/*
 * Stand-in for SuspensionIndexBar (mcxtzhang, not served by any registry): the base of a list item
 * indexed by the first letter of its target text's pinyin. IndexBar fills in the pinyin and the
 * tag (A to Z, or # for anything else); the tag is also the item's group title.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

public abstract class BaseIndexPinyinBean implements ISuspensionInterface {
    private String baseIndexTag;
    private String baseIndexPinyin;

    public abstract String getTarget();

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }
}
