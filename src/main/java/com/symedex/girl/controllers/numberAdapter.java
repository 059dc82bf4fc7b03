/*
 * Supplies the 12 cells of a passcode keypad grid. Positions 0 to 8 show the digits 1 to 9,
 * position 9 is blank, position 10 shows "0" and position 11 is a delete icon. Every cell gets the
 * layout params passed in and its own position as its tag. getItem and getItemId carry no data, so
 * a cell is identified by its position.
 */
package com.symedex.girl.controllers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.symedex.girl.R;

public class numberAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context ctx;
    AbsListView.LayoutParams params;

    public numberAdapter(Context ctx, AbsListView.LayoutParams params){
        inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        this.params = params;
    }

    @Override
    public int getCount() {
        // A fixed 12 cells: nine digits, one blank, zero and delete.
        return 12;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // A recycled view is returned unchanged only when it was made for this position, as its
        // tag tells; a cell from another position is built anew.
        if (convertView != null && Integer.valueOf(position).equals(convertView.getTag())){
            v = convertView;
        } else {
            try {
                // Shifting by one makes position 0 show "1"; for example, position 10 gives i = 11
                // and shows "0", and position 11 gives i = 12 and becomes the delete icon.
                int i = position+1;
                // The root of number_cell must be a TextView for the casts below.
                v = inflater.inflate(R.layout.number_cell, null);
                if (i<10){
                    ((TextView)v).setText(Integer.toString(i));
                } else if (i == 10) {
                    ((TextView)v).setText(" ");
                } else if (i == 11){
                    ((TextView)v).setText("0");
                } else {
                    // The delete cell replaces the inflated TextView with an ImageView.
                    v = new ImageView(ctx);
                    ((ImageView)v).setImageDrawable(ctx.getResources().getDrawable(android.R.drawable.ic_input_delete));
                    ((ImageView)v).setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ((ImageView)v).setPadding(1, 1, 1, 1);
                }
                // All cells share the caller's params, so the caller sets the cell size.
                v.setLayoutParams(params);
                // The tag is what the recycle check above compares against position.
                v.setTag(position);
            } catch (Exception e){
                v = null;
                e.printStackTrace();
            }
        }
        return v;
    }
}
