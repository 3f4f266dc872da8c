/*
 * Shows a typed number as a row of CODE_LENGTH boxes drawn over one invisible EditText that takes
 * the real input. The constructor adds the box row first and then the field on top of it. The
 * field's text and cursor are transparent, so only the boxes are seen. Every text change runs
 * showCells, which redraws all boxes from the field's text through cellText and then reports a
 * full code or a deletion to the listener. Subclasses change only cellText. The field's text, read
 * by getEditContent, is the single source of the code.
 */
package com.driver.youe.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.driver.youe.R;

/**
 * A row of digit boxes over one hidden number field. Each typed digit fills the next box; when
 * every box is filled the listener hears inputComplete, and getEditContent returns the digits.
 */
public class SecurityCodeView extends FrameLayout {
    /**
     * Sets the box count, the size of cells and the field's length filter together, so changing it
     * changes all three.
     */
    protected static final int CODE_LENGTH = 6;
    private EditText editText;
    private TextView[] cells = new TextView[CODE_LENGTH];
    private InputCompleteListener inputCompleteListener;
    /**
     * Text length seen at the previous change; showCells compares against it to tell a deletion
     * from an insertion.
     */
    private int lastLength;

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // 4 dp and 44 dp are turned into pixels for this screen's density. The same 44 dp height
        // is used for the field below, so the field covers the boxes.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            cell.setTextColor(getResources().getColor(R.color.w_text_dark));
            cell.setBackgroundColor(getResources().getColor(R.color.w_cell_bg));
            // Width 0 with weight 1 splits the row evenly among the boxes, whatever the view's
            // width.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1);
            lp.setMargins(margin, 0, margin, 0);
            row.addView(cell, lp);
            cells[i] = cell;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops input past CODE_LENGTH digits, so showCells never sees more
        // characters than there are boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCells(s.toString());
            }
        });
    }

    private void showCells(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Every box is rewritten and those past the typed length are emptied. For example,
            // "123" fills boxes 0 to 2 and clears 3 to 5.
            cells[i].setText(i < code.length() ? cellText(code.charAt(i)) : "");
        }
        // A drop from the last length, for example 4 digits then 3, marks a deletion. lastLength
        // is updated before the listener check, so it stays right even while no listener is set.
        boolean deleted = code.length() < lastLength;
        lastLength = code.length();
        if (inputCompleteListener == null) return;
        // inputComplete fires on every change that leaves six digits. Otherwise a deletion fires
        // deleteContent, with true only when the field is empty.
        if (code.length() == CODE_LENGTH) {
            inputCompleteListener.inputComplete();
        } else if (deleted) {
            inputCompleteListener.deleteContent(code.length() == 0);
        }
    }

    /**
     * What a box shows for a typed digit.
     */
    protected String cellText(char c) {
        // By default a box shows the digit itself; a subclass can return a mask instead.
        return String.valueOf(c);
    }

    public String getEditContent() {
        return editText.getText().toString();
    }

    /**
     * Empties every box, e.g. after a wrong password.
     */
    public void clearContent() {
        // Setting empty text runs the watcher, which empties the boxes and, if digits were there
        // before, reports deleteContent(true).
        editText.setText("");
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void inputComplete();

        /**
         * A digit was removed; deleteAll is true when no digit is left.
         */
        void deleteContent(boolean deleteAll);
    }
}
