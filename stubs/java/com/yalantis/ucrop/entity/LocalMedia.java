// Stand-in for the PictureSelector 1.x fork's bundled uCrop (not served by any registry): LocalMedia, a
// picked or listed picture or video.
package com.yalantis.ucrop.entity;

import java.io.Serializable;

/**
 * In this stub cutPath and isCut have no setters, so getCutPath always gives null and isCut false,
 * unlike the library's LocalMedia, which has setters for both.
 */
public class LocalMedia implements Serializable {
    private long id;
    private String path;
    private String compressPath;
    private String cutPath;
    private boolean compressed;
    private boolean isCut;
    private int type;
    private int position;
    private long duration;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isCut() {
        return isCut;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
