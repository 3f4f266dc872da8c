package com.driver.youe.bean;

import java.io.File;

/**
 * One picture waiting for upload: type is the picture kind the server files it under ("head",
 * "idCardFace", "car"...), file the local picture, name the owner it is stored for (the driver's
 * phone number, sometimes with a suffix).
 */
public class UploadImageBean {

    private String type;
    private File file;
    private String name;

    public UploadImageBean(String type, File file, String name) {
        this.type = type;
        this.file = file;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return name;
    }
}
