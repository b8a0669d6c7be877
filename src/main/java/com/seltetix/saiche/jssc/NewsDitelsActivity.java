/*
 * Detail screen for one news item: onCreate looks up the views, then initData fills them from the
 * four intent extras that BFragment's list click handler puts in.
 */
package com.seltetix.saiche.jssc;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltetix.saiche.R;
import com.seltetix.saiche.at.BaseActivity;

public class NewsDitelsActivity extends BaseActivity {


    TextView tvDitelsTitle;
    TextView tvDitelsContent;
    TextView tvDitelsTime;
    ImageView ivNewsditelImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsditels);
        tvDitelsTitle = findViewById(R.id.tv_ditels_title);
        tvDitelsContent = findViewById(R.id.tv_ditels_content);
        tvDitelsTime = findViewById(R.id.tv_ditels_time);
        ivNewsditelImage = findViewById(R.id.iv_newsditel_image);
        // initData runs after the lookups because it writes into these fields.
        initData();
    }

    private void initData() {
        // A missing extra yields null, which setText shows as empty text.
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        String time = getIntent().getStringExtra("time");
        String imageurl = getIntent().getStringExtra("imageurl");
        setTitles("资讯详情");
        tvDitelsTitle.setText(title);
        tvDitelsContent.setText(content);
        tvDitelsTime.setText(time);
        ValidateUtil.loadQuadrateImage(this, imageurl, ivNewsditelImage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
