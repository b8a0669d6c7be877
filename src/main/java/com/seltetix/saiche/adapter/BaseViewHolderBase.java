/*
 * Extends the quick-adapter view holder with two chainable helpers. One loads an image through
 * Fresco using a hierarchy from FrescoLoadUntil. The other fills a nested RecyclerView with number
 * balls built by setupOpenDatas.
 */
package com.seltetix.saiche.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.seltetix.saiche.R;
import com.seltetix.saiche.model.CodeMod;
import com.seltetix.saiche.utils.FrescoLoadUntil;
import com.seltetix.saiche.utils.StringUtils;

import java.util.ArrayList;

/**
 *
 * @类名描述： 自定义ViewHolderBase基类，可定制适合自己的方法，提升开发效率。
 */

public class BaseViewHolderBase extends BaseViewHolder {

	public BaseViewHolderBase(View view) {
		super(view);
	}


	//用Fresco加载圆角图片到SimpleDraweeView
	public BaseViewHolderBase setFrescoLoader(int viewId, String uri,Context context) {
		SimpleDraweeView imageview = getView(viewId);
		GenericDraweeHierarchy headHierarchy =FrescoLoadUntil.getRoundingParams(context);
		FrescoLoadUntil.displayImage(imageview,uri,headHierarchy);
		return this;
	}
	public BaseViewHolderBase setKjCodeAdapter(int viewId, String code, String refernumber, Context context) {
		RecyclerView recyclerView = getView(viewId);
		// A fresh KjCodeAdapter and grid are created on every bind, replacing whatever the
		// recycled row held.
		KjCodeAdapter openCodeAdapter = new KjCodeAdapter(R.layout.listitem_code,setupOpenDatas(code,refernumber));
		// Seven columns, so an eighth number wraps to a second row.
		recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
		recyclerView.setAdapter(openCodeAdapter);
		return this;
	}
	/**
	 * Main numbers come first with type "1", then reference numbers with type "2"; "01 02 03" plus
	 * "07" gives four entries, the last of type "2". openResult must be non-null, and splitting on
	 * a single space turns a double space into an empty entry.
	 */
	private ArrayList<CodeMod> setupOpenDatas(String openResult,String refernumber) {

		String[] splitString = openResult.split(" ");
		ArrayList<CodeMod> numberList = new ArrayList<>();
		for (int i = 0; i <splitString.length ; i++) {
			CodeMod codeMod = new CodeMod();
			codeMod.setCode(splitString[i]);
			codeMod.setCodetype("1");
			numberList.add(codeMod);
		}

		if (!StringUtils.isEmpty(refernumber)){
			String[] splitString2 =refernumber.split(" ");
			for (int i = 0; i <splitString2.length ; i++) {
				CodeMod codeMod = new CodeMod();
				codeMod.setCode(splitString2[i]);
				codeMod.setCodetype("2");
				numberList.add(codeMod);
			}
		}
		return numberList;
	}



}
