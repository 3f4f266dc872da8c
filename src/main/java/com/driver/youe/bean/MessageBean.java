/*
 * Serializable message record of public fields whose only method is toString.
 */
package com.driver.youe.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
    public String content;
    public int id;
    public int isShow;
    public String newsTime;
    public String title;
    public String url;
    public int isPlay;

    /**
     * Prints every field and quotes the strings; a null string prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "MessageBean{" +
                "content='" + content + '\'' +
                ", id=" + id +
                ", isShow=" + isShow +
                ", newsTime='" + newsTime + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", isPlay=" + isPlay +
                '}';
    }
}
