/*
 * Single callback that passes a list of Photo objects together with an int index.
 */
package com.torletor.tc2.callbacks;

import com.torletor.tc2.models.Photo;

import java.util.List;

public interface PhotoSelectListener {
    void onPhotosSelected(List<Photo> paths, int descriptionIndex);
}
