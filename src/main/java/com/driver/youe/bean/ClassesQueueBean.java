package com.driver.youe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The driver's intercity shift queue, split into today's, tomorrow's and later shifts. Each list
 * is null when the server leaves it out.
 */
public class ClassesQueueBean {

    private List<ClassesBean> today;
    private List<ClassesBean> tomor;
    private List<ClassesBean> toafter;

    public List<ClassesBean> getToday() {
        return today;
    }

    public List<ClassesBean> getTomor() {
        return tomor;
    }

    public List<ClassesBean> getToafter() {
        return toafter;
    }

    /**
     * One queued shift: its time span and the driver's place (nums) in the queue.
     */
    public static class ClassesBean implements Serializable {

        private String timeInter;
        private int nums;

        public String getTimeInter() {
            return timeInter;
        }

        public int getNums() {
            return nums;
        }
    }
}
