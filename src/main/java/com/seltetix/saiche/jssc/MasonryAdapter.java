/*
 * RecyclerView adapter for a staggered grid of Product pictures with captions. getRandomHeight
 * must be called with the product list before items can get their own heights; onBindViewHolder
 * applies the stored height for a position when there is one, sets the caption and loads the
 * picture with Glide. A click reports the holder's current adapter position to the
 * RecycleItemClickListener.
 */
package com.seltetix.saiche.jssc;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltetix.saiche.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Staggered grid of pictures with captions. Each item keeps the image height that
 * getRandomHeight gave it, so the columns do not line up.
 */
public class MasonryAdapter extends RecyclerView.Adapter<MasonryAdapter.MasonryView> {
    private Context mContext;
    private List<Product> products;
    private RecycleItemClickListener itemClickListener;
    /**
     * Heights in pixels by position; empty until getRandomHeight runs.
     */
    private List<Integer> heights = new ArrayList<>();

    public MasonryAdapter(Context context, List<Product> products, RecycleItemClickListener itemClickListener) {
        this.mContext = context;
        this.products = products;
        this.itemClickListener = itemClickListener;
    }

    /**
     * One image height per product, between 150 and 300 dp.
     */
    public void getRandomHeight(List<Product> list) {
        // nextInt(151) gives 0 to 150, so 150 to 300 dp; at density 2.0 that is 300 to 600 px.
        // Each call replaces the list, giving every item a new height.
        float density = mContext.getResources().getDisplayMetrics().density;
        Random random = new Random();
        heights = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            heights.add((int) ((150 + random.nextInt(151)) * density));
        }
    }

    @Override
    public MasonryView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_masonry, parent, false);
        return new MasonryView(view);
    }

    @Override
    public void onBindViewHolder(final MasonryView holder, int position) {
        Product product = products.get(position);
        // A position with no stored height, such as a product added after getRandomHeight, keeps
        // whatever height its recycled view last had.
        if (position < heights.size()) {
            ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
            lp.height = heights.get(position);
            holder.imageView.setLayoutParams(lp);
        }
        holder.textView.setText(product.getTitle());
        Glide.with(mContext)
                .load(product.getImgurl())
                .centerCrop()
                .placeholder(R.mipmap.icon_empty)
                .error(R.mipmap.icon_empty)
                .into(holder.imageView);
        // The position is read at click time so it follows later moves; it is -1 if the item is
        // being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // products must not be null.
        return products.size();
    }

    public static class MasonryView extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public MasonryView(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.masonry_item_img);
            textView = itemView.findViewById(R.id.masonry_item_title);
        }
    }
}
