package com.driver.youe.bean;

/**
 * Answer of the image upload; res is the stored image's address. Read by fastjson, which fills
 * the field through its setter.
 */
public class ImgUploaderBean {

    private String res;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
