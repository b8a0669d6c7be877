/*
 * Callback for a tap on a list item, passing the tapped view and its position.
 */
package com.seltetix.saiche.jssc;

import android.view.View;

public interface RecycleItemClickListener {
    void onItemClick(View view,int position);
}
