/*
 * Builds the twelve cells of a numeric keypad grid, laid out as digits 1 to 9, a blank cell, 0 and
 * a delete icon. Each cell is tagged with its position so getView hands back a recycled cell only
 * when it already belongs to that position.
 */
package com.rentera.lockcoc.controllers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentera.lockcoc.R;

public class numberAdapter extends BaseAdapter {


    LayoutInflater inflater;
    Context ctx;
    AbsListView.LayoutParams params;

    public numberAdapter(Context ctx, AbsListView.LayoutParams params) {
        super();
        inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        this.params = params;
    }

    @Override
    public int getCount() {
        // Fixed at twelve: the nine digit cells plus the blank, zero and delete cells.
        return 12;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View v = null;

        try {
            // A recycled view is returned unchanged only when it was made for this position, as its
            // tag tells; a cell from another position is built anew.
            if (view == null || !Integer.valueOf(i).equals(view.getTag())) {

                // pos is the one-based cell number; for example i = 10 gives pos = 11, which shows
                // "0", and i = 11 gives pos = 12, the delete icon.
                final int pos = i + 1;

                // Inflated with no parent, so the shared params are set on each cell explicitly
                // below.
                final TextView t = (TextView) inflater.inflate(R.layout.number_cell, null);
                if (pos < 10) {
                    t.setText(Integer.toString(pos));
                    t.setLayoutParams(params);
                    v = t;
                } else if (pos == 10) {
                    t.setText(" ");
                    t.setLayoutParams(params);
                    v = t;
                } else if (pos == 11) {
                    t.setText("0");
                    t.setLayoutParams(params);
                    v = t;
                } else {

                    ImageView imageView = new ImageView(ctx);
                    imageView.setImageDrawable(ctx.getResources().getDrawable(android.R.drawable.ic_input_delete));
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setPadding(1, 1, 1, 1);
                    imageView.setLayoutParams(params);
                    v = imageView;
                }
                v.setTag(i);
            } else
                v = view;
        } catch (Exception e) {
            // On failure v stays null and null is returned to the grid.
            e.printStackTrace();
        }
        return v;
    }
}
