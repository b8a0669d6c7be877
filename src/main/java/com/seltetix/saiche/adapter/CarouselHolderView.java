/*
 * Renders one draw-result card for the ConvenientBanner carousel. createView inflates the card and
 * keeps its child views in fields, and UpdateUI later fills those fields from a KjListMod, so
 * createView must run first on the same holder. The numbers appear as balls through KjCodeAdapter
 * in a seven-column grid. A tap on the card reports its banner position through
 * MyCarouseItemClick.
 */
package com.seltetix.saiche.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.seltetix.saiche.R;
import com.seltetix.saiche.model.CodeMod;
import com.seltetix.saiche.model.KjListMod;
import com.seltetix.saiche.utils.StringUtils;

import java.util.ArrayList;

public class CarouselHolderView implements Holder<KjListMod> {
    private SimpleDraweeView imageView;
    TextView cpname,isunum,time;
    Context mContext;
    RecyclerView recyclerView;
    LinearLayout allinfo;
    MyCarouseItemClick myCarouseItemClick;
    ArrayList<KjListMod> advRotationModArrayList;

    public CarouselHolderView(Context context,MyCarouseItemClick carouseItemClick, ArrayList<KjListMod> advRotationModArrayList) {
        this.mContext = context;
        this.myCarouseItemClick = carouseItemClick;
        this.advRotationModArrayList = advRotationModArrayList;
    }

    @Override
    public View createView(Context context) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.item_homebaner_list, null);
        imageView = convertView.findViewById(R.id.image);
        cpname = convertView.findViewById(R.id.cpname);
        isunum = convertView.findViewById(R.id.iusnum);
        time = convertView.findViewById(R.id.time);
        allinfo = convertView.findViewById(R.id.allinfo);
        recyclerView  = convertView.findViewById(R.id.rvOpenResult);
        return convertView;
    }

    @Override
    public void UpdateUI(Context context, int position, KjListMod data) {
        // getImgId is used as a drawable resource id for the background.
        imageView.setBackgroundResource(data.getImgId());
        time.setText("开奖日期:  " + data.getOpendate());
        cpname.setText("彩票:  " +data.getCpname());
        isunum.setText("期号:  " +data.getIssueno());

        // A new adapter is built on every update, so a reused page shows only the current draw's
        // numbers.
        KjCodeAdapter openCodeAdapter = new KjCodeAdapter(R.layout.listitem_code,setupOpenDatas(data.getNumber(),data.getRefernumber()));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        recyclerView.setAdapter(openCodeAdapter);
        // With a null callback no listener is set, and the card does not react to taps.
        if (myCarouseItemClick != null){
            allinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index within the banner data that was passed to UpdateUI.
                    myCarouseItemClick.callbackPosition(position);
                }
            });
        }
    }

    /**
     * Same split as in BaseViewHolderBase: space-separated main numbers get type "1", then any
     * non-empty reference numbers are appended as type "2"; for example, "3 8" and "5" give types
     * 1, 1, 2.
     */
    private ArrayList<CodeMod> setupOpenDatas(String openResult,String refernumber) {

        String[] splitString = openResult.split(" ");
        ArrayList<CodeMod> numberList = new ArrayList<>();
        for (int i = 0; i <splitString.length ; i++) {
            CodeMod codeMod = new CodeMod();
            codeMod.setCode(splitString[i]);
            codeMod.setCodetype("1");
            numberList.add(codeMod);
        }

        if (!StringUtils.isEmpty(refernumber)){
            String[] splitString2 =refernumber.split(" ");
            for (int i = 0; i <splitString2.length ; i++) {
                CodeMod codeMod = new CodeMod();
                codeMod.setCode(splitString2[i]);
                codeMod.setCodetype("2");
                numberList.add(codeMod);
            }
        }
        return numberList;
    }

    /**
     * Implemented by the banner's owner to learn which card was tapped.
     */
    public interface MyCarouseItemClick{

        void callbackPosition(int position);

    }
}
