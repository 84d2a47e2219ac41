/*
 * Hosts the invest screen as two pages in a pager whose swiping is turned off, and keeps the
 * header tabs in step with the visible page. initView binds the views, stores the pager in a
 * static field and calls init. init picks the header mode, builds the adapter on first use and
 * attaches a page listener. A tab click moves the pager and restyles both tabs, and the page
 * listener applies the same styling when the page changes. InvestFragment1 reads the static pager
 * during its own init, so the pager must be set before then.
 */
package com.telroria.jixiangbao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telroria.jixiangbao.R;
import com.telroria.jixiangbao.adapter.FragmentViewPageAdapter;
import com.telroria.jixiangbao.base.BaseActivity;
import com.telroria.jixiangbao.base.BaseFragment;
import com.telroria.jixiangbao.constant.Constant;
import com.telroria.jixiangbao.view.JViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class InvestFragment extends BaseFragment {
    @BindView(R.id.title_1) TextView title_1;
    @BindView(R.id.title_2) TextView title_2;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.tog) LinearLayout tog;


    private FragmentViewPageAdapter adapter;
    /**
     * Static so the page fragments can reach the pager. It holds the pager from the most recent
     * initView and is shared by every instance of this fragment.
     */
    public static JViewPager jViewPager;
    private InvestFragment1 invest1;
    private InvestFragment2 invest2;
    private Context context;
    @NotNull
    @Override
    protected BaseActivity getMActivity() {
        return (BaseActivity)getActivity();
    }


    /**
     * Left empty; the activity is obtained through getMActivity instead.
     */
    @Override
    protected void setMActivity(BaseActivity baseActivity) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invest;
    }

    @Override
    protected void initView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        ButterKnife.bind(this,view);
        context=getActivity();
        // Looked up without ButterKnife and stored in the static field. This must happen before
        // init, which sets its adapter and listener.
        jViewPager= view.findViewById(R.id.jv_pager);
        init();
    }

    private void init(){
        // Constant.showZQ chooses between the plain title and the two-tab toggle, and exactly one
        // of title and tog ends up visible.
        if(Constant.showZQ){
            title.setVisibility(View.GONE);
            tog.setVisibility(View.VISIBLE);
        }else{
            title.setVisibility(View.VISIBLE);
            tog.setVisibility(View.GONE);
        }
        // Fresh page instances are made on every call, but the adapter is built from them only
        // while adapter is null. Once the adapter exists, it keeps serving the pair it was created
        // with.
        invest1 = new InvestFragment1();
        invest2 = new InvestFragment2();
        if (adapter == null) {
            List<Fragment> fragmentList = new ArrayList<Fragment>();
            fragmentList.add(invest1);
            fragmentList.add(invest2);
            // Passes the activity's fragment manager rather than this fragment's child manager, so
            // the pages are registered with the hosting activity.
            adapter = new FragmentViewPageAdapter(getActivity().getSupportFragmentManager(),
                    fragmentList);
        }
        jViewPager.setAdapter(adapter);
        // Starts in the page-0 style: title_1 selected and white, title_2 in the index colour,
        // blue toggle background. This matches case 0 below.
        title_1.setSelected(true);

        title_1.setTextColor(getResources().getColor(R.color.bg_White));
        title_2.setTextColor(getResources().getColor(R.color.index));
        tog.setBackground(getResources().getDrawable(R.drawable.tog_blue));
        title_2.setSelected(false);
        // With swiping off, pages change only through the setCurrentItem calls in onClick.
        jViewPager.setScrollable(false);
        jViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Clears both tabs, then restyles for the new position. Page 1 shows the idle tab in
            // orange on a red background. Positions other than 0 and 1 leave both tabs unselected.
            @Override public void onPageSelected(int position) {
                unSelected();
                switch (position) {
                    case 0:
                        title_1.setSelected(true);
                        title_1.setTextColor(getResources().getColor(R.color.bg_White));
                        title_2.setTextColor(getResources().getColor(R.color.index));
                        tog.setBackground(getResources().getDrawable(R.drawable.tog_blue));
                        title_2.setSelected(false);
                        break;
                    case 1:
                        title_2.setSelected(true);
                        title_2.setTextColor(getResources().getColor(R.color.bg_White));
                        title_1.setTextColor(getResources().getColor(R.color.main_orange));
                        tog.setBackground(getResources().getDrawable(R.drawable.tog_red));
                        title_1.setSelected(false);
                        break;

                }
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 给title设置
     * @param view tap上的按钮控件
     */
    @OnClick({ R.id.title_1, R.id.title_2 }) public void onClick(View view) {
        // Each branch moves the pager and styles the tabs the same way onPageSelected does. When
        // the page actually changes, the listener repeats that styling.
        switch (view.getId()) {
            case R.id.title_1://跳转页面
                jViewPager.setCurrentItem(0);
                title_1.setSelected(true);
                title_1.setTextColor(getResources().getColor(R.color.bg_White));
                title_2.setTextColor(getResources().getColor(R.color.index));
                tog.setBackground(getResources().getDrawable(R.drawable.tog_blue));
                title_2.setSelected(false);
                break;
            case R.id.title_2:
                jViewPager.setCurrentItem(1);
                title_2.setSelected(true);
                title_2.setTextColor(getResources().getColor(R.color.bg_White));
                title_1.setTextColor(getResources().getColor(R.color.main_orange));
                tog.setBackground(getResources().getDrawable(R.drawable.tog_red));
                title_1.setSelected(false);
                break;
        }
        // Both tabs are cleared and only the clicked view is reselected, so the selected state
        // always ends on the tab that was tapped.
        unSelected();
        view.setSelected(true);
    }
    @Override
    public void refresh() {

    }

    @Override
    public void connect() {

    }

    @Override
    public void disconnect() {

    }
    /**
     * Reports the end of the page named 投资 to Umeng analytics. This pairs with the onPageStart
     * call in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("投资");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("投资");
    }
    /**
     * 将所有的Tab设置成未选中状态
     */
    private void unSelected() {
        title_1.setSelected(false);
        title_2.setSelected(false);
    }
}
