/*
 * Shows the details of one activity. initViewsAndEvents reads the activity id from the host
 * intent, shows loading and sends the detail request with request code 111, and onSuccess then
 * fills the bound views from the returned ActiveDetailBean. How the rules are rendered depends on
 * bean.type. Type 7 parses the rules string into a task table through setGridView, gridRule,
 * gridRuleDate and gridStateFormat, while the other types go through setListView and
 * switchTypeSetText into a RecyclerView. The condition list and the payout note are built from the
 * same bean, and the two log buttons open LoginContainerActivity pages that carry the same id.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.ActiveDetailBean;
import com.driver.youe.bean.TxtBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.adapter.ActiveDetailConditionAdapter;
import com.driver.youe.ui.adapter.ActiveDetailGridAdapter;
import com.driver.youe.ui.adapter.ActiveDetailProgressAdapter;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.StringUtil;
import com.github.cytetec.library.utils.TLog;

import java.util.ArrayList;
import java.util.List;

/**
 * function : 活动详情 fragment
 */
public class ActiveDetailFragment extends BaseFragment {

    /**
     * Filled by ActiveDetailFragment$$ViewBinder from the layout and set back to null when it
     * unbinds; they are package-private so that binder can assign them.
     */
    ScrollView scrollView;
    TextView txtName;
    TextView txtTime;
    TextView txtID;
    TextView txtMoney;
    TextView txtTaskProgress;
    TextView txtTaskMsg;
    ListView gridView;
    RecyclerView listView;
    RecyclerView conditionListView;
    TextView txtDetailContent;
    TextView txtRules;
    TextView txtRules1;

    /**
     * Activity id taken from the intent extra "actId"; it is sent in the detail request and
     * forwarded to both log pages.
     */
    private int id;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_active_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns the bound ScrollView, so the value is non-null only after binding has run.
        return scrollView;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false,
                false, false,
                R.drawable.return_white, "活动详情", -1, "", "");
        registerBack();

        // getIntExtra falls back to 0 when the host intent has no actId, and that 0 is then sent
        // in the request and passed to both log pages.
        id = getActivity().getIntent().getIntExtra("actId", 0);
        toggleShowLoading(true, getString(R.string.ing_working));
        // onSuccess checks request code 111 before it casts the result, so the two values must
        // change together. Reading employee_id requires DriverApp.mCurrentDriver to be non-null;
        // otherwise this line throws NullPointerException.
        MainBiz.activeDetail(this, ActiveDetailBean.class, 111, DriverApp.mCurrentDriver.employee_id + "", id + "");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onSuccess(int code, Object object) {
        super.onSuccess(code, object);
        // Loading is hidden before the code and null checks, so it goes away even when the result
        // is ignored or the bean is null.
        toggleShowLoading(false, null);

        if (code == 111) {
            ActiveDetailBean bean = (ActiveDetailBean) object;

            if (bean == null) return;

            txtName.setText(bean.name);

            txtTime.setText("活动日期：" + bean.startTime + "-" + bean.endTime);
            txtID.setText("活动编号：" + bean.aId);
            txtMoney.setText(bean.moneyMsg);

            // For type 7 the task-progress header, the bonus line and gridView are made visible,
            // and a null or empty taskMoney is shown as 0. Other types never change the visibility
            // of those three views here and fill listView instead.
            if (bean.type == 7) {
                txtTaskProgress.setVisibility(View.VISIBLE);
                txtTaskMsg.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.VISIBLE);
                txtTaskProgress.setText("任务进度(" + bean.currentNums + ")");
                txtTaskMsg.setText("全部任务完成后额外奖励" + (TextUtils.isEmpty(bean.taskMoney) ? "0" : bean.taskMoney) + "元");
                setGridView(bean.rules);
            } else {
                setListView(bean.type, bean.rules, bean.unionOrderRules);
            }

            // The condition list is built for every type, after the rules views.
            setActiveDetailConditionList(bean);

            // Types 2 and 3 hide txtRules1, and type 2 gets its own payout sentence. Every other
            // type, including 7, shows txtRules1 with the same text as type 3.
            if (bean.type == 2) {
                txtRules.setText("完成首单后，1-3日内对奖励进行发放");
                txtRules1.setVisibility(View.GONE);
            } else if (bean.type == 3) {
                txtRules.setText("活动结束后，1-3日内对奖励进行发放");
                txtRules1.setVisibility(View.GONE);
            } else {
                txtRules.setText("活动结束后，1-3日内对奖励进行发放");
                txtRules1.setVisibility(View.VISIBLE);
            }

            txtDetailContent.setText(bean.content);
        }
    }

    @Override
    public void onFail(int code, String message) {
        // onFail and onError only hide loading after the base handling, so the bound views keep
        // whatever the layout gave them.
        super.onFail(code, message);
        toggleShowLoading(false, null);
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        toggleShowLoading(false, null);
    }

    /**
     * 活动详情条件列表设置
     *
     * @param bean
     */
    private void setActiveDetailConditionList(ActiveDetailBean bean) {
        // Rows are added in display order. The period row is skipped when timeInter is null or
        // empty, the listening-mode row appears only for type 5, and the reward-condition row only
        // for type 2, so a type 7 bean with a period gives six rows.
        List<String> list = new ArrayList<>();
        list.add("司机加盟类型：" + bean.joinType);
        list.add("司机运力类型：" + bean.rideType);
        list.add("订单星级限定：" + bean.star + "星及以上");

        if (!TextUtils.isEmpty(bean.timeInter)) {
            list.add("活动时段：" + bean.timeInter);
        }

        list.add("订单类型：" + bean.orderType);
        list.add("订单来源：" + bean.from);

        if (bean.type == 5) {
            list.add("听单模式：" + bean.listenType);
        }

        if (bean.type == 2) {
            list.add("奖励条件：" + bean.activate);
        }

        // A new adapter and layout manager are created on each call, replacing whatever
        // conditionListView showed before.
        ActiveDetailConditionAdapter adapter = new ActiveDetailConditionAdapter(mContext);
        adapter.setData(list);

        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(mContext);
        conditionListView.setLayoutManager(layoutManager);
        conditionListView.setAdapter(adapter);
    }

    /**
     * TYPE = 7 阶梯|图组样式
     *
     * @param rules
     */
    private void setGridView(String rules) {
        // A null or empty rules string leaves gridView without an adapter, so not even the header
        // row appears.
        if (TextUtils.isEmpty(rules)) return;

        List<TxtBean> list = new ArrayList<>();
        // This first entry is the header row, so task rows start at list index 1.
        list.add(new TxtBean("名称", "任务要求", "任务进度"));

        String[] configRulesRedundancy = {};
        String[] configRules;

        // Tasks are separated by ';', and a string without ';' is treated as one task. split drops
        // trailing empty strings, so "A;B;" yields two tasks.
        if (rules.contains(";")) {
            configRules = rules.split(";");
        } else {
            configRules = new String[1];
            configRules[0] = rules;
        }

        for (int i = 0; i < configRules.length; i++) {
            String configRule = configRules[i];
            TxtBean bean = new TxtBean();
            // The task number comes from the loop index, not from the list size, so a skipped rule
            // still uses up a number. For rules "x;1-0-10-50" the only row is numbered from i + 1
            // = 2.
            bean.one = "任务" + StringUtil.formatInteger(i + 1);
            // 格式：状态-类型-数量-奖励[|日期规则]
            if (configRule.contains("|")) {
                // Example: "1-0-10-50|3-08:00-10:00" gives the task part, with status "1" and text
                // from gridRule, and the date part, which gridRuleDate turns into a clause
                // appended after that text.
                configRulesRedundancy = configRule.split("\\|");
                if (configRulesRedundancy[0].contains("-")) {
                    String[] r = configRulesRedundancy[0].split("-");
                    String dateRule = configRulesRedundancy[1];
                    String status = r[0];
                    bean.two = gridRule(r) + gridRuleDate(dateRule);
                    bean.three = gridStateFormat(status);
                    list.add(bean);
                }
            } else {
                // Without '|' only the status-type-amount-reward part is parsed, and a rule
                // without '-' is left out of the table.
                if (configRule.contains("-")) {
                    String[] r = configRule.split("-");
                    String status = r[0];
                    bean.two = gridRule(r);
                    bean.three = gridStateFormat(status);
                    list.add(bean);
                }
            }
        }

        ActiveDetailGridAdapter adapter = new ActiveDetailGridAdapter(list, mContext);
        gridView.setAdapter(adapter);
    }

    /**
     * 图组样式-任务状态
     *
     * @param status
     * @return
     */
    private String gridStateFormat(String status) {
        // Status "1", "2" and "3" map to the three labels in the switch; any other value,
        // including "0", keeps this default label.
        String result = "未开始";
        switch (status) {
            case "1":
                result = "进行中";
                break;
            case "2":
                result = "已完成";
                break;
            case "3":
                result = "已结束";
                break;
        }
        return result;
    }

    /**
     * 图组样式-阶梯样式的任务规则解析
     *
     * @return
     */
    private String gridRule(String[] rules) {
        String taskRule = "";

        String dateRule = "";

        // With fewer than four parts an empty requirement is returned instead of reading past the
        // array; the leading status part r[0] is not used here.
        if (rules.length < 4) {
            return taskRule = "";
        }

        String type = rules[1];
        String waitingOrderNum = rules[2];
        String awardAmt = rules[3];

        // Type "0" counts orders and any other type counts yuan, so ["1","0","10","50"] gives
        // "完成10单,奖励50元" and ["1","1","500","20"] gives "完成500元,奖励20元".
        if ("0".equals(type)) {
            dateRule = "单";
        } else {
            dateRule = "元";
        }

        taskRule = "完成" + waitingOrderNum + dateRule + ",奖励" + awardAmt + "元";

        return taskRule;
    }

    /**
     * 图组样式-日期特殊规则
     */
    private String gridRuleDate(String rules) {
        String ruleDate = "";

        StringBuilder builder = new StringBuilder();
        // Several date clauses are separated by ',', and each count-start-end segment adds one
        // clause. For "3-08:00-10:00" the result is ",其中3单须在08:00-10:00之间应答", and its leading
        // comma joins it to gridRule's text.
        if (rules.contains(",")) {
            String[] s = rules.split(",");
            for (String c : s) {
                // This tests the segment. A segment without "-" is skipped.
                if (c.contains("-")) {
                    String[] r = c.split("-");
                    // A segment with fewer than three parts stops parsing and returns the clauses
                    // built so far; append("") adds nothing.
                    if (r.length < 3) {
                        return ruleDate = builder.append("").toString();
                    }
                    String nums = r[0];
                    String start = r[1];
                    String end = r[2];

                    builder.append(",其中");
                    builder.append(nums);
                    builder.append("单须在");
                    builder.append(start);
                    builder.append("-");
                    builder.append(end);
                    builder.append("之间应答");
                }
            }
            ruleDate = builder.toString();
        } else {
            // A single segment without '-' yields an empty string, so the task text is shown with
            // no date clause.
            if (rules.contains("-")) {
                String[] r = rules.split("-");
                if (r.length < 3) {
                    return ruleDate = builder.append("").toString();
                }
                String nums = r[0];
                String start = r[1];
                String end = r[2];

                builder.append(",其中");
                builder.append(nums);
                builder.append("单须在");
                builder.append(start);
                builder.append("-");
                builder.append(end);
                builder.append("之间应答");
            }
            ruleDate = builder.toString();
        }

        return ruleDate;
    }

    /**
     * 除了 type = 7 外的其他任务的任务规则显示
     *
     * @param type
     * @param rules
     */
    private void setListView(int type, String rules, String unionOrderRules) {
        // A null or empty rules string returns before listView gets an adapter, so in that case
        // the type 2 union rules are not shown either.
        if (TextUtils.isEmpty(rules)) return;

        List<String> list = new ArrayList<>();

        String[] configRules;

        if (rules.contains(";")) {
            configRules = rules.split(";");
        } else {
            configRules = new String[1];
            configRules[0] = rules;
        }

        // Each rule is rendered by switchTypeSetText, and empty results, such as malformed rules
        // or types outside 2 to 6, add no row.
        for (String configRule : configRules) {
            String ruleText = switchTypeSetText(type, configRule);
            if (!TextUtils.isEmpty(ruleText)) {
                list.add(ruleText);
            }
        }

        // Type 2 can add rows from unionOrderRules; the text after the first ':' holds count-award
        // pairs separated by ';'. For "x:5-10;10-25" this adds "完成5单,奖励10元" and "完成10单,奖励25元", and
        // a pair with fewer than two parts is skipped.
        if (type == 2 && !TextUtils.isEmpty(unionOrderRules) && unionOrderRules.contains(":")) {
            String[] union = unionOrderRules.split(":");
            String curRules = union[1];
            if (curRules.contains(";")) {
                for (String c : curRules.split(";")) {
                    if (c.contains("-")) {
                        String[] r = c.split("-");
                        if (r.length < 2) continue;
                        String nums = r[0];
                        String award = r[1];
                        list.add("完成" + nums + "单,奖励" + award + "元");
                    }
                }
            } else {
                if (curRules.contains("-") && curRules.split("-").length >= 2) {
                    String[] r = curRules.split("-");
                    String nums = r[0];
                    String award = r[1];
                    list.add("完成" + nums + "单,奖励" + award + "元");
                }
            }
        }

        TLog.d("rules", "list.size = " + list.size());

        // A new layout manager and adapter replace whatever listView held before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        listView.setLayoutManager(layoutManager);
        ActiveDetailProgressAdapter adapter = new ActiveDetailProgressAdapter(mContext);
        adapter.setData(list);
        listView.setAdapter(adapter);
    }

    /**
     * 根据活动类型切换相关类型的规则的文本显示
     *
     * @param rule
     */
    private String switchTypeSetText(int type, String rule) {
        String content = "";

        // Each case turns one '-'-separated rule into one sentence. With too few parts, or with no
        // '-' where parts are needed, the empty content is returned and setListView drops it.
        switch (type) {
            case 2:
                // A type 2 rule that contains '-' shows only its first part as given, while a bare
                // value is read as the first-order reward; for example, "20" gives "完成首单，奖励20元".
                if (rule.contains("-")) {
                    String[] nums = rule.split("-");
                    content = nums[0];
                } else {
                    content = "完成首单，奖励" + rule + "元";
                }
                break;
            case 3:
                // Type 3 reads the reward and then the order cap: "2-50" gives
                // "每完成1笔订单,奖励2元,最高50单". A rule without '-' reaches the break and returns empty
                // content.
                if (rule.contains("-")) {
                    String[] nums = rule.split("-");
                    if (nums.length >= 2) {
                        content = "每完成1笔订单,奖励" + nums[0] + "元,最高" + nums[1] + "单";
                    } else {
                        return content;
                    }
                }
                break;
            case 4:
                if (rule.contains("-")) {
                    String[] nums = rule.split("-");
                    if (nums.length >= 2) {
                        String orders = nums[0];
                        String award = nums[1];
                        content = "完成" + orders + "个订单,奖励" + award + "元";
                    } else {
                        return content;
                    }
                } else {
                    return content;
                }
                break;
            case 5:
                if (rule.contains("-")) {
                    String[] nums = rule.split("-");
                    // Type 5 needs hours, order count and reward: "8-15-60" gives
                    // "有效出车8小时，完成15单,奖励60元".
                    if (nums.length >= 3) {
                        String time = nums[0];
                        String num = nums[1];
                        String award = nums[2];
                        content = "有效出车" + time + "小时，完成" + num + "单,奖励" + award + "元";
                    } else {
                        return content;
                    }
                } else {
                    return content;
                }
                break;
            case 6:
                if (rule.contains("-")) {
                    String[] nums = rule.split("-");
                    if (nums.length >= 2) {
                        String streamBush = nums[0];
                        String award = nums[1];
                        content = "流水达到" + streamBush + "元,奖励" + award + "元";
                    } else {
                        return content;
                    }
                } else {
                    return content;
                }
                break;
        }

        return content;
    }

    /**
     * 跳转活动日志页面
     *
     * @param v
     */
    public void onClick(View v) {
        // Both buttons reach this handler through the binder. The view id decides which log page
        // opens, and any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_active_detail_log://活动订单日志
                gotoActiveOrderLog(id);
                break;
            case R.id.btn_active_detail_log2://活动奖励日志
                gotoActiveAwardLog(id);
                break;
        }
    }

    /**
     * 跳转活动-订单日志
     */
    private void gotoActiveOrderLog(int id) {
        Bundle bundle = new Bundle();
        // Both log pages open LoginContainerActivity with the same actId and differ only in the
        // key value: 91 here and 92 for the award log.
        bundle.putInt("key", 91);
        bundle.putInt("actId", id);
        readyGo(LoginContainerActivity.class, bundle);
    }

    /**
     * 跳转活动-奖励日志
     */
    private void gotoActiveAwardLog(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 92);
        bundle.putInt("actId", id);
        readyGo(LoginContainerActivity.class, bundle);
    }
}
