/*
 * Binds news items to list rows that show the title, the publish time and a rounded image, reusing
 * rows through a view holder kept in each row's tag. The list is held by reference, so the row
 * count follows the caller's list.
 */
package com.seltetix.saiche.jssc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltetix.saiche.R;

import java.util.List;

public class NewsDetailsAdater extends BaseAdapter {
    private Context mContext = null;
    private List<NewzixunData> data;
    public NewsDetailsAdater(Context context, List<NewzixunData> data){
        this.mContext = context;
        this.data = data;
    }
    @Override
    public int getCount() {
        return data.size();
    }
    @Override
    public Object getItem(int position) {
        // Gives back the position, not the item; BFragment's click handler reads its own list by
        // position instead.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewhouder houder;
        // Inflating and looking up views happen only for new rows; a recycled row's tag must hold
        // a Viewhouder, or the cast fails.
        if (convertView==null){
            houder = new Viewhouder();
            convertView = View.inflate(mContext, R.layout.news_details_adater,null);
            houder.mTitle = convertView.findViewById(R.id.tv_details_content);
            houder.mTime = convertView.findViewById(R.id.tv_mTime_delis);
            houder.mImage = convertView.findViewById(R.id.lv_news_image);
            convertView.setTag(houder);
        }else{
            houder = (Viewhouder) convertView.getTag();
        }
        houder.mTitle.setText(data.get(position).getTitle());
        houder.mTime.setText(data.get(position).getPublishtime());
        ValidateUtil.loadRoundImage(mContext, data.get(position).getUrl(), houder.mImage);
        return convertView;
    }
    class Viewhouder{
        TextView mTitle;
        TextView mTime;
        ImageView mImage;
    }

}
