/*
 * Models a list response of splash-screen advertisements: the inherited list wrapper plus res,
 * where each entry describes one ad's tag, target cities, image, timing, display flag and click
 * target. The nested type is plain data with accessors and a toString for logging.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.io.Serializable;
import java.util.List;

public class SplashAdverListBean extends BaseListBean {

    /**
     * res is a public field and stays null until filled, so readers must check it before
     * iterating.
     */
    public List<SplashAdverBean> res;

    /**
     * The nested class is static and Serializable, so one ad entry can be handed on without its
     * enclosing list.
     */
    public static class SplashAdverBean implements Serializable{
        /**
         * ad_tag : ios_app_start_ad
　　　          app端启动页 广告标签区分
         * city_code : 123,234,345
　　　          广告投放城市   城市代码
         * id : 112
         * img_link : 广告图片地址
         * period_time : null
　　　          广告投放时段
         * second : 5
　　　　        广告停留时长   秒
         * show : 1
　　　　　       是否顯示    0不顯示  1顯示
         * to_link : 点击跳转地址
         */

        private String ad_tag;
        /**
         * city_code keeps the comma-separated codes as one string, so matching a single city means
         * splitting on commas first.
         */
        private String city_code;
        private int id;
        private String img_link;
        private String period_time;
        /**
         * second and show are primitive ints, so an entry without them reads 0. Under the
         * documented show values that means hidden, and a second of zero gives no display time.
         */
        private int second;
        private int show;
        private String to_link;

        public String getAd_tag() {
            return ad_tag;
        }

        public void setAd_tag(String ad_tag) {
            this.ad_tag = ad_tag;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg_link() {
            return img_link;
        }

        public void setImg_link(String img_link) {
            this.img_link = img_link;
        }

        public String getPeriod_time() {
            return period_time;
        }

        public void setPeriod_time(String period_time) {
            this.period_time = period_time;
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public String getTo_link() {
            return to_link;
        }

        public void setTo_link(String to_link) {
            this.to_link = to_link;
        }

        @Override
        public String toString() {
            return "SplashAdverBean{" +
                    "ad_tag='" + ad_tag + '\'' +
                    ", city_code='" + city_code + '\'' +
                    ", id=" + id +
                    ", img_link='" + img_link + '\'' +
                    ", period_time='" + period_time + '\'' +
                    ", second=" + second +
                    ", show=" + show +
                    ", to_link='" + to_link + '\'' +
                    '}';
        }
    }

}
