/*
 * Holds one download task's row: its key and id, source URL and target path, progress counters,
 * state, and sixteen caller-owned strings. A creation time and a speed record hang off each object
 * as fixed instances. The engine moves the state through the STATE_* numbers, updates haveRead and
 * fileSize while reading, and feeds SpeedInfo at each progress step. The store reads and writes
 * these fields to persist the row.
 */
package com.brivivia.framework.download.core;

import java.util.Date;

/**
 * One download task: a row of the caller's Download table. Ext1..Ext16 are the caller's own fields
 * (the app keeps appId, appName, packageName, versionCode... there).
 */
public class DownloadFile {
    /**
     * These numbers are what a store writes to the row's state column, so renumbering them changes
     * how rows already saved are read back.
     */
    public static final int STATE_WAITING = 1;
    public static final int STATE_DOWNLOADING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_DONE = 5;
    public static final int STATE_FAILED = 6;

    /**
     * Given by the store's insertTask when a new task is first saved.
     */
    private long id;
    /**
     * Identifies the task everywhere: the binder's maps, deleteTask, and the "key = ?" selection
     * of progress writes.
     */
    private String key;
    private String resUrl;
    private String filePath;
    private String fileName;
    /**
     * Stays 0 while the length is unknown, and progress then reads as 0 percent.
     */
    private long fileSize;
    /**
     * Bytes written to the target so far; when resuming, the handler resets it to the partial
     * file's length.
     */
    private long haveRead;
    private String mimeType;
    private int state;
    private int classId;
    private int isDelete;
    /**
     * Final, so a fresh object carries its construction time until a store overwrites it through
     * the Date itself.
     */
    private final Date createTime = new Date();
    /**
     * Belongs to this object only, so the figures start over for each row loaded from the store.
     */
    private final SpeedInfo speedInfo = new SpeedInfo();
    /**
     * Free strings for the caller; the engine neither reads nor writes them.
     */
    private String ext1;
    private String ext2;
    private String ext3;
    private String ext4;
    private String ext5;
    private String ext6;
    private String ext7;
    private String ext8;
    private String ext9;
    private String ext10;
    private String ext11;
    private String ext12;
    private String ext13;
    private String ext14;
    private String ext15;
    private String ext16;

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getKey() { return key; }

    public void setKey(String key) { this.key = key; }

    public String getResUrl() { return resUrl; }

    public void setResUrl(String resUrl) { this.resUrl = resUrl; }

    public String getFilePath() { return filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public long getFileSize() { return fileSize; }

    public void setFileSize(long fileSize) { this.fileSize = fileSize; }

    public long getHaveRead() { return haveRead; }

    public void setHaveRead(long haveRead) { this.haveRead = haveRead; }

    public String getMimeType() { return mimeType; }

    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    public int getState() { return state; }

    public void setState(int state) { this.state = state; }

    public int getClassId() { return classId; }

    public void setClassId(int classId) { this.classId = classId; }

    public int getIsDelete() { return isDelete; }

    public void setIsDelete(int isDelete) { this.isDelete = isDelete; }

    public String getExt1() { return ext1; }

    public void setExt1(String ext1) { this.ext1 = ext1; }

    public String getExt2() { return ext2; }

    public void setExt2(String ext2) { this.ext2 = ext2; }

    public String getExt3() { return ext3; }

    public void setExt3(String ext3) { this.ext3 = ext3; }

    public String getExt4() { return ext4; }

    public void setExt4(String ext4) { this.ext4 = ext4; }

    public String getExt5() { return ext5; }

    public void setExt5(String ext5) { this.ext5 = ext5; }

    public String getExt6() { return ext6; }

    public void setExt6(String ext6) { this.ext6 = ext6; }

    public String getExt7() { return ext7; }

    public void setExt7(String ext7) { this.ext7 = ext7; }

    public String getExt8() { return ext8; }

    public void setExt8(String ext8) { this.ext8 = ext8; }

    public String getExt9() { return ext9; }

    public void setExt9(String ext9) { this.ext9 = ext9; }

    public String getExt10() { return ext10; }

    public void setExt10(String ext10) { this.ext10 = ext10; }

    public String getExt11() { return ext11; }

    public void setExt11(String ext11) { this.ext11 = ext11; }

    public String getExt12() { return ext12; }

    public void setExt12(String ext12) { this.ext12 = ext12; }

    public String getExt13() { return ext13; }

    public void setExt13(String ext13) { this.ext13 = ext13; }

    public String getExt14() { return ext14; }

    public void setExt14(String ext14) { this.ext14 = ext14; }

    public String getExt15() { return ext15; }

    public void setExt15(String ext15) { this.ext15 = ext15; }

    public String getExt16() { return ext16; }

    public void setExt16(String ext16) { this.ext16 = ext16; }

    /** Never null: a store sets a loaded row's time with getCreateTime().setTime(millis). */
    public Date getCreateTime() { return createTime; }

    public SpeedInfo getSpeedInfo() { return speedInfo; }

    /** Measured while the task downloads; not stored. */
    public static class SpeedInfo {
        /**
         * Whole kilobytes per second, truncated.
         */
        private int speed;
        private long downloadTime;

        /** KB per second over the last progress step. */
        public int getSpeed() { return speed; }

        /** Milliseconds spent downloading so far in this process. */
        public long getDownloadTime() { return downloadTime; }

        /** Called by the engine after {@code bytes} more arrived in {@code millis}. */
        public void update(long bytes, long millis) {
            // 512000 bytes in 500 ms give 512000 × 1000 / 1024 / 500 = 1000 KB/s. Multiplying
            // before dividing keeps integer precision, and a zero interval keeps the previous
            // speed instead of dividing by zero.
            speed = millis > 0 ? (int) (bytes * 1000 / 1024 / millis) : speed;
            // Sums the intervals of every progress step this object has seen.
            downloadTime += millis;
        }
    }
}
