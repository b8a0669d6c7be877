package com.seltetix.saiche.at;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.seltetix.saiche.R;

/**
 * Hosts the fragment class named by the "fragment" extra (QgFragment, SSQFragment, DfFrament,
 * DfkjFrament, MoreCpMainfragment...). The "title" extra shows in the title bar, and the intent's
 * other extras become the fragment's arguments.
 */
public class FragmentHostActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_pager);
        setTitles(getIntent().getStringExtra("title"));
        if (savedInstanceState == null) {
            Bundle args = new Bundle(getIntent().getExtras());
            String name = args.getString("fragment");
            args.remove("fragment");
            args.remove("title");
            Fragment fragment = Fragment.instantiate(this, name, args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_home_pager, fragment).commit();
        }
    }
}
