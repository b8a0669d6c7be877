/*
 * Binds the prize levels of one national draw to ListView rows, one row per QgkjBonusMod. getView
 * inflates item_kjdetail_list only when no recycled row is offered, keeps its four TextViews in a
 * ViewHolder stored as the row's tag, and on every call fills the level name, winner count and
 * per-winner money from the item at that position.
 */
package com.seltetix.saiche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltetix.saiche.R;
import com.seltetix.saiche.model.QgkjBonusMod;

import java.util.ArrayList;

/**
 *
 * @类名描述： 全国开奖明细 (prize levels of a national draw)
 */

public class QgKjDetailListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, not copied, so edits to the caller's list show once the adapter is
     * notified; may be null.
     */
    private ArrayList<QgkjBonusMod> list;

    public QgKjDetailListAdapter(Context context, ArrayList<QgkjBonusMod> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and its views are looked up once; a recycled row reuses the
        // holder from its tag and skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_kjdetail_list, null);
            viewHolder = new ViewHolder();
            viewHolder.dzje = convertView.findViewById(R.id.dzje);
            viewHolder.jiangshu = convertView.findViewById(R.id.jiangshu);
            viewHolder.tiaojian = convertView.findViewById(R.id.tiaojian);
            viewHolder.jiangxiang = convertView.findViewById(R.id.jiangxiang);
            // The national reply gives no winning condition, so that column is hidden and the
            // other three share the row.
            viewHolder.tiaojian.setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All three texts are set on every call, so a recycled row never keeps another position's
        // values.
        QgkjBonusMod item = list.get(position);
        viewHolder.jiangxiang.setText(item.getZname());
        viewHolder.jiangshu.setText(item.getZnum());
        viewHolder.dzje.setText(item.getMoney());
        return convertView;
    }

    static class ViewHolder {
        TextView dzje, jiangshu, tiaojian, jiangxiang;
    }
}
