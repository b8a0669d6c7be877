/*
 * Hosts the app's bottom-tab home screen on top of the BaseLoading loading flow. initView sets the
 * container layout and starts loading, load only creates the HttpTask, and createLoadedView
 * inflates the main layout and builds the tabs. Three parallel arrays (titles, selected icons and
 * unselected icons) become TabEntity objects. Three fragments, added in the same order, are
 * swapped into R.id.fl_change by the CommonTabLayout. sHA1 computes the app's signing-certificate
 * fingerprint, which is logged when the view is built.
 */
package com.seltetix.saiche;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.seltetix.saiche.fragment.HomeFrament;
import com.seltetix.saiche.fragment.MineFrament;
import com.seltetix.saiche.fragment.ToolsFrament;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.seltetix.saiche.model.TabEntity;
import com.seltetix.saiche.mybase.BaseLoading;
import com.seltetix.saiche.mybase.LoadingPage;
import com.seltetix.saiche.utils.MyAppUtils;
import com.seltetix.saiche.utils.ToastHelper;
import com.seltetix.saiche.utils.UIUtils;
import com.seltetix.saiche.utils.ViewUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class MainActivity extends BaseLoading implements HttpCallBack {

	HttpTask httpTask;
	private View decorView;
	private CommonTabLayout mTabLayout_1;
	private ArrayList<Fragment> mFragments = new ArrayList<>();
	View top_trant_view;
	private String[] mTitles = {"首页", "宝箱", "我"};
	/**
	 * Both icon arrays are indexed together with mTitles, so all three must keep the same length
	 * and order.
	 */
	private int[] mIconUnselectIds = {
			R.mipmap.icon_db_home, R.mipmap.icon_db_cz,
			R.mipmap.icon_db_me};
	private int[] mIconSelectIds = {
			R.mipmap.icon_db_home_in, R.mipmap.icon_db_cz_in,
			R.mipmap.icon_db_me_in};
	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
	@Override
	public void initView() {
		view = LayoutInflater.from(context).inflate(R.layout.home_notitle_pager,
				null);
		setContentView(view);
		initTitle();
		loadingState();
	}

	@Override
	public LoadingPage.LoadResult load() {
		httpTask = new HttpTask(this, this);
		return LoadingPage.LoadResult.SUCCEED;
	}

	@Override
	public View createLoadedView() {
		View mView = UIUtils.inflate(R.layout.main);
		mTabLayout_1 = ViewUtils.findViewById(mView,R.id.commontablayout);
		top_trant_view = ViewUtils.findViewById(mView,R.id.top_trant_view);
		//init fragments
		initCommentTableLayout();
		// Index i pairs the i-th title with its selected and unselected icons.
		for (int i = 0; i < mTitles.length; i++) {
			mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
		}

		inittablayout();

		// Writes the signing fingerprint to the log at error level; the value is null if sHA1
		// failed.
		Log.e("dasdsa", sHA1(this));
		setOnClick();
		return mView;
	}

	private void setOnClick() {
	}

	/**
	 * 获取应用签名证书的SHA1指纹（冒号分隔的大写十六进制）
	 */
	public  static String sHA1(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Only the first signing certificate is hashed.
			byte[] cert = info.signatures[0].toByteArray();
			MessageDigest md = MessageDigest.getInstance("SHA1");
			byte[] publicKey = md.digest(cert);
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < publicKey.length; i++) {
				// Masking with 0xFF turns a negative byte such as -1 into 255, giving "FF" instead
				// of "FFFFFFFF"; single digits are zero-padded, so 0x0A becomes "0A".
				String appendString = Integer.toHexString(0xFF & publicKey[i])
						.toUpperCase(Locale.US);
				if (appendString.length() == 1)
					hexString.append("0");
				hexString.append(appendString);
				hexString.append(":");
			}
			String result = hexString.toString();
			// Drops the trailing colon: a 20-byte SHA-1 digest gives 20 pairs and 19 separators,
			// 59 characters in all.
			return result.substring(0, result.length() - 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only after one of the two caught exceptions.
		return null;
	}

	private void initCommentTableLayout() {
		HomeFrament homeFrament = new HomeFrament();
		MineFrament mineFrament = new MineFrament();
		ToolsFrament toolsFrament = new ToolsFrament();
		mFragments.add(homeFrament);
		mFragments.add(toolsFrament);
		mFragments.add(mineFrament);
	}

	private void inittablayout() {
		mTabLayout_1.setTabData(mTabEntities, this, R.id.fl_change, mFragments);
		// Opens on the first tab, the home fragment.
		mTabLayout_1.setCurrentTab(0);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event exits through MyAppUtils; key repeats go to the default
		// handler.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			MyAppUtils.activityExit(this);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void errorCallback(int flag, String taskKey, String o) {
		ToastHelper.showToast(this, o);
	}

	@Override
	public void successCallback(int flag, String taskKey, JSONObject o) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart() {
		// The base init() runs on each start, before super.onStart().
		init();
		super.onStart();
	}
}
