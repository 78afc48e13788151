/*
 * Record of one download: file name, icon, total size, progress so far and state. Only progress
 * and state have setters; the other fields keep their constructed values.
 */
package com.talvedor.sdk.download.aria.core.download;

/**
 * One download task. State 1 is complete, 4 running, 0 failed; others are stopped or waiting.
 */
public class DownloadEntity {
    /**
     * The only state with a named constant; isDownloadComplete compares against it.
     */
    public static final int STATE_COMPLETE = 1;

    private String fileName;
    private String apkImg;
    private long fileSize;
    private long currentProgress;
    private int state;

    public DownloadEntity(String fileName, String apkImg, long fileSize, long currentProgress, int state) {
        this.fileName = fileName;
        this.apkImg = apkImg;
        this.fileSize = fileSize;
        this.currentProgress = currentProgress;
        this.state = state;
    }

    public String getFileName() {
        return fileName;
    }

    public String getApkImg() {
        return apkImg;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * True only for state 1, so a running (4) or failed (0) task gives false.
     */
    public boolean isDownloadComplete() {
        return state == STATE_COMPLETE;
    }
}
