/*
 * Binds a list of HomeGraphicData to grid cells, each showing a title and a rounded image loaded
 * through ValidateUtil. Cells are reused through a view holder stored in each cell's tag.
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

public class IncomeDetailsAdater extends BaseAdapter {
    private Context mContext = null;
    private List<HomeGraphicData> data;
      public IncomeDetailsAdater(Context context,List<HomeGraphicData> data){
          this.mContext = context;
          this.data = data;
     }
    @Override
    public int getCount() {
        return data.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the data element, so callers of getItem get an Integer.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewhouder houder;
        // Only new cells inflate and look up their views; recycled cells take the holder from the
        // tag, so every cell must be tagged when it is created.
        if (convertView==null){
            houder = new Viewhouder();
            convertView = View.inflate(mContext, R.layout.adater_home_gridview,null);
            houder.mTitle = convertView.findViewById(R.id.tv_gridview_content);
            houder.mImage = convertView.findViewById(R.id.iv_gridview_image);
            convertView.setTag(houder);
        }else{
            houder = (Viewhouder) convertView.getTag();
        }
        houder.mTitle.setText(data.get(position).getTitle());
        ValidateUtil.loadRoundImage(mContext, data.get(position).getUrl(), houder.mImage);
        return convertView;
    }
    class Viewhouder{
        TextView mTitle;
        ImageView mImage;
    }
}
