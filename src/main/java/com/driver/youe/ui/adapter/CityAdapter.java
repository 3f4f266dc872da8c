/*
 * Draws each name in p_item_city and decides the letter header of a row by comparing its initial
 * with the initial of the row above. Headers only group correctly when data is already sorted by
 * those initials.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.MYBaseAdapter;
import com.driver.youe.R;
import com.driver.youe.utils.CharacterParser;

/**
 * A list of names (brands, provinces, cities). With letters on (the default), the first name of
 * each initial gets that letter above it, for lists sorted by pinyin.
 */
public class CityAdapter extends MYBaseAdapter<String> {
    private boolean isZimo = true;

    public CityAdapter(Context context) {
        super(context);
    }

    public void setIsZimo(boolean isZimo) {
        this.isZimo = isZimo;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.p_item_city, null);
        }
        TextView letter = $(view, R.id.p_tv_letter);
        TextView name = $(view, R.id.tv_city);
        String item = data.get(position);
        name.setText(item);
        String initial = initial(item);
        // Example: if getSpelling gives "beijing", "baoding", "chengdu", then rows 0 and 2 show B
        // and C, and row 1 shows no letter.
        boolean first = position == 0 || !initial.equals(initial(data.get(position - 1)));
        // Set on every bind, because a recycled view keeps its old visibility. With isZimo false,
        // no row shows a letter.
        letter.setVisibility(isZimo && first ? View.VISIBLE : View.GONE);
        letter.setText(initial);
        return view;
    }

    private static String initial(String name) {
        String spelling = CharacterParser.getInstance().getSpelling(name);
        // An empty spelling groups the name under "#"; otherwise the first letter is upper-cased.
        return TextUtils.isEmpty(spelling) ? "#" : spelling.substring(0, 1).toUpperCase();
    }
}
