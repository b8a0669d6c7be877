/*
 * Shows a fixed list of twelve news items and opens a detail screen for the tapped one. onCreate
 * inflates the layout once, then initView finds the list and sets its click handler, then initData
 * builds the items and hands them to a NewsDetailsAdater. The adapter and the click handler share
 * the same arrData list, so a tapped position picks the item that row displays. initViews only
 * hands back the view that was already built.
 */
package com.seltetix.saiche.jssc;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltetix.saiche.R;

import java.util.ArrayList;
import java.util.List;

public class BFragment extends BaseFragment {
    private ListView lvZixun;
    private View mView;
    /**
     * Backing list shared by reference with the adapter and the click handler; filled once by
     * initData.
     */
    private List<NewzixunData> arrData = new ArrayList<>();
    private NewsDetailsAdater adater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated once per fragment instance with no parent. This lets initView and
        // initData use it before initViews runs, and the same view can be returned again later.
        mView = getActivity().getLayoutInflater().inflate(R.layout.fragment_two,null);
        // initView must run before initData, because processData sets the adapter on lvZixun,
        // which only initView looks up; in the reverse order lvZixun would still be null.
        initView();
        initData();
    }

    @Override
    public View initViews(LayoutInflater inflater) {
        // A view can belong to only one parent, so if mView is still attached from an earlier use,
        // the old parent's children are cleared before the same view is returned to be attached
        // again.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if(parent != null){
            parent.removeAllViewsInLayout();
        }
        return mView;
    }

    public void initView(){
        lvZixun = mView.findViewById(R.id.lv_zixun);
        lvZixun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The four extra keys must match the ones NewsDitelsActivity reads; if a key
                // changes, that field arrives as null on the detail screen.
                Intent mIntent = new Intent(getActivity(),NewsDitelsActivity.class);
                mIntent.putExtra("title",arrData.get(position).getTitle());
                mIntent.putExtra("time",arrData.get(position).getPublishtime());
                // The detail text comes from getContext, which returns the fourth constructor
                // argument, here a string resource body.
                mIntent.putExtra("content",arrData.get(position).getContext());
                mIntent.putExtra("imageurl",arrData.get(position).getUrl());
                getActivity().startActivity(mIntent);
            }
        });
    }
    private void initData() {
        //添加数据
        NewzixunData datas1 = new NewzixunData("专访国足于大宝：红粉笔，这是我2018最有意义的一次旅程","2018-05-23 16:59:00","https://c1.hoopchina.com.cn/uploads/star/event/images/180523/974d4b8ca22db897433b02ce35653269ca036395.jpg",getString(R.string.DITELS1));
        // Each entry takes, in order, a title, a publish time string, an image URL and a body text
        // from the string resources DITELS1 to DITELS12; the order of the add calls is the display
        // order.
        arrData.add(datas1);
        NewzixunData datas2 = new NewzixunData("阿隆索：摩纳哥站就像掷骰子","2018-05-21 22:50:22","https://c1.hoopchina.com.cn/uploads/star/event/images/180521/90599ead4b4774c54f7ec3041964147017d8ee5f.jpg",getString(R.string.DITELS2));
        arrData.add(datas2);
        NewzixunData datas3 = new NewzixunData("本田NSX GT3首秀斯帕24小时","2018-05-21 21:16:56","http://johndagys.wpengine.netdna-cdn.com/wp-content/uploads/2018/05/honda111.jpg",getString(R.string.DITELS3));
        arrData.add(datas3);
        NewzixunData datas4 = new NewzixunData("博塔斯：我已经不会在周末掉队","2018-05-20 21:08:33","https://c1.hoopchina.com.cn/uploads/star/event/images/180520/2403c738169d316fac80fe36782ffb12f8971b37.jpg",getString(R.string.DITELS4));
        arrData.add(datas4);
        NewzixunData datas5 = new NewzixunData("梅赛德斯、法拉利：当前的F1引擎没有极限","2018-05-20 14:27:13","https://c2.hoopchina.com.cn/uploads/star/event/images/180520/9e08575852f72a8b28dca359f45ab57fba348901.jpg",getString(R.string.DITELS5));
        arrData.add(datas5);
        NewzixunData datas6 = new NewzixunData("雷诺因稳定性原因推迟引入新MGUK-K","2018-05-19 22:56:03","https://c2.hoopchina.com.cn/uploads/star/event/images/180519/d7fc5a4e35cf60246dcd73b0a33f5cbaf2f52908.jpg",getString(R.string.DITELS6));
        arrData.add(datas6);
        NewzixunData datas7 = new NewzixunData("布利尔：我依旧是领导迈凯伦复兴的正确人选","2018-05-19 00:09:52","https://c1.hoopchina.com.cn/uploads/star/event/images/180519/e58085acdce81caf4e075776ef3549daa72beb87.jpg",getString(R.string.DITELS7));
        arrData.add(datas7);
        NewzixunData datas8 = new NewzixunData("雪铁龙不想要只能兼职参赛的勒布","2018-05-17 21:32:34","https://cdn-7.motorsport.com/images/amp/Yvbv9znY/s6/wrc-rally-france-2018-sebastien-loeb-daniel-elena-citroen-world-rally-team-citroen-c3-wrc-8368411.jpg",getString(R.string.DITELS8));
        arrData.add(datas8);
        NewzixunData datas9 = new NewzixunData("迈凯伦既不肯定也不否定会在2019年参加印地赛车","2018-05-17 18:17:33","https://d2d0b2rxqzh1q5.cloudfront.net/sv/1.67/dir/a19/image/a19f3b13f01a889848ef3b8885f43ce1.jpg",getString(R.string.DITELS9));
        arrData.add(datas9);
        NewzixunData datas10 = new NewzixunData("库比卡评威廉姆斯赛车：要走出困境，并没有捷径","2018-05-17 16:26:39","https://c2.hoopchina.com.cn/uploads/star/event/images/180517/a21f4a0b03b52f6f342df687cb205bac4bc42e9f.jpg",getString(R.string.DITELS10));
        arrData.add(datas10);
        NewzixunData datas11 = new NewzixunData("法拉利、福特、宝马等车队在蒙扎完成私测","2018-05-17 08:33:26","http://www.dailysportscar.com/wp-content/uploads/2018/05/Rebellion-Pre-Le-Mans-Testing-Monza-2018.jpg",getString(R.string.DITELS11));
        arrData.add(datas11);
        NewzixunData datas12 = new NewzixunData("马萨正式签约文图里征战FE","2018-05-17 08:29:10","http://18wrn3200ig72f9piofsiswx.wpengine.netdna-cdn.com/wp-content/uploads/2018/05/MassaVenturi.jpg",getString(R.string.DITELS12));
        arrData.add(datas12);
        // The adapter is created only after all twelve items are added, so the list shows them all
        // on first layout without a change notification.
        processData(arrData);
    }

    private void processData(List<NewzixunData> datas) {
        // The adapter stores this list reference rather than a copy, so later edits to arrData
        // need notifyDataSetChanged before they appear.
        adater = new NewsDetailsAdater(getActivity(),datas);
        lvZixun.setAdapter(adater);
    }

}
