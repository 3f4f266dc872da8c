package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.io.Serializable;
import java.util.List;

/**
 * Operation ads of the main screen. res is null until assigned.
 */
public class HomeAdverListBean extends BaseListBean {
    public List<HomeAdverBean> res;

    /**
     * One ad: its picture (img_link), the page it opens (to_link) and what a share of that page
     * shows.
     */
    public static class HomeAdverBean implements Serializable {

        private int id;
        private String img_link;
        private String to_link;
        private String share_title;
        private String share_describe;
        private String share_icon;

        public int getId() {
            return id;
        }

        public String getImg_link() {
            return img_link;
        }

        public String getTo_link() {
            return to_link;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_describe() {
            return share_describe;
        }

        public String getShare_icon() {
            return share_icon;
        }
    }
}
