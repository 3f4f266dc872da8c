/*
 * Holds a list res of JoinConfItemBean entries, each with a name, an int type and several text
 * notes. As the sample shows, entries carry different note keys, so any note an entry lacks stays
 * null.
 */
package com.driver.youe.bean;

import com.http_okhttp.bean.BaseListBean;

import java.io.Serializable;
import java.util.List;

public class JoinConfBean extends BaseListBean {

    /**
     * code : 0
     * msg : 操作成功！
     * res : [{"compulsory_info":"除待驾外，其它类型用车需要出具此证明","taxi_info":"专车、包车、专车包车混合注册需要提供","name":"交强险","type":1,"net_car_info":"网约车司机必须提供","id_card_info":"所有类型司机必须提供并保证真实","driver_info":"所有类型司机必须提供，若跨城类型，请上传灰色/黄色资格证（昆明区域包含在内），若非跨城类型，选填","business_info":"网约车必须提供","driver_license_info":"所有类型司机必须提供并保证真实","transport_info":"跨城用车必须提供"},{"compulsory_info":"添加车辆不需要","taxi_info":"专车包车需提供","name":"商业险","type":2,"vehicle_license_info":"请上传正副本"}]
     */

    public List<JoinConfItemBean> res;

    /**
     * Implements Serializable without a serialVersionUID, so Java derives one from the class
     * shape, and adding or removing a field changes it.
     */
    public static class JoinConfItemBean implements Serializable {
        /**
         * compulsory_info : 除待驾外，其它类型用车需要出具此证明
         * taxi_info : 专车、包车、专车包车混合注册需要提供
         * name : 交强险
         * type : 1
         * net_car_info : 网约车司机必须提供
         * id_card_info : 所有类型司机必须提供并保证真实
         * driver_info : 所有类型司机必须提供，若跨城类型，请上传灰色/黄色资格证（昆明区域包含在内），若非跨城类型，选填
         * business_info : 网约车必须提供
         * driver_license_info : 所有类型司机必须提供并保证真实
         * transport_info : 跨城用车必须提供
         */

        public String compulsory_info;
        public String taxi_info;
        public String name;
        /**
         * Primitive int, so an entry without type reads 0, which is neither of the listed values.
         */
        public int type;//1 车辆信息 2个人信息
        public String net_car_info;
        public String id_card_info;
        public String driver_info;
        public String business_info;
        public String driver_license_info;
        public String transport_info;
        /**
         * Only the second sample entry has this key, so in the first it stays null.
         */
        public String vehicle_license_info;
    }
}
