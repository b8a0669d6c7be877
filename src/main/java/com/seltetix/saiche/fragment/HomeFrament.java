/*
 * Builds the home screen in two steps: load() fetches the latest draw for five fixed lottery types
 * and a catalog of lottery categories with blocking requests, storing each response in a
 * JSONObject field, and createLoadedView() later turns those fields into views. The five draw
 * results become KjListMod entries for an auto-turning banner, and the catalog is split by name
 * into three lists shown in three three-column grids. The parallel arrays mItemTexts, mItemids,
 * mimgid and mItemurls are indexed the same way as the banner list, so a banner position maps
 * straight to its display name. Tapping a banner page opens the draw detail, and tapping a grid
 * cell opens the draw list for that category.
 */
package com.seltetix.saiche.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltetix.saiche.R;
import com.seltetix.saiche.adapter.CarouselHolderView;
import com.seltetix.saiche.adapter.CptypeAdapter;
import com.seltetix.saiche.at.MyKjDetailActivity;
import com.seltetix.saiche.at.MyKjListActivity;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.seltetix.saiche.model.CpTypeMod;
import com.seltetix.saiche.model.KjListMod;
import com.seltetix.saiche.model.PrizeMod;
import com.seltetix.saiche.mybase.BaseFragment;
import com.seltetix.saiche.mybase.LoadingPage;
import com.seltetix.saiche.utils.ToastHelper;
import com.seltetix.saiche.utils.UIUtils;
import com.seltetix.saiche.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFrament extends BaseFragment implements HttpCallBack{
    RecyclerView homeks_rv, homesyxw_rv, homessc_rv;
    CptypeAdapter kscpadapter, ssccpadapte, syxwadapter;
    HttpTask ht;
    ArrayList<KjListMod> kjListModArrayList = new ArrayList<>();//开奖轮播的数据
    private ConvenientBanner convenientBanner;
    private final long AUTOTURNNINGTIME = 2000;//自动翻页的时间间隔，单位毫秒
    /**
     * Raw responses written by load() and read by createLoadedView(); nothing else assigns them,
     * so building the view relies on load() having run first.
     */
    JSONObject fc3djob, ssqjob, dltjob, plsjob, pl5job, allcpjob;
    /**
     * These category lists are filled by analysiscpData() and shared by reference with the three
     * adapters and their click handlers, so they are cleared and refilled in place rather than
     * replaced.
     */
    ArrayList<CpTypeMod> ssccpt = new ArrayList<>();
    ArrayList<CpTypeMod> kscpt = new ArrayList<>();
    ArrayList<CpTypeMod> syxwcpt = new ArrayList<>();
    /**
     * These four arrays run in parallel: each index from 0 to 4 describes one lottery, and
     * analysisData() and the banner click both rely on every array having the same order and five
     * entries.
     */
    private String[] mItemTexts = new String[]{"福彩3D ", "双色球", "大乐透", "排列三", "排列五"};
    private String[] mItemids = new String[]{"12","11", "14", "16", "17"};
    private int[] mimgid = new int[]{R.mipmap.fcsdicon,R.mipmap.ssqicon,R.mipmap.dlticon,R.mipmap.plsicon,R.mipmap.plwicon};
    private String[] mItemurls = new String[]{"http://m.ssqzj.com/zst/images/zst_img1.png","http://m.ssqzj.com/zst/images/zst_img2.png","http://m.ssqzj.com/zst/images/zst_img3.png","http://m.ssqzj.com/zst/images/zst_img8.png","http://m.ssqzj.com/zst/images/zst_img1.png"};

    @Override
    public View createLoadedView() {
        View mView = UIUtils.inflate(R.layout.fragment_home);
        convenientBanner = ViewUtils.findViewById(mView, R.id.home_banner);
        homeks_rv = ViewUtils.findViewById(mView, R.id.homeks_rv);
        homesyxw_rv = ViewUtils.findViewById(mView, R.id.homesyxw_rv);
        homessc_rv = ViewUtils.findViewById(mView, R.id.homessc_rv);

        // Each index passed here is that lottery's slot in the parallel arrays, so the banner list
        // ends up in order 0 to 4, matching mItemTexts for the banner click handler.
        KjListMod kjListMod1 = analysisData(fc3djob, 0);
        KjListMod kjListMod2 = analysisData(ssqjob,1);
        KjListMod kjListMod3 = analysisData(dltjob, 2);
        KjListMod kjListMod4 = analysisData(plsjob,3);
        KjListMod kjListMod5 = analysisData(pl5job, 4);
        kjListModArrayList.clear();
        kjListModArrayList.add(kjListMod1);
        kjListModArrayList.add(kjListMod2);
        kjListModArrayList.add(kjListMod3);
        kjListModArrayList.add(kjListMod4);
        kjListModArrayList.add(kjListMod5);
        initConvenientBanner();
        // Fill the three category lists before initAdapter() hands those same list objects to the
        // adapters and click handlers.
        analysiscpData(allcpjob);
        // kjListModArrayList and the three category lists are filled anew on each call.
        initAdapter();

        return mView;
    }

    @Override
    public LoadingPage.LoadResult load() {
        // Six blocking requests run one after another, and each response is stored in its field.
        // The method reports SUCCEED without inspecting any of them, so a bad response only shows
        // up when createLoadedView() parses it.
        ht = new HttpTask(getActivity(), this);
        //看福彩3D
        HashMap<String, String> hm = new HashMap<>();
        hm.put("caipiaoid", mItemids[0]);
        fc3djob = ht.getSyncRequest("http://jisucpkj.market.alicloudapi.com/caipiao/query", hm, getActivity());
        //看双色球
        HashMap<String, String> hm2 = new HashMap<>();
        hm2.put("caipiaoid", mItemids[1]);
        ssqjob = ht.getSyncRequest("http://jisucpkj.market.alicloudapi.com/caipiao/query", hm2, getActivity());
        //看大乐透
        HashMap<String, String> hm3 = new HashMap<>();
        hm3.put("caipiaoid", mItemids[2]);
        dltjob = ht.getSyncRequest("http://jisucpkj.market.alicloudapi.com/caipiao/query", hm3, getActivity());
        //看排列三
        HashMap<String, String> hm4 = new HashMap<>();
        hm4.put("caipiaoid", mItemids[3]);
        plsjob = ht.getSyncRequest("http://jisucpkj.market.alicloudapi.com/caipiao/query", hm4, getActivity());
        //看pl5
        HashMap<String, String> hm5 = new HashMap<>();
        hm5.put("caipiaoid", mItemids[4]);
        pl5job = ht.getSyncRequest("http://jisucpkj.market.alicloudapi.com/caipiao/query", hm5, getActivity());
        HashMap<String, String> hm6 = new HashMap<>();
        // The category endpoint is called with this fixed id, and analysiscpData() splits its
        // reply into three groups.
        hm6.put("caipiaoid", "1111");
        allcpjob = ht.getSyncRequest("http://jisucpkj.market.alicloudapi.com/caipiao/class", hm6, getActivity());
        return LoadingPage.LoadResult.SUCCEED;
    }

    private void initAdapter() {
        homeks_rv.setHasFixedSize(false);
        // Three columns per row, and overriding canScrollVertically keeps this grid from scrolling
        // vertically on its own; the other two grids below use the same setup.
        GridLayoutManager lm = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        homeks_rv.setLayoutManager(lm);
        kscpadapter = new CptypeAdapter(getActivity(), R.layout.item_homecptype_list, kscpt);
        // The adapter shows this view when kscpt is empty, for example when no catalog name
        // contains the matching text; it is inflated against the RecyclerView's parent without
        // being attached.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) homeks_rv.getParent(), false);
        kscpadapter.setEmptyView(emptyView);
        homeks_rv.setAdapter(kscpadapter);
        kscpadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =
                        new Intent(getActivity(), MyKjListActivity.class);
                // position indexes the same kscpt list the adapter displays, so the tapped cell's
                // name and id are read directly and passed to the list activity as the extras
                // caipiaoname and caipiaoid.
                intent.putExtra("caipiaoname", kscpt.get(position).getName());
                intent.putExtra("caipiaoid", kscpt.get(position).getCaipiaoid());
                HomeFrament.this.startActivity(intent);
            }
        });

        //时时彩
        homessc_rv.setHasFixedSize(false);
        GridLayoutManager lm2 = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        homessc_rv.setLayoutManager(lm2);
        ssccpadapte = new CptypeAdapter(getActivity(), R.layout.item_homecptype_list, ssccpt);
        View emptyView2 = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) homessc_rv.getParent(), false);
        ssccpadapte.setEmptyView(emptyView2);
        homessc_rv.setAdapter(ssccpadapte);
        ssccpadapte.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =
                        new Intent(getActivity(), MyKjListActivity.class);
                intent.putExtra("caipiaoname", ssccpt.get(position).getName());
                intent.putExtra("caipiaoid", ssccpt.get(position).getCaipiaoid());
                HomeFrament.this.startActivity(intent);
            }
        });

        //11选5
        homesyxw_rv.setHasFixedSize(false);
        GridLayoutManager lm3 = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        homesyxw_rv.setLayoutManager(lm3);
        syxwadapter = new CptypeAdapter(getActivity(), R.layout.item_homecptype_list, syxwcpt);
        View emptyView3 = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) homesyxw_rv.getParent(), false);
        syxwadapter.setEmptyView(emptyView3);
        homesyxw_rv.setAdapter(syxwadapter);
          syxwadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
              @Override
              public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                  Intent intent =
                          new Intent(getActivity(), MyKjListActivity.class);
                  intent.putExtra("caipiaoname", syxwcpt.get(position).getName());
                  intent.putExtra("caipiaoid", syxwcpt.get(position).getCaipiaoid());
                  HomeFrament.this.startActivity(intent);
              }
          });

    }

    /**
     * Sorts catalog entries by a substring of their name, checked in the order 快3, 时时彩, 11选5. A
     * name matching more than one goes only to the first match, and a name matching none is
     * dropped. For example, ten entries with four 快3 names, three 时时彩 names and three others leave
     * kscpt at 4, ssccpt at 3 and syxwcpt at no more than 3.
     */
    private void analysiscpData(JSONObject job) {
        // All three lists are emptied first, so a failure reading result leaves the grids empty or
        // partly filled rather than holding entries from an earlier call.
        kscpt.clear();
        ssccpt.clear();
        syxwcpt.clear();
        try {
            JSONArray ja = job.getJSONArray("result");
            Log.e("ja.seieee", ja.length() + "==");
            for (int i = 0; i < ja.length(); i++) {
                CpTypeMod cpTypeMod = mGson.fromJson(ja.get(i).toString(), CpTypeMod.class);
                if (cpTypeMod.getName().contains("快3")) {
                    kscpt.add(cpTypeMod);
                } else if (cpTypeMod.getName().contains("时时彩")) {
                    ssccpt.add(cpTypeMod);
                } else if (cpTypeMod.getName().contains("11选5")) {
                    syxwcpt.add(cpTypeMod);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns one draw response into a KjListMod. Gson maps the result object, then the entry at
     * index in the parallel arrays supplies the id, display name, image url and icon, and the
     * prize array is parsed separately into PrizeMod objects. On JSONException a value is still
     * returned: a blank KjListMod if result could not be read, or the filled one with no prize
     * list set if the failure came later.
     */
    private KjListMod analysisData(JSONObject job, int index) {
        KjListMod allcodelist = new KjListMod();
        try {
            allcodelist = mGson.fromJson(job.getString("result"), KjListMod.class);
            allcodelist.setCpid(mItemids[index]);
            allcodelist.setCpname(mItemTexts[index]);
            allcodelist.setImgUrl(mItemurls[index]);
            allcodelist.setImgId(mimgid[index]);
            ArrayList<PrizeMod> prizeModArrayList = new ArrayList<>();
            // Prize entries are read only when the key exists and its string form is non-empty; an
            // empty prize string gives an empty list rather than an exception.
            if (job.getJSONObject("result").has("prize") && job.getJSONObject("result").getString("prize").length() > 0) {
                JSONArray prizeja = job.getJSONObject("result").getJSONArray("prize");
                for (int k = 0; k < prizeja.length(); k++) {
                    PrizeMod prizeMod = mGson.fromJson(prizeja.get(k).toString(), PrizeMod.class);
                    prizeModArrayList.add(prizeMod);
                }
            }
            allcodelist.setPrizeModArrayList(prizeModArrayList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return allcodelist;
    }

    /**
     * Shows the message that HttpTask reports for a failed request.
     */
    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        ToastHelper.showToast(getActivity(),arg);
    }

    /**
     * Nothing is done here; the home data comes from the return values of getSyncRequest in
     * load().
     */
    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * The same kjListModArrayList is handed to the banner and to each page holder, so the pages
     * show the five entries built in createLoadedView(). Pages turn every AUTOTURNNINGTIME ms and
     * can also be swiped by hand.
     */
    private void initConvenientBanner() {
        convenientBanner.setPages(new CBViewHolderCreator<CarouselHolderView>() {

            @Override
            public CarouselHolderView createHolder() {
                return new CarouselHolderView(getActivity(),new CarouselHolderView.MyCarouseItemClick() {
                    @Override
                    public void callbackPosition(int arg) {

                        Intent intent = new Intent();
                        intent.setClass(getActivity(), MyKjDetailActivity.class);
                        // arg is the tapped page's index. It selects both the draw data and the
                        // mItemTexts name, which line up because the list was filled in index
                        // order 0 to 4.
                        intent.putExtra("KjListMod",  kjListModArrayList.get(arg));
                        intent.putExtra("caipiaoname", mItemTexts[arg]);
                        startActivity(intent);
                        }
                }, kjListModArrayList);
            }
        }, kjListModArrayList)
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                })
                //设置指示器位置（左、中、右）
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //设置自动切换（同时设置了切换时间间隔）
                .startTurning(AUTOTURNNINGTIME)
                .setManualPageable(true);
    }
}
