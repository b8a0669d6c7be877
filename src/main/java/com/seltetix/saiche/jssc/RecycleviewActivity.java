/*
 * Shows one of three fixed sets of captioned pictures in a two-column staggered grid, and opens a
 * picture preview when a tile is tapped. onCreate inflates the layout, finds the RecyclerView and
 * calls initView. initView reads the "type" extra from the launching Intent to choose which
 * builder fills productList and which screen title is set. The same productList is then given to
 * the adapter and read by the click listener, so the position a tap reports is also the index used
 * to look up the image URL. The list is built once per onCreate and is not changed after that.
 */
package com.seltetix.saiche.jssc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.seltetix.saiche.R;
import com.seltetix.saiche.at.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * setTitles, called from initView, is inherited rather than declared here, so the title behaviour
 * comes from BaseActivity or one of its ancestors.
 */
public class RecycleviewActivity extends BaseActivity {

    /**
     * Assigned in onCreate before initView runs, because initView sets the layout manager, adapter
     * and decoration on this view.
     */
    RecyclerView recyclerView;
    /**
     * Each of initData, initDomestic and initRecommended replaces this field with a new list, and
     * exactly one of them runs per initView. The adapter and the click listener both depend on
     * this one list.
     */
    private List<Product> productList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, because the recycler id is looked up inside this inflated
        // layout; otherwise the lookup would find no view.
        setContentView(R.layout.activity_recycleview);

        recyclerView = findViewById(R.id.recycler);
        // Runs after recyclerView is assigned, since every setup step in initView uses it.
        initView();
    }

    /**
     * Each branch both fills productList and sets the title, so the two always match. "1" and "2"
     * select their own lists, and any other value falls through to the initRecommended list.
     */
    private void initView() {
        // The extra is compared only as a string, so a launcher must pass "1" or "2" as text to
        // reach the first two branches.
        String type = getIntent().getStringExtra("type");
        if (type.equals("1")){
            initData();
            setTitles("国际赛车");
        }else if (type.equals("2")){
            initDomestic();
            setTitles("国内赛车");
        }else{
            initRecommended();
            setTitles("特別推荐");
        }
        // Two vertical columns let tiles of different heights pack together instead of lining up
        // in rows.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Built before the adapter because the adapter takes it in its constructor.
        RecycleItemClickListener  itemClickListener =new RecycleItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(RecycleviewActivity.this,PreviewPictureActivity.class);
                // postion indexes productList directly, so it only finds the tapped tile's picture
                // because the adapter was built from this same list in the same order. For
                // example, tapping the third tile (postion 2) after type "2" sends the third
                // initDomestic URL. The extra holds that single URL with ';' appended.
                intent.putExtra("imageUrls",productList.get(postion).getImgurl()+";");
                startActivity(intent);            }
        } ;
        // The adapter receives the list held by productList at this moment. The listener reads the
        // field at tap time, so the two stay matched only while the field is not reassigned.
        MasonryAdapter adapter = new MasonryAdapter(this, productList,itemClickListener);
        // Runs on the same list after the adapter is created and before it is attached, so its
        // result is in place when the RecyclerView first lays out its items.
        adapter.getRandomHeight(productList);
        recyclerView.setAdapter(adapter);
        // The value 16 is passed unchanged to SpacesItemDecoration; how it turns into spacing is
        // decided by that class.
        SpacesItemDecoration decoration=new SpacesItemDecoration(16);
        // Added once per onCreate, so the decoration is not stacked on this view.
        recyclerView.addItemDecoration(decoration);

    }
    /**
     * Only calls through to the superclass, because the activity keeps no resources of its own
     * that need releasing.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();

    }
    /**
     * Builds the 13-item list for type "1" (titled 国际赛车). Each Product takes an image URL first
     * and a caption second, and the list order here is the grid order.
     */
    private void initData() {

        productList = new ArrayList<>();

        Product p1 = new Product( "https://c1.hoopchina.com.cn/uploads/star/event/images/180306/6d2fa35e4ffa3509374e8657daf487a073cef6ab.jpg","奥迪R8 LMS杯赛的新起点");
        productList.add(p1);
        Product p2 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20180306/14/fb9e996b67c4788a1bf70866781d58ef.jpg","奥迪亚洲客户赛车部总监马丁-库尔的专访");
        productList.add(p2);
        Product p3 = new Product(  "https://c1.hoopchina.com.cn/uploads/images/20180306/14/ff21ca222a35df12121acea453f78c40.jpg","不到20万欧元的GT4赛车售价只是GT3的一半");
        productList.add(p3);
        Product p4 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20180306/14/a7651818269dada4710f7b519112806d.jpg","奥迪会为在澳大利亚，马来西亚，中国和德国的比赛中积分最大的车手提供一场世界领先的24小时赛的参赛机会");
        productList.add(p4);
        Product p5 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20180306/14/e3c4962d23a78e6040afdc9e639debbf.jpg","13辆GT3赛车和2辆GT4赛车的首站阵容");
        productList.add(p5);
        Product p6 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20180306/14/75fc87b3e9bfb7a2a14062540a85cc0f.jpg","澳大利亚有奥迪性能中心");
        productList.add(p6);
        Product p7 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20180306/14/00f3eeac1125172d9f8911c827bf46d8.jpg","早春3月杯赛的揭幕战");
        productList.add(p7);
        Product p8 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20180306/14/46d595b353f260116f634c259347fdeb.jpg","GT4组别，其赛车价格只有GT3赛车的一半");
        productList.add(p8);
        Product p9 = new Product( "https://i1.hoopchina.com.cn/blogfile/201803/05/BbsImg152018592599592_137971868906521_1049x662.jpg","Bates错失了出征斯帕24小时耐力赛的席位");
        productList.add(p9);
        Product p10 = new Product( "https://c2.hoopchina.com.cn/uploads/star/event/images/180306/de31a37787938aa834fea722382e838c073d3417.jpg","2018新款赛车揭幕，这些新变化你知道了咩？");
        productList.add(p10);

        // Later entries are appended after the earlier ones, so their grid positions continue from
        // 10 onward.
        Product p11 = new Product("https://c1.hoopchina.com.cn/uploads/images/20180306/14/a079e3f221d819e368442a1841fc4c3c.jpg", "激烈的赛事定位转变");
        productList.add(p11);

        Product p12 = new Product("https://c1.hoopchina.com.cn/uploads/star/event/images/180228/21fa300969cfb57c3863d9b5feb68c250f94b011.jpg","博塔斯：要和汉密尔顿真刀真枪的干" );
        productList.add(p12);
        Product p13 = new Product("https://i2.hoopchina.com.cn/blogfile/201803/05/BbsImg152018592612523_137971868906521_1046x664.jpg","Andrew Haryanto（ProMax Team）– 第二回合季军" );
        productList.add(p13);

    }
    /**
     * Builds the 20-item list used for any type other than "1" or "2" (titled 特別推荐). The argument
     * order matches the other builders: URL, then caption.
     */
    private void initRecommended() {

        productList = new ArrayList<>();

        Product p1 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20180307/09/95338421ee593224cf296b14a3dfc479.jpg","奥迪A6");
        productList.add(p1);
        Product p2 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20180307/09/ae5e7191d144429a83c209e0727d0e26.jpg","捷豹I-Pace");
        productList.add(p2);
        Product p3 = new Product(  "https://c1.hoopchina.com.cn/uploads/images/20180307/09/3f8821649f085f9d7568d8271146a86a.jpeg","雷克萨斯UX");
        productList.add(p3);
        Product p4 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20180307/09/9e81262dec37205bbb1a994d149aad2d.jpg","奔驰AMG GT四门版");
        productList.add(p4);
        Product p5 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20180307/09/aabb056a4947fef4be27c660e6c75bf2.jpg","法拉利488 Pista");
        productList.add(p5);
        Product p6 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20180307/09/650c489d785cee59502e65800e9faeff.jpg","宝马M8概念");
        productList.add(p6);
        Product p7 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20180307/09/4084e5d9d04fa13090de26d19d633898.jpg","保时捷911 GT3 RS");
        productList.add(p7);
        Product p8 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20180307/09/1b9e4cea0e25ace4db5fae6c121840a6.jpg","兰博基尼Huracan Performante Spyder");
        productList.add(p8);
        Product p9 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20180307/10/15d7978bcf957af37be122982b1b588a.jpg","丰田");
        productList.add(p9);
        Product p10 = new Product( "https://c1.hoopchina.com.cn/uploads/star/event/images/180307/9f953e7b87b3b2fc95ced525cee8d06144b24255.jpg","日内瓦车展");
        productList.add(p10);

        // From this entry on, the URLs use plain http rather than https. Loading them depends on
        // the app's network settings, which are not set in this class.
        Product p11 = new Product( "http://5b0988e595225.cdn.sohucs.com/images/20171129/163973ef389b4c5d8df4cc8c0f41061b.jpeg","蒙迪欧Energi（插电混动中型轿车）");
        productList.add(p11);

        Product p12 = new Product("http://5b0988e595225.cdn.sohucs.com/images/20171129/80e42f2b21ca4a078d315aa5793f56f6.jpeg","宝马i8 roadster(插电式混动跑车)" );
        productList.add(p12);
        Product p13 = new Product("http://5b0988e595225.cdn.sohucs.com/images/20171129/a846447339134c5191f6cf5c91c52c54.jpeg","广汽三菱欧蓝德PHEV（插电混动紧凑型SUV）" );
        productList.add(p13);

        Product p14 = new Product("http://5b0988e595225.cdn.sohucs.com/images/20171129/dad1ec40ac954cc0a2dbc9f7f6262a85.jpeg","奔驰AMG GT C/GT C Roadster（跑车/跑车敞篷版）" );
        productList.add(p14);

        Product p15 = new Product("http://5b0988e595225.cdn.sohucs.com/images/20171129/3490e92db21b404b9c10e47fb71e4357.jpeg","大众Arteon（中型车）" );
        productList.add(p15);

         Product p16 = new Product("http://5b0988e595225.cdn.sohucs.com/images/20171129/ba150bd178ea4c5bae3127328a4797f3.jpeg","全新沃尔沃 XC40（紧凑型SUV）" );
        productList.add(p16);

         Product p17 = new Product("http://5b0988e595225.cdn.sohucs.com/images/20171129/1920b2f9b2b34bf38de4fcea3a499f1c.jpeg","丰田CHR（小型SUV）" );
        productList.add(p17);

         Product p18 = new Product("http://5b0988e595225.cdn.sohucs.com/images/20171129/f7aa6a0859d944dbb7f499423ea75189.jpeg","大众T-ROSTAR" );
        productList.add(p18);
        Product p19 = new Product("http://5b0988e595225.cdn.sohucs.com/images/20171129/ddbc554246a24ff7b8f2fc1e5dc8e097.jpeg","奥迪Q2（紧凑型SUV）" );
        productList.add(p19);

         Product p20 = new Product("http://5b0988e595225.cdn.sohucs.com/images/20171129/d8ed38cc4d0b4a9fa75b01504e2a3454.jpeg","马自达CX-8（中大型SUV）" );
        productList.add(p20);

    }
    /**
     * Builds the 15-item list for type "2" (titled 国内赛车). A fresh ArrayList is created first, so
     * nothing from an earlier build is carried over.
     */
    private void initDomestic() {

        productList = new ArrayList<>();

        Product p1 = new Product( "https://c1.hoopchina.com.cn/uploads/star/event/images/180330/860fad27dba12a3d3347ec8a06b9494f490dcc9b.jpg","中国首届无人驾驶赛车大奖赛");
        productList.add(p1);
        Product p2 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20170921/12/2a4c34b16a1ca1dd218b9e936ecbc7c6.jpg","飘移比赛");
        productList.add(p2);
        Product p3 = new Product(  "https://c1.hoopchina.com.cn/uploads/images/20170921/12/7fd010b8192f6601f6f252a0a4ea7c96.jpg","泛珠车迷");
        productList.add(p3);
        Product p4 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20170921/12/d99a55451c89b0734b1adaccfb85d4ca.jpg","中国赛车运营的格局");
        productList.add(p4);
        // The image URLs in this list end in a mix of .png and .jpg. The file type is not checked
        // here; the URL is passed on as-is.
        Product p5 = new Product( "https://c1.hoopchina.com.cn/uploads/star/event/images/170901/28216c7ef0a4931b77023070ac8ec8b3d0b7f74d.png","赛车人-为速度执着");
        productList.add(p5);
        Product p6 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20170901/14/94410c70600d4343766cc02ccbfb5ec8.png","M车队");
        productList.add(p6);
        Product p7 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20170901/14/a2943233ddf6fc8c06e602d3aa5d7f62.png","GPGP 一个年轻的团队");
        productList.add(p7);
        Product p8 = new Product( "https://c1.hoopchina.com.cn/uploads/star/event/images/170901/8358a4554effa38339fc37640db73008a84d3e4e.jpg","赛车界的新生力量");
        productList.add(p8);
        Product p9 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20170901/14/4590f4b71842adbc03cfd2b5ee2237e8.png","飞凯车队");
        productList.add(p9);
        Product p10 = new Product( "https://c1.hoopchina.com.cn/uploads/images/20170901/14/5ca19ff17d1d67afe319be5394a89adc.png","宋子瑞 年轻赛车人");
        productList.add(p10);

        Product p11 = new Product("https://c1.hoopchina.com.cn/uploads/star/event/images/161026/08f94cebea8bd40589c0a2c80e433b85f83c1f6c.jpg", "道和车队出征亚洲勒芒赛");
        productList.add(p11);

        // As in initRecommended, several later entries use http URLs.
        Product p12 = new Product("http://i1.hoopchina.com.cn/blogfile/201610/25/BbsImg147738525991343_3648x2432.jpg","道和集团正式进军赛车产业" );
        productList.add(p12);
        Product p13 = new Product("http://i3.hoopchina.com.cn/blogfile/201610/26/BbsImg147749234553364_1036x687.jpg","DH RACING正式亮相" );
        productList.add(p13);

        Product p14 = new Product("http://i1.hoopchina.com.cn/blogfile/201610/25/BbsImg147738525729671_2880x1920.jpg","中国赛车产业的品牌效应" );
        productList.add(p14);

        Product p15 = new Product("http://i2.hoopchina.com.cn/blogfile/201610/26/BbsImg147749185781440_2880x1920.jpg","中国体育产业向国际化迈进" );
        productList.add(p15);


    }
}
