/*
 * Binds a ScDataMod match to a row: the time, the two player names, each player's logo loaded
 * through FrescoLoadUntil, and a score line whose wording depends on the status string. The
 * Context from the constructor is kept because the Fresco hierarchy helper needs it.
 */
package com.seltetix.saiche.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.seltetix.saiche.R;
import com.seltetix.saiche.model.ScDataMod;
import com.seltetix.saiche.utils.FrescoLoadUntil;

import java.util.List;

public class ScAdapter extends BaseQuickAdapter<ScDataMod, BaseViewHolder> {
    Context context;
    ScDataMod item;
    public ScAdapter(Context context, int layoutResId, List<ScDataMod> data) {
        super(layoutResId,data);
        this.context=context;
    }
    @Override
    protected void convert(final BaseViewHolder helper, final ScDataMod item) {
        this.item=item;
        helper.setText(R.id.time_tv,item.getTime());
        helper.setText(R.id.qiuduiname01_tv,item.getPlayer1());
        helper.setText(R.id.qiuduiname02_tv,item.getPlayer2());
        SimpleDraweeView imageview = helper.getView(R.id.qiudui01_sv);
        // getMainOptions is called once for each image view, so the two logos are not given one
        // shared hierarchy call.
        GenericDraweeHierarchy headHierarchy = FrescoLoadUntil.getMainOptions(context);
        FrescoLoadUntil.displayImage(imageview, item.getPlayer1logo(), headHierarchy);
        SimpleDraweeView imageview02 = helper.getView(R.id.qiudui02_sv);
        GenericDraweeHierarchy headHierarchy02 = FrescoLoadUntil.getMainOptions(context);
        FrescoLoadUntil.displayImage(imageview02, item.getPlayer2logo(), headHierarchy02);
        // Status "2" shows the score with a score label, "1" shows it as in progress, and "0"
        // shows a not-started text with no score. Any other value leaves bifen_tv as it was, so a
        // recycled row keeps the earlier item's text. getStatus must not return null, because
        // equals is called on it.
        if(item.getStatus().equals("2")){
            helper.setText(R.id.bifen_tv,"比分："+item.getScore());
        }else if(item.getStatus().equals("1")){
            helper.setText(R.id.bifen_tv,"进行中："+item.getScore());
        }else  if(item.getStatus().equals("0")){
            helper.setText(R.id.bifen_tv,"未开赛");
        }
    }

}
