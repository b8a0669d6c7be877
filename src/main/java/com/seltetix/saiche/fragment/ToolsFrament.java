/*
 * Shows a fixed menu of five tools built from local arrays, with no network data. createLoadedView
 * fills toolsModArrayList from three parallel arrays, then binds it to a divided RecyclerView. A
 * tap is dispatched by position: the first two entries show a toast, and the other three open an
 * activity. load() only creates the HttpTask and reports success, and errors appear as a toast.
 */
package com.seltetix.saiche.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltetix.saiche.R;
import com.seltetix.saiche.adapter.ToolsAdapter;
import com.seltetix.saiche.at.KjqueryActivity;
import com.seltetix.saiche.at.LRfxActivity;
import com.seltetix.saiche.at.NbaListActivity;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.seltetix.saiche.model.ToolsMod;
import com.seltetix.saiche.mybase.BaseFragment;
import com.seltetix.saiche.mybase.LoadingPage;
import com.seltetix.saiche.utils.ToastHelper;
import com.seltetix.saiche.utils.UIUtils;
import com.seltetix.saiche.utils.ViewUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.json.JSONObject;

public class ToolsFrament extends BaseFragment implements HttpCallBack {
    HttpTask ht;
    ToolsAdapter toolsAdapter;
    RecyclerView tools_rv;
    ArrayList<ToolsMod> toolsModArrayList = new ArrayList<>();

    /**
     * mItemTexts, mItemdes and mimgid are parallel: index i of each forms one entry. The loop
     * bounds on mItemTexts.length, so shorter companion arrays would throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] mItemTexts = new String[]{"福彩对号助手 ",
            "附近彩票站", "今日NBA", "快捷查询","冷热分析"};
    private String[] mItemdes = new String[]{"核对福彩彩票是否中奖就在这里！ ",
            "快捷的查找附近彩票站！", "今日NBA比分尽收眼底！", "更多的彩票开奖查询！", "不同彩种号码冷热分析助手！"};
    private int[] mimgid = new int[]{R.mipmap.tools_zs, R.mipmap.tools_fj, R.mipmap.tools_nba,
            R.mipmap.tools_cx,R.mipmap.tools_fx};

    @Override
    public View createLoadedView() {
        View mView = UIUtils.inflate(R.layout.fragment_tools);
        tools_rv = ViewUtils.findViewById(mView, R.id.tools_rv);

        // The data is filled first so the adapter is created over a populated list.
        initDatas();
        initAdapter();
        return mView;
    }
    private void initDatas() {
        // Cleared so that rebuilding the view does not append a second set of five entries.
        toolsModArrayList.clear();
        for (int i=0;i<mItemTexts.length;i++){
            ToolsMod toolsMod = new ToolsMod();
            toolsMod.setImgid(mimgid[i]);
            toolsMod.setName(mItemTexts[i]);
            toolsMod.setRqz(mItemdes[i]);
            toolsModArrayList.add(toolsMod);
        }

    }

    private void initAdapter() {
        tools_rv.setHasFixedSize(false);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        tools_rv.setLayoutManager(lm);
        toolsAdapter = new ToolsAdapter(getActivity(), R.layout.toolsadapter, toolsModArrayList);
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) tools_rv.getParent(), false);
        toolsAdapter.setEmptyView(emptyView);
        tools_rv.setAdapter(toolsAdapter);
        // Draws a thin divider in the app colour between rows.
        tools_rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.appcolor)
                .sizeResId(R.dimen.dp_05)

                .build());
        toolsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the array order above, so reordering the arrays means changing
                // these branches too; any other position does nothing.
                if (position==0){
                    ToastHelper.showToast(getActivity(), "模块升级中，请稍后再试!");

                }else if (position==1){
                    ToastHelper.showToast(getActivity(), "功能正在完善中，敬请期待!");
                }else if (position==2){
                    startActivity(new Intent(getActivity(), NbaListActivity.class));
                }else if (position==3){
                    startActivity(new Intent(getActivity(), KjqueryActivity.class));
                }else if (position==4){
                    startActivity(new Intent(getActivity(), LRfxActivity.class));
                }


            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public LoadingPage.LoadResult load() {
        // No request is sent here, so the loaded state is reported at once.
        ht = new HttpTask(getActivity(), this);
        return LoadingPage.LoadResult.SUCCEED;
    }

    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) {

    }

    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        // Shows the error text from HttpTask directly to the user.
        ToastHelper.showToast(getActivity(), arg);
    }
}
