/*
 * Lists the prize tiers of one draw in a plain BaseAdapter, reading each row's single prize,
 * winner count, requirement and prize name from the PrizeMod at that position. Row views are
 * recycled through a ViewHolder stored as the view tag.
 */
package com.seltetix.saiche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltetix.saiche.R;
import com.seltetix.saiche.model.PrizeMod;

import java.util.ArrayList;

/**
 *
 * @类名描述： 开奖明细
 */

public class KjDetailListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<PrizeMod> list;

    public KjDetailListAdapter(Context context, ArrayList<PrizeMod> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The row count follows the list passed in, which is kept by reference and must not be
        // null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not looked up through getItem; it returns null, and getView reads the list
        // directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its four TextViews found once; recycled rows get them back
        // from the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_kjdetail_list, null);
            viewHolder = new ViewHolder();
            viewHolder.dzje = convertView.findViewById(R.id.dzje);
            viewHolder.jiangshu = convertView.findViewById(R.id.jiangshu);
            viewHolder.tiaojian = convertView.findViewById(R.id.tiaojian);
            viewHolder.jiangxiang = convertView.findViewById(R.id.jiangxiang);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.dzje.setText(list.get(position).getSinglebonus());
        viewHolder.jiangshu.setText(list.get(position).getNum());
        viewHolder.tiaojian.setText(list.get(position).getRequire());
        viewHolder.jiangxiang.setText(list.get(position).getPrizename());

        return convertView;
    }

    /**
     * Caches the four text views of one row.
     */
    static class ViewHolder{
        TextView dzje,jiangshu,tiaojian,jiangxiang;
    }
}
