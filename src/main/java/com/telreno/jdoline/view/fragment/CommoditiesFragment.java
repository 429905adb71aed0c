/*
 * Shows the product list as a horizontal, snapping carousel with a page indicator, plus a tip line
 * whose text follows login state and load outcome. initData shows a progress bar and asks the
 * presenter to load products, and the presenter answers through getCommoditiesSuccess or
 * getCommoditiesFail, both of which hide the bar. initView sets up the scroll listener that drives
 * the indicator. Login and logout events arriving on the main thread rewrite the tip.
 */
package com.telreno.jdoline.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telreno.jdoline.R;
import com.telreno.jdoline.contract.CommodityView;
import com.telreno.jdoline.di.FragmentComponentImpl;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.base.BaseFragment;
import com.telreno.jdoline.presenter.ProductListPresenter;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.CommodityBean;
import com.telreno.jdoline.utils.CommonUtils;
import com.telreno.jdoline.utils.event.NoInfoEvent;
import com.telreno.jdoline.utils.dialog.DialogHelper;
import com.telreno.jdoline.view.adapter.CmodFraX_RvAdapter;
import com.telreno.jdoline.view.weight.CustomView.Indicator;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommoditiesFragment extends BaseFragment<ProductListPresenter> implements CommodityView {

    /**
     * The generated binding class fills these views; they are null before binding and after
     * unbind.
     */
    @BindView(R.id.recycler_view_cdoc)
    RecyclerView mRecyclerView;
    @BindView(R.id.indicator_cdoc)
    Indicator mIndicator;
    @BindView(R.id.loanTag_cfx_tv)
    TextView mLoginTipTv;

    public static CommoditiesFragment newInstance() {
        return new CommoditiesFragment();
    }

    @Override
    public void getCommoditiesSuccess(List<CommodityBean> commodityBeans) {
        hideProgressBar();
        // A null or empty list hides the indicator and shows the no-loan tip instead of an empty
        // carousel.
        if (commodityBeans == null || commodityBeans.size() == 0) {
            mIndicator.setVisibility(View.GONE);
            mLoginTipTv.setText(R.string.noloan_cfx_loan_tip);
            return;
        }
        // The indicator gets one slot per product, e.g. five beans give a count of 5. Each
        // successful load sets a new layout manager and adapter, which replaces any earlier list.
        mIndicator.setVisibility(View.VISIBLE);
        mIndicator.setCount(commodityBeans.size());
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layout);
        CmodFraX_RvAdapter adapter = new CmodFraX_RvAdapter(getActivity(), R.layout.item_cfx_recyclerview, commodityBeans);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void getCommoditiesFail(ST_httpError httpError) {
        hideProgressBar();
        mLoginTipTv.setText(R.string.noloan_cfx_loan_tip);
        mIndicator.setVisibility(View.GONE);
        DialogHelper.createMessageDialog(context,httpError.getMessage()).show();
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_commodities;
    }

    @Override
    public void initData() {
        showProgressBar();
        presenter.loadProducts();
        // The tip is chosen here once from the current login state; later changes arrive through
        // onEvent.
        if (CommonUtils.isLoggedIn()) {
            mLoginTipTv.setText(R.string.loanTip_cfx);
        } else {
            mLoginTipTv.setText(R.string.noLoanTip_cfx);
        }
    }

    @Override
    public void initInjector(AppDependencies appDependencies) {
        FragmentComponentImpl.Builder builder = FragmentComponentImpl.builder();
        builder.setAppDependencies(appDependencies);
        builder.build().inject(this);
    }

    @Override
    public void initView() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The indicator's width is measured on the first scroll only, once content is laid
                // out. The maximum offset is range minus extent, e.g. 3000 px of content in a 1000
                // px view gives 2000. After that, each scroll just forwards its dx delta.
                if (!mIndicator.hasSetRecyclerViewWidth()) {
                    int scrollXLength = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
                    mIndicator.setRecyclerViewWidth(scrollXLength);
                }
                mIndicator.invalidateView(dx);
            }
        });
        // Snaps so an item settles centred after a fling; the call below bounds the fling speed to
        // 6000 pixels per second.
        new LinearSnapHelper().attachToRecyclerView(mRecyclerView);
        setMaxFlingVelocity(mRecyclerView, 6000);
    }

    /**
     * Writes RecyclerView's private mMaxFlingVelocity field by reflection. getDeclaredField
     * searches only the exact runtime class, and any lookup or access failure is caught and
     * printed, leaving the view's default limit in place.
     */
    private void setMaxFlingVelocity(RecyclerView recyclerView, int velocity) {
        try {
            Field field = recyclerView.getClass().getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(recyclerView, velocity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread, so the TextView can be updated directly; other event kinds are
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoInfoEvent.Event event) {
        switch (event) {
            case EVENT_LOGIN:
                mLoginTipTv.setText(R.string.loanTip_cfx);
                break;
            case EVENT_LOGOUT:
                mLoginTipTv.setText(R.string.noLoanTip_cfx);
                break;
            default:
                break;
        }
    }
}
