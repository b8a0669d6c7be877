package com.seltetix.saiche.at;

import com.seltetix.saiche.base.BaseActicity;
import com.seltetix.saiche.mybase.TitleBar;

/**
 * Activity whose layout holds the title bar; subclasses set their layout first, then the title.
 */
public class BaseActivity extends BaseActicity {

    /**
     * 设置标题, with the back button
     */
    public void setTitles(String title) {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle(title);
    }
}
