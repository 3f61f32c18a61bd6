/*
 * Holds the strings for one upload. They are set once in the constructor and read back by
 * UploadManager through getters.
 */
package com.torletor.tc2.upload;

public class UploadTask {
    private String title;
    private String taskId;
    private String videoPath;
    private String description;

    public String getCoverPath() {
        return coverPath;
    }

    private String coverPath;

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * The argument order is title, id, video, description, cover, which is not the order of the
     * fields.
     */
    public UploadTask(String title, String taskId, String videoPath, String description, String coverPath) {
        this.title = title;
        this.taskId = taskId;
        this.videoPath = videoPath;
        this.description=description;
        this.coverPath=coverPath;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setProgress(int progress) {
    }
}
