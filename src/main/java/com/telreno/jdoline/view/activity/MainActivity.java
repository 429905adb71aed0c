/*
 * Hosts the app's two main pages, the loan home and the personal page, in a ViewPager2 with a
 * TabLayout as the bottom menu. fragments and tabItems are parallel lists: the adapter reads page
 * instances from the first and the tab mediator reads icons and titles from the second by the same
 * position. initData starts the display load and fills the tab data, initView builds the pages and
 * ties tabs to pager. A back press only closes the screen when it follows an earlier one within
 * EXIT_WAIT_TIME milliseconds.
 */
package com.telreno.jdoline.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.telreno.jdoline.R;
import com.telreno.jdoline.di.ActivityComponentImpl;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.base.BaseActivity;
import com.telreno.jdoline.presenter.DisplayPresenter;
import com.telreno.jdoline.view.fragment.LoanHomeFragment;
import com.telreno.jdoline.view.fragment.MeFragment;
import com.telreno.jdoline.view.weight.CommonItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<DisplayPresenter> {

    @BindView(R.id.gr_act_main_viewpage2)
    ViewPager2 mViewPager2;
    @BindView(R.id.gr_act_main_tabLayout)
    TabLayout mTableLayout;

    /**
     * Holds fixed page instances in tab order; index 0 is the loan home, index 1 the personal
     * page.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Must hold one entry per page in the same order as fragments, since tab position i reads
     * entry i.
     */
    private List<CommonItem> tabItems = new ArrayList<>();

    public static final int EXIT_WAIT_TIME = 2000;
    /**
     * Starts at 0, so the first back press is always more than EXIT_WAIT_TIME after it and only
     * shows the toast.
     */
    private long lastExitClickTime = 0;

    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        presenter.loadDisplay();

        //准备Tab数据
        tabItems.add(new CommonItem(getString(R.string.loan_home), R.drawable.btn_main_menu_loan));
        tabItems.add(new CommonItem(getString(R.string.me), R.drawable.btn_main_menu_me));
    }

    @Override
    public void initInjector(AppDependencies appDependencies) {
        ActivityComponentImpl.Builder builder = ActivityComponentImpl.builder();
        builder.setAppDependencies(appDependencies);
        builder.build().inject(this);
    }

    @Override
    public void initView() {
        //准备底部导航Tab列表
        LoanHomeFragment loanHomeFragment = new LoanHomeFragment();
        MeFragment meFragment = new MeFragment();
        fragments.add(loanHomeFragment);
        fragments.add(meFragment);

        //设置Fragment
        mViewPager2.setOffscreenPageLimit(fragments.size());
        // Swiping is off, so pages change only through the tabs.
        mViewPager2.setUserInputEnabled(false);
        mViewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance for each position rather than creating a new one.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        //设置导航栏背景颜色的切换
        mTableLayout.setSelectedTabIndicatorHeight(10);//设置选中Tab下划线高度
        // Selected tabs turn white and deselected ones gray; reselecting a tab changes nothing.
        mTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.view.setBackgroundColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.view.setBackgroundColor(getResources().getColor(R.color.gray_e5));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //底部导航Tab：将ViewPage2与TabLayout绑定在一起，并且设置图标
        new TabLayoutMediator(mTableLayout, mViewPager2,
                (tab, position) -> {
                    tab.setIcon(tabItems.get(position).getIconId());//显示Tab图标
                    tab.setText(tabItems.get(position).getItemTitle());
                }
        ).attach();
    }

    public static void NormalStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    //双击退出APP
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms toasts and records the time; a press at 11500 ms is 1500 ms
        // later, within 2000, and exits; a press at 12500 ms would be 2500 ms later and toast
        // again.
        if (System.currentTimeMillis() - lastExitClickTime > EXIT_WAIT_TIME) {
            lastExitClickTime = System.currentTimeMillis();
            Toast.makeText(this, getResources().getString(R.string.double_click_exit), Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }
}
