/*
 * Builds one ViewPager page per OrderBean in list, inflated from item_orderproblem_recylelist and
 * filled with route, order time, order count and up to four question names. setList replaces the
 * list without calling notifyDataSetChanged. instantiateItem adds the view to the container and
 * returns that view as the page key. isViewFromObject matches it by identity, and destroyItem
 * removes it.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.driver.youe.R;
import com.driver.youe.bean.OrderBean;
import com.driver.youe.ui.fragment.SingleQuestionFragment;
import com.github.cytetec.library.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderProbleamPageAdapter extends PagerAdapter {

    private Context context;
    private List<OrderBean> list=new ArrayList<>();

    public OrderProbleamPageAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<OrderBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_orderproblem_recylelist, container,false);
        // Every page opens the same screen, whichever order it shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(context, SingleQuestionFragment.class);
            }
        });
        initview(view,position);
        container.addView(view);
        return view;
    }

    private void initview(View itemView,int position){
        // The loop fills the page only when i equals position, so the result matches filling from
        // list.get(position).
        for(int i=0;i<list.size();i++) {
            OrderBean orderBean = list.get(i);
            if(i == position){
                TextView tv_flag = (TextView) itemView.findViewById(R.id.tv_flag);
                ImageView img_right_in = (ImageView) itemView.findViewById(R.id.img_right_in);
                TextView tv_cancle_paymoney = (TextView) itemView.findViewById(R.id.tv_cancle_paymoney);
                TextView tv_limit_call = (TextView) itemView.findViewById(R.id.tv_limit_call);
                TextView tv_driver_cancle_order = (TextView) itemView.findViewById(R.id.tv_driver_cancle_order);
                //                        更多问题
                TextView tv_more_problem = (TextView) itemView.findViewById(R.id.tv_more_problem);
                TextView tv_route= (TextView) itemView.findViewById(R.id.tv_route);
                TextView tv_date= (TextView) itemView.findViewById(R.id.tv_date);
                TextView tv_count= (TextView) itemView.findViewById(R.id.tv_count);

                // The flag is hidden on every page.
                tv_flag.setVisibility(View.INVISIBLE);

                OrderBean orderBean1 = list.get(i);
                // A null route name leaves the layout's own text in tv_route.
                if(orderBean1.route_name!=null){
                    tv_route.setText(orderBean1.route_name);
                }
                tv_date.setText(orderBean1.order_time);
                tv_count.setText(orderBean1.orderNum+"单");
                // questions must be non-null. Its size decides how many of the four text slots are
                // filled.
                int size = orderBean1.questions.size();
                switch (size){
                    // One question fills the first slot and hides the other three. Two questions
                    // hide the third and fourth, and three hide only the fourth.
                    case 1:
                        tv_cancle_paymoney.setText(orderBean1.questions.get(0).name);
                        tv_limit_call.setVisibility(View.INVISIBLE);
                        tv_driver_cancle_order.setVisibility(View.INVISIBLE);
                        tv_more_problem.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        tv_cancle_paymoney.setText(orderBean1.questions.get(0).name);
                        tv_limit_call.setText(orderBean1.questions.get(1).name);
                        tv_driver_cancle_order.setVisibility(View.INVISIBLE);
                        tv_more_problem.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        tv_cancle_paymoney.setText(orderBean1.questions.get(0).name);
                        tv_limit_call.setText(orderBean1.questions.get(1).name);
                        tv_driver_cancle_order.setText(orderBean1.questions.get(2).name);
                        tv_more_problem.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        // Four or more questions fill all four slots, and any beyond the fourth
                        // are not shown. Zero questions reach this branch too, set nothing, and
                        // leave every slot with its layout text.
                        if(size>=4){
                            tv_cancle_paymoney.setText(orderBean1.questions.get(0).name);
                            tv_limit_call.setText(orderBean1.questions.get(1).name);
                            tv_driver_cancle_order.setText(orderBean1.questions.get(2).name);
                            tv_more_problem.setText(orderBean1.questions.get(3).name);
                        }
                        break;
                }
            }
        }
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

}
