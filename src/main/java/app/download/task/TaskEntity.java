/*
 * Mutable record of one download: its source url, its target filePath and fileName, how far it has
 * got as completedSize of totalSize, a numeric status, and paused and running flags. It is built
 * through the nested Builder, through the all-fields constructor, or through the empty constructor
 * followed by setters. The task id may be left empty, and getTaskId then derives one from the URL
 * and stores it.
 */
package app.download.task;

import android.text.TextUtils;

public class TaskEntity {

    public String taskId;

    public long totalSize;

    public long completedSize;

    public String url;

    public String filePath;

    public String fileName;

    public String groupName;

    /**
     * Copies each Builder field; group name has no Builder field, and paused and running keep
     * their defaults.
     */
    public TaskEntity(Builder builder) {
        taskId = builder.taskId;
        totalSize = builder.totalSize;
        completedSize = builder.completedSize;
        url = builder.url;
        filePath = builder.filePath;
        fileName = builder.fileName;
        taskStatus = builder.taskStatus;
    }

    /**
     * Field initializers run before any constructor body, so a value passed through Builder or the
     * all-fields constructor replaces this 0.
     */
    public int taskStatus = 0;

    /**
     * running has no initializer, so it starts false just like paused.
     */
    public boolean paused = false, running;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Chosen when a boxed Long is passed; unboxing a null Long throws NullPointerException.
     */
    public void setCompletedSize(Long completedSize) {
        this.completedSize = completedSize;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTaskId() {
        // A null or empty id is replaced by the URL's hash and cached, so url "a" gives "97".
        // Hashes can be negative and two URLs can share one, and url must be non-null here or
        // hashCode throws NullPointerException.
        if (TextUtils.isEmpty(taskId)) {
            taskId = String.valueOf(url.hashCode());
        }
        return taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public String toString() {
        // Leaves out groupName and the paused and running flags.
        return "TaskEntity{" +
                "taskId='" + taskId + '\'' +
                ", totalSize=" + totalSize +
                ", completedSize=" + completedSize +
                ", url='" + url + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", taskStatus=" + taskStatus +
                '}';
    }

    /**
     * Each with-method returns the builder itself so calls chain before build(); fields never set
     * stay null or 0.
     */
    public static class Builder {
        public String taskId;

        public long totalSize;

        public long completedSize;

        public String url;

        public String filePath;

        public String fileName;

        public int taskStatus;

        public Builder withTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder withTotalSize(long totalSize) {
            this.totalSize = totalSize;
            return this;
        }

        public Builder withFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder withCompletedSize(long completedSize) {
            this.completedSize = completedSize;
            return this;
        }

        public Builder withFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder withTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
            return this;
        }

        public TaskEntity build() {
            return new TaskEntity(this);
        }
    }

    /**
     * Sets the same fields that the Builder path copies.
     */
    public TaskEntity(Long id, String taskId, long totalSize, long completedSize, String url, String filePath, String fileName, int taskStatus) {
        this.taskId = taskId;
        this.totalSize = totalSize;
        this.completedSize = completedSize;
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
        this.taskStatus = taskStatus;
    }

    public TaskEntity() {
    }

}
