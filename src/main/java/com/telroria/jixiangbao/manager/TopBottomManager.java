/*
 * Drives a four-tab bottom bar and swaps the matching fragments inside the ii_middle container of
 * one FragmentActivity. The shared instance must get setContainer before init, since init and
 * every tab change read the view arrays that setContainer fills. Each tab's fragment is created
 * and added on its first selection, then only shown or hidden. showFragment hides all four,
 * disconnects the page that was current and connects the new one. The fourth tab opens
 * LoginActivity instead while Constant.phone is empty.
 */
package com.telroria.jixiangbao.manager;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telroria.jixiangbao.R;
import com.telroria.jixiangbao.acticvity.LoginActivity;
import com.telroria.jixiangbao.base.BaseFragment;
import com.telroria.jixiangbao.constant.Constant;
import com.telroria.jixiangbao.fragment.FindFragment;
import com.telroria.jixiangbao.fragment.IndexFragment;
import com.telroria.jixiangbao.fragment.InvestFragment;
import com.telroria.jixiangbao.fragment.MyFragment;
import com.telroria.jixiangbao.util.JXBUtils;

public class TopBottomManager implements View.OnClickListener {
	
	private IndexFragment indexFragment;
	private InvestFragment investFragment;
	private FindFragment findFragment;
	private MyFragment myFragment;
	
	/**
	 * Page shown last; showFragment uses it to disconnect the outgoing page.
	 */
	private BaseFragment currpage;
	
	private FragmentActivity activity;

	/**
	 * Created on the first getInstance call and kept for the process, so it can outlive the
	 * activity it was given; init drops the fragments when the activity changes.
	 */
	public static TopBottomManager instrance;

	private TopBottomManager() {

	}

	public static TopBottomManager getInstance() {
		if (instrance == null) {
			instrance = new TopBottomManager();
		}
		return instrance;
	}

	/**
	 * A second call with a new activity starts with new fragments, since the old ones were added
	 * through the previous activity's fragment manager.
	 */
	public void init(FragmentActivity ac) {
		if (ac != activity) {
			indexFragment = null;
			investFragment = null;
			findFragment = null;
			myFragment = null;
			currpage = null;
		}
		this.activity = ac;
		// Resets every icon and label before home is highlighted; this throws if setContainer has
		// not yet filled the arrays.
		clearPressed();
		//默认显示首页
		if (indexFragment == null) {
			indexFragment = new IndexFragment();
			addFragment(indexFragment);
			showFragment(indexFragment);
		} else {
			showFragment(indexFragment);
		}
		iv_menu[0].setSelected(true);
		setTvColor(0);
		
	}
	private LinearLayout bottomMenuContainer;
	public void setContainer(LinearLayout llbottom){
		bottomMenuContainer  = llbottom;
		// Index i of all three arrays is the same tab: 0 home, 1 lc, 2 find, 3 my, matching the id
		// arrays below.
		for (int i = 0; i < ll_menu.length; i++) {
			ll_menu[i] = bottomMenuContainer.findViewById(ll_menu_id[i]);
			iv_menu[i] = bottomMenuContainer.findViewById(iv_menu_id[i]);
			tv_menu[i] = bottomMenuContainer.findViewById(tv_menu_id[i]);
		}
		
		// Row, icon and label of a tab share this listener, so a tap on any of them is handled
		// alike in onClick.
		for (int i = 0; i < ll_menu.length; i++) {
			ll_menu[i].setOnClickListener(this);
			iv_menu[i].setOnClickListener(this);
			tv_menu[i].setOnClickListener(this);
		}
		
	}
	
	/**
	 * 添加FRAGMENT
	 */
	public void addFragment(BaseFragment bf) {
		FragmentTransaction ft = activity.getSupportFragmentManager()
				.beginTransaction();
		// commit only schedules the add; the showFragment transaction that callers issue next is
		// queued after it, so the fragment is present when shown.
		ft.add(R.id.ii_middle, bf);
		ft.commit();
	}
	
	/**
	 * 移除FRAGMENT
	 */
	public void removeFragment(BaseFragment bf) {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		ft.remove(bf);
		ft.commit();
	}
	
	/**
	 * 显示某个FRAGMENT
	 */
	public void showFragment(BaseFragment bf) {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.cu_push_right_in, R.anim.cu_push_right_out);
		// Home is disconnected on every call, even when it is the target; connect at the end then
		// runs for it again.
		if (indexFragment != null) {
			indexFragment.disconnect();
			ft.hide(indexFragment);
		}
		if (investFragment != null) {
			ft.hide(investFragment);
		}
		if (findFragment != null) {
			ft.hide(findFragment);
		}
		if (myFragment != null){
			ft.hide(myFragment);
		}
		// Skipped when the target is already current, so it is not disconnected before being
		// connected again.
		if (currpage != null && currpage != bf) {
			currpage.disconnect();
		}
		ft.show(bf);
		currpage = bf;
		currpage.connect();
		// Unlike commit, this does not throw after the activity has saved its state, though the
		// change may then be lost on restore.
		ft.commitAllowingStateLoss();
	}
	
	@Override
	public void onClick(View v) {
		boolean select = false;
		switch (v.getId()) {
		case R.id.ll_home:
		case R.id.iv_home:
		case R.id.tv_home:// 首页
			if (indexFragment == null) {
				indexFragment = new IndexFragment();
				addFragment(indexFragment);
				showFragment(indexFragment);
			} else {
				// A tab already on screen issues no transaction, so its page is not disconnected
				// and reconnected.
				if (indexFragment.isHidden()) {
					showFragment(indexFragment);
				}
			}
			clearPressed();
			select = true;
			break;
		case R.id.ll_lc:
		case R.id.iv_lc:
		case R.id.tv_lc:// 理财
			if (investFragment == null) {
				investFragment = new InvestFragment();
				addFragment(investFragment);
				showFragment(investFragment);
			} else {
				if (investFragment.isHidden()) {
					showFragment(investFragment);
				}
			}
			clearPressed();
			select = true;
			break;
		case R.id.ll_find:
		case R.id.iv_find:
		case R.id.tv_find: // 发现
			if (findFragment == null) {
				findFragment = new FindFragment();
				addFragment(findFragment);
				showFragment(findFragment);
			} else {
				if (findFragment.isHidden()) {
					showFragment(findFragment);
				}
			}
			clearPressed();
			select = true;
			break;
		case R.id.ll_my:
		case R.id.iv_my:
		case R.id.tv_my:
			// An empty phone starts LoginActivity; select stays false and the bar's highlight is
			// left as it was.
			if(Constant.phone.equals("")){
				Intent intent=new Intent(activity,LoginActivity.class);
				activity.startActivity(intent);
			}else{
				if (myFragment == null) {
					myFragment = new MyFragment();
					addFragment(myFragment);
					showFragment(myFragment);
				} else {
					if (myFragment.isHidden()) {
						showFragment(myFragment);
					}
				}
				clearPressed();
				select = true;
			}
			break;
		default:
			break;

		}
		// The clicked id is matched against the three id arrays to find the tab index; tapping
		// tv_lc, for example, matches i = 1 and highlights the lc icon and label.
		if (select) {
			clearPressed();
			for (int i = 0; i < iv_menu.length; i++) {
				if (v.getId() == iv_menu_id[i] || v.getId() == ll_menu_id[i]
						|| v.getId() == tv_menu_id[i]) {
					iv_menu[i].setSelected(true);
					setTvColor(i);
				}
			}
		}
	}
	
	private void clearPressed() {
		for (int i = 0; i < iv_menu.length; i++) {
			iv_menu[i].setSelected(false);
			setTvGray(i);
		}
	}
	
	/**
	 * Switches tab from code, using the same indexes as the arrays. Case 0 only grays the home
	 * label and case 3 only grays the my label; neither changes the fragment.
	 */
	public void choosePage(int i){
		switch (i) {
		case 0:// 首页
			setTvGray(0);
			
			break;
		case 1:// 理财
			clearPressed();
			if (investFragment == null) {
				investFragment = new InvestFragment();
				addFragment(investFragment);
				showFragment(investFragment);
			} else {
				showFragment(investFragment);
			}
			iv_menu[1].setSelected(true);
			setTvColor(1);
			break;
		case 2:// 发现
			// Proceeds only when at least 1000 ms have passed since the previous isFastClick call
			// from anywhere in the app.
			if(JXBUtils.isFastClick()){
				clearPressed();
				if (findFragment == null) {
					findFragment = new FindFragment();
					addFragment(findFragment);
					showFragment(findFragment);
				}else{
					showFragment(findFragment);
				}
				iv_menu[2].setSelected(true);
				setTvColor(2);
				break;
			}
			// 点击过快时继续执行下一分支
		case 3://我的
			setTvGray(3);
			break;
		default:
			break;
		}
	}
	
	private LinearLayout[] ll_menu = new LinearLayout[4];
	private ImageView[] iv_menu = new ImageView[4];
	private TextView[] tv_menu = new TextView[4];
	private int[] ll_menu_id = new int[] { R.id.ll_home, R.id.ll_lc,
			R.id.ll_find,R.id.ll_my };
	private int[] iv_menu_id = new int[] { R.id.iv_home, R.id.iv_lc,
			R.id.iv_find,R.id.iv_my };
	private int[] tv_menu_id = new int[] { R.id.tv_home, R.id.tv_lc,
			R.id.tv_find,R.id.tv_my };

	/**
	 * Grays every label and then gives label i the index color, so exactly one label is colored.
	 */
	private void setTvColor(int i){
		for (int j = 0; j < tv_menu.length; j++) {
			tv_menu[j].setTextColor(activity.getResources().getColor(R.color.tv_Gray));
		}
		tv_menu[i].setTextColor(activity.getResources().getColor(R.color.index));
	}
	private void setTvGray(int i){
		tv_menu[i].setTextColor(activity.getResources().getColor(R.color.tv_Gray));
	}
	
}
