package com.driver.youe.utils;

import com.driver.youe.bean.JoinConfBean;

/**
 * Holds the join document settings chosen for the current join, shared by the join pages.
 */
public class JoinConfData {
    private static JoinConfData instance = new JoinConfData();
    private JoinConfBean.JoinConfItemBean joinConf;

    public static JoinConfData getInstance() {
        return instance;
    }

    public JoinConfBean.JoinConfItemBean getJoinConf() {
        return joinConf;
    }

    public void setJoinConf(JoinConfBean.JoinConfItemBean joinConf) {
        this.joinConf = joinConf;
    }
}
