package com.telreno.jdoline.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos the user has uploaded, each with its type and the URL it is served from.
 */
public class ImageBean {

    /**
     * Starts as an empty list rather than null, so before any files arrive a loop over getFiles()
     * finds none.
     */
    private List<FilesBean> files = new ArrayList<>();

    public List<FilesBean> getFiles() {
        return files;
    }

    public static class FilesBean {
        private String fileType;
        private String url;

        public String getFileType() {
            return fileType;
        }

        public String getUrl() {
            return url;
        }
    }
}
