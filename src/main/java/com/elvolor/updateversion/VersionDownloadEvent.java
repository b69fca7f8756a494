/*
 * Carries a download result posted on RxBus: a status string such as "success" and the saved
 * file's path.
 */
package com.elvolor.updateversion;

public class VersionDownloadEvent {

    private String status;   //下载状态
    private String filePath; //文件路径

    public VersionDownloadEvent(String status, String filePath) {
        this.status = status;
        this.filePath = filePath;
    }

    public String getStatus() {
        return status;
    }

    public String getFilePath() {
        return filePath;
    }
}
