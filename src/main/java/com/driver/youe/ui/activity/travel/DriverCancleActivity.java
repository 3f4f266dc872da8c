/*
 * Collects a reason for cancelling. Reasons come from a single-choice list filled from the
 * s_cancel_reasons string array, or from a free-text box, and confirm() picks between the two. The
 * back arrow finishes without setResult, so the caller gets RESULT_CANCELED and no "reson" extra.
 */
package com.driver.youe.ui.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.youe.R;

/**
 * 取消订单原因（JiePassagerActivity 以 0x777 打开）。选一条原因或自己填写，"确定" 以 RESULT_OK
 * 返回，原因放在 "reson" 里，接乘客页据此取消订单。
 */
public class DriverCancleActivity extends MyBaseActivity {
    private ListView listView;
    private EditText editReason;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.s_activity_driver_cancle;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.s_cancel_title);
        findViewById(R.id.left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.s_cancel_reasons);
        editReason = (EditText) findViewById(R.id.s_cancel_other);
        // Single-choice mode is what makes getCheckedItemPosition in confirm() return the tapped
        // row; without it the call returns INVALID_POSITION.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.s_cancel_reasons)));
        findViewById(R.id.s_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        // Typed text wins over a checked row. Trimming means text of only spaces counts as empty.
        String reson = editReason.getText().toString().trim();
        int position = listView.getCheckedItemPosition();
        // Example: the box holds "  " and row 2 is checked, so reson becomes the text of row 2.
        if (TextUtils.isEmpty(reson) && position != ListView.INVALID_POSITION) {
            reson = (String) listView.getItemAtPosition(position);
        }
        // When nothing is typed and no row is checked, a toast is shown and the screen stays open.
        if (TextUtils.isEmpty(reson)) {
            Toast.makeText(this, R.string.s_cancel_choose, Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("reson", reson));
        finish();
    }
}
