/*
 * Builds a home screen from fixed sample content. onCreateView inflates the layout and finds the
 * grid, the banner and three tap areas before it calls initData and initView, since both methods
 * use these fields. initData fills arrData with twelve title and image pairs, binds them to the
 * grid and opens PreviewPictureActivity with the tapped entry's image address. initView fills
 * images with five addresses for an auto-playing banner and pauses Glide image loading while the
 * grid flings. Each tap area opens RecycleviewActivity; only the "type" extra differs between
 * them.
 */
package com.seltetix.saiche.jssc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.seltetix.saiche.R;
import com.seltetix.saiche.view.MyGridView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/*
 *  加载商车首页
 * */
public class SchomeFragment extends Fragment{

    /**
     * Shows the arrData entries. initData gives it its adapter and item clicks, and initView gives
     * it its scroll listener.
     */
    MyGridView homeGridview;

    Banner banner;
    /**
     * Tap areas that each start RecycleviewActivity, with "type" set to "1", "2" or "3" in that
     * order.
     */
    RelativeLayout rl_home_one;
    RelativeLayout rl_home_two;
    RelativeLayout rl_home_three;
    /**
     * Filled anew by initData, which each onCreateView runs.
     */
    private List<HomeGraphicData> arrData = new ArrayList<>();
    /**
     * Rebuilt on every initData call over arrData, so a grid position indexes straight into
     * arrData in the click listener.
     */
    private IncomeDetailsAdater adater;
    /**
     * Filled anew by initView, like arrData.
     */
    private List<String> images = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.schomeframent, null);
        // Every field is reassigned on each onCreateView, so a recreated view never keeps
        // listeners or adapters bound to the old views.
        homeGridview = mView.findViewById(R.id.home_gridview);
        banner = mView.findViewById(R.id.banner);
        rl_home_one = mView.findViewById(R.id.rl_home_one);
        rl_home_two = mView.findViewById(R.id.rl_home_two);
        rl_home_three = mView.findViewById(R.id.rl_home_three);
        // Both calls come after the lookups above, because they dereference homeGridview and
        // banner.
        initData();
        initView();
        rl_home_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RecycleviewActivity.class);
                // The extra is a String, not an int, so the receiver has to read it as text to
                // tell the three areas apart.
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        rl_home_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RecycleviewActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        rl_home_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RecycleviewActivity.class);
                intent.putExtra("type","3");
                startActivity(intent);
            }
        });
        return mView;
    }

    private void initView() {
        // Clearing first keeps the banner at five images when the view is recreated, instead of
        // adding five more each time.
        images.clear();
        images.add("https://c2.hoopchina.com.cn/uploads/star/event/images/180323/e0bd5f49a01a44498ca74d41f99b8016ff9bc9c0.jpg");
        images.add("https://c1.hoopchina.com.cn/uploads/star/event/images/180322/90569f7edfb7ab5f5076330035d05f9880d6fdfd.jpg");
        images.add("https://c1.hoopchina.com.cn/uploads/images/20180322/15/57723304df3a64d9be22cbd854311444.jpg");
        images.add("https://c1.hoopchina.com.cn/uploads/images/20180322/15/9e2ab14bbdc2a0cb8351c952887510e3.png");
        images.add("https://c1.hoopchina.com.cn/uploads/images/20180322/15/704ce924e459ffbc45f8e53b6ffade71.jpg");
        //设置banner样式
        banner.setBannerStyle(2);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播间隔
        banner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        // start() comes after every setting, so the carousel begins with the images, loader and
        // timing set above.
        banner.start();

        // A fling pauses all Glide requests and an idle state resumes them. A touch scroll falls
        // to default and changes nothing, so loading paused by a fling stays paused until the grid
        // comes to rest.
        homeGridview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // SCROLL_STATE_IDLE是当屏幕停止滚动时
                    case SCROLL_STATE_IDLE:
                        try {
                            // getContext() is null once the fragment is detached, so the check
                            // keeps Glide.with from being called without a context; any other
                            // failure is only printed.
                            if (getContext()!=null)
                                Glide.with(getContext()).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // 快速滑动时
                    case SCROLL_STATE_FLING:
                        try {
                            if (getContext()!=null)
                                Glide.with(getContext()).pauseRequests();//禁止Glide加载
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }

            // Only state changes matter here; scroll positions are not used.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void initData() {
        // Clearing keeps the list at exactly twelve entries across repeated onCreateView calls.
        arrData.clear();

        HomeGraphicData datas1 = new HomeGraphicData("卫冕冠军拉斯特确认参加WTCR德国站", "https://www.touringcartimes.com/img/2017/10/DTM-1508081347.jpg?w=785&h=442&fit=crop&fm=pjpg&q=80");
        arrData.add(datas1);
        HomeGraphicData datas2 = new HomeGraphicData("带着开赛2连胜，法拉利之夜点燃上海", "https://c2.hoopchina.com.cn/uploads/star/event/images/180413/5c7811c0b90ffe2222e42dc46d6fbfd4d3cff0a7.jpg");
        arrData.add(datas2);
        HomeGraphicData datas3 = new HomeGraphicData("模仿阿隆索TR是为了是为了本田", "https://c2.hoopchina.com.cn/uploads/star/event/images/180413/0a243b9acaf10f4fb9fe6b7481c12847b495d30d.jpg");
        arrData.add(datas3);
        HomeGraphicData datas4 = new HomeGraphicData("博塔斯领跑阿塞拜疆，小维斯塔潘又撞了", "https://c2.hoopchina.com.cn/uploads/star/event/images/180427/8fe6360a70e67c3256d21ab27c21f86cfe34d3fa.jpg");
        arrData.add(datas4);
        HomeGraphicData datas5 = new HomeGraphicData("14年前的F1中国站，你还记得么？", "https://c2.hoopchina.com.cn/uploads/star/event/images/180322/8249b6213043102149ef655530d74b9d976a9abe.png");
        arrData.add(datas5);
        HomeGraphicData datas6 = new HomeGraphicData("超级火爆的周四车迷签名会，了解一下？", "https://c1.hoopchina.com.cn/uploads/star/event/images/180415/621a40e271d475c659bccf2a2c3dac1eb1d22979.jpg");
        arrData.add(datas6);
        HomeGraphicData datas7 = new HomeGraphicData("揭秘，这些机器正成为梅赛德斯车队的得力助手", "https://c1.hoopchina.com.cn/uploads/star/event/images/180416/2fc6fb5c495544822013d2380cb9745b9f07669f.jpg");
        arrData.add(datas7);
        HomeGraphicData datas8 = new HomeGraphicData("雷诺：允许车队进一步解开引擎封印", "https://c2.hoopchina.com.cn/uploads/star/event/images/180413/420895540865d82716d87e46d927c683558b0bd4.jpg");
        arrData.add(datas8);
        HomeGraphicData datas9 = new HomeGraphicData("中国站二练：小汉第一，Kimi落后0.007", "https://c1.hoopchina.com.cn/uploads/star/event/images/180413/cd91ff6b5bbca982477dbaf881bc29376bf39b2d.jpg");
        arrData.add(datas9);
        HomeGraphicData datas10 = new HomeGraphicData("季前测试报告：LMP丰田如期横扫，GT保时捷强势", "http://johndagys.wpengine.netdna-cdn.com/wp-content/uploads/2018/04/TGR_00101.jpg");
        arrData.add(datas10);
        HomeGraphicData datas11 = new HomeGraphicData("超越F1！保时捷919 Evo比利时打破汉密尔顿F1杆位圈速记录", "http://johndagys.wpengine.netdna-cdn.com/wp-content/uploads/2018/04/Janirecord.jpg");
        arrData.add(datas11);
        HomeGraphicData datas12 = new HomeGraphicData("上海站之前，我们挑战了这位最年轻的F1车手", "https://c2.hoopchina.com.cn/uploads/star/event/images/180413/a2849e37b67aba6b9678340bbc6cb9a97d78a8b9.jpg");
        arrData.add(datas12);

        // A new adapter is made and set on every call, replacing the one from any earlier view.
        adater = new IncomeDetailsAdater(getActivity(), arrData);
        homeGridview.setAdapter(adater);

    homeGridview.

    setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick (AdapterView < ? > parent, View view,int position, long id){
            Intent intent = new Intent(getActivity(), PreviewPictureActivity.class);
            // The extra is a ';'-terminated list that holds one address. For example "x.jpg" is
            // sent as "x.jpg;", which ValidateUtil.getUrl would split back to "x.jpg".
            intent.putExtra("imageUrls", arrData.get(position).getUrl() + ";");
            startActivity(intent);
        }
    });
}
}
