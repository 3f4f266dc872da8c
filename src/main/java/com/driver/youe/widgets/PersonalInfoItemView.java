package com.driver.youe.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.driver.youe.R;

/**
 * One row of a settings list: a label on the left, an optional value and arrow on the right and
 * an optional divider below. The row itself takes the clicks.
 */
public class PersonalInfoItemView extends LinearLayout {
    private TextView txtLeft;
    private TextView txtRight;
    private View ivRight;
    private View bottomLine;

    public PersonalInfoItemView(Context context) {
        this(context, null);
    }

    public PersonalInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        View.inflate(context, R.layout.w_personal_info_item, this);
        txtLeft = (TextView) findViewById(R.id.w_item_left);
        txtRight = (TextView) findViewById(R.id.w_item_right);
        ivRight = findViewById(R.id.w_item_arrow);
        bottomLine = findViewById(R.id.w_item_bottom);
    }

    public void setLeftValue(String value) {
        txtLeft.setText(value);
    }

    public void setRightValue(String value) {
        txtRight.setText(value);
    }

    public void setRightIvVisAndRightTvVis(int ivVisibility, int tvVisibility) {
        ivRight.setVisibility(ivVisibility);
        txtRight.setVisibility(tvVisibility);
    }

    public void setBottomVis(int visibility) {
        bottomLine.setVisibility(visibility);
    }
}
