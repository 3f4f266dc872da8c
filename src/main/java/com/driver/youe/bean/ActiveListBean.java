/*
 * Groups activity details into three buckets, data0, data1 and data2, each holding a count and a
 * list of ActiveDetailBean. The three nested classes have the same shape but are separate types,
 * so one cannot be passed where another is expected, and code that handles all three must repeat
 * the same logic for each type.
 */
package com.driver.youe.bean;

import java.util.List;

public class ActiveListBean {
    /**
     * All three fields stay null until their setters run, so each getter needs a null check.
     */
    private ActiveListBean.Data2 data2;
    private ActiveListBean.Data1 data1;
    private ActiveListBean.Data0 data0;

    public void setData0(ActiveListBean.Data0 data0) {
        this.data0 = data0;
    }

    public ActiveListBean.Data0 getData0() {
        return data0;
    }

    public void setData1(ActiveListBean.Data1 data1) {
        this.data1 = data1;
    }

    public ActiveListBean.Data1 getData1() {
        return data1;
    }

    public void setData2(ActiveListBean.Data2 data2) {
        this.data2 = data2;
    }

    public ActiveListBean.Data2 getData2() {
        return data2;
    }

    public static class Data2 {
        /**
         * count is stored apart from list and is never derived from it, so it can differ from
         * list.size(). With neither set, count reads 0 and list is null.
         */
        private int count;
        private List<ActiveDetailBean> list;

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public void setList(List<ActiveDetailBean> list) {
            this.list = list;
        }

        public List<ActiveDetailBean> getList() {
            return list;
        }
    }

    public static class Data1 {
        private int count;
        private List<ActiveDetailBean> list;

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public void setList(List<ActiveDetailBean> list) {
            this.list = list;
        }

        public List<ActiveDetailBean> getList() {
            return list;
        }

    }

    public static class Data0 {
        private int count;
        private List<ActiveDetailBean> list;

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public void setList(List<ActiveDetailBean> list) {
            this.list = list;
        }

        public List<ActiveDetailBean> getList() {
            return list;
        }

    }
}
