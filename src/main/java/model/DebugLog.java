package model;

import java.io.Serializable;

import models.TvItem;

/** An EPG source: its XMLTV URL and the name of its cached file. */
public class DebugLog extends TvItem {
    public String url;
    public FileInfo fileInfo;

    public static class FileInfo implements Serializable {
        public String fileName;

        public FileInfo(String fileName) {
            this.fileName = fileName;
        }
    }

    public DebugLog(long id, String name, String url, String fileName) {
        super(id, name);
        this.url = url;
        this.fileInfo = new FileInfo(fileName);
    }

    public long getId() {
        return id;
    }
}
