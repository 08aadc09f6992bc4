/*
 * Home screen: a ListView of products whose header holds a banner ViewPager with one dot per
 * banner, plus a grid of types. Product pages come from IndexPage when the footer is pulled, while
 * whole product and banner lists arrive through the MainFragment.GetList methods; onCreateView
 * registers this instance in a static field for that purpose. Types come from JSON stored under
 * home_types in the set preferences, or from FindMold when none is stored. Banner switching is a
 * Runnable posted on handler and removed in onDestroyView.
 */
package com.obleria.product.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obleria.product.R;
import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.adapter.HomeBannerAdapter;
import com.obleria.product.adapter.MenuGridAdapter;
import com.obleria.product.adapter.ReleaseAdapter2;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.refresh.pullview.AbPullToRefreshView;
import com.obleria.product.util.JsonParser;
import com.obleria.product.view.MyGridView;
import task.FindMold;
import task.IndexPage;

import java.util.ArrayList;
import java.util.Map;

public class HomeFragment extends Fragment implements MainFragment.GetList, AbPullToRefreshView.OnFooterLoadListener {

    /**
     * Set by getInstance to the fragment it creates and reset by clearInstance.
     */
    private static HomeFragment sInstance;
    ViewPager bannerPager;
    ImageView[] indicatorViews;
    private LinearLayout bannerIndicatorLayout;
    GridView typeGrid;
    SharedPreferences preferences;
    MenuGridAdapter typeAdapter;
    private ListView listView;
    private ArrayList typeList = new ArrayList();
    ArrayList banners;
    /**
     * True while bannerSwitcher is posted, so setupBanners posts it at most once per view, 3000 ms
     * later with the default bannerDelay.
     */
    private boolean bannerScheduled;
    ReleaseAdapter2 productAdapter;
    ArrayList productList = new ArrayList();
    AbPullToRefreshView refreshView;
    private IndexPage listLoader;
    private FindMold typesLoader;
    private int pageIndex = 1;
    long bannerDelay = 3000;// 广告切换间隔时间
    Handler handler = new Handler();

    Runnable bannerSwitcher = new HomeBannerTask(this);
    private FrameLayout adsContainer;
    private boolean hasBannerData;
    private ImageView bannerPlaceholder;
    private static MainFragment.GetList sGetListCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset on every view creation, so a rebuilt view starts paging from the first page again.
        pageIndex = 1;
        sGetListCallback = this;
        View view = inflater.inflate(R.layout.fg_lv, container, false);
        initViews(view, inflater);
        return view;
    }

    private void initViews(View view, LayoutInflater inflater) {
        View header = inflater.inflate(R.layout.fg_home, null);
        listView  = (ListView) view.findViewById(R.id.lv);
        refreshView = (AbPullToRefreshView) view.findViewById(R.id.refresh_root_home);
        // Only the footer load is enabled: pulling down does nothing, and this fragment is the
        // footer listener.
        refreshView.setPullRefreshEnable(false);
        refreshView.setOnFooterLoadListener(this);
        listView.addHeaderView(header);

        adsContainer = (FrameLayout) header.findViewById(R.id.fl_ads);
        // Header height is width*35/64 in integer math: a 1080-pixel screen gives 37800/64 = 590
        // pixels, with the .625 dropped.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MyApplication.screenWidth, MyApplication.screenWidth * 35 / 64);
        adsContainer.setLayoutParams(layoutParams);

        bannerPager  = (ViewPager) header.findViewById(R.id.vp);
        bannerIndicatorLayout = (LinearLayout) header.findViewById(R.id.vp_ly);
        typeGrid = (MyGridView) header.findViewById(R.id.gv);
        bannerPlaceholder  = (ImageView) header.findViewById(R.id.iv_mengban);
        banners = new ArrayList();
        bannerPager.setOnPageChangeListener(new HomePageChangeListener(this));

        // A cached banner list is shown at once and sets hasBannerData, so a later bunnerlist call
        // only replaces the banners field without rebuilding the pager.
        if (MyApplication.bannerList != null) {
            hasBannerData = true;
            banners = MyApplication.bannerList;
            setupBanners();
        }
        productAdapter = new ReleaseAdapter2(productList, getActivity());
        listView.setAdapter(productAdapter);
        listView.setOnItemClickListener(new HomeItemClickListener(this));
        preferences = getActivity().getSharedPreferences("set", getActivity().MODE_PRIVATE);
        String homeTypes = preferences.getString("home_types", null);
        // With no stored types, a FindMold request is sent. typeList stays empty here, and no
        // column count is set in this branch.
        if (homeTypes == null) {
            typesLoader = new FindMold(getActivity(), createTypesListener());
            typesLoader.findMold();
        } else {
            Map types = JsonParser.parse(homeTypes);
            typeList  = (ArrayList) types.get("mold");

            if (typeList != null) {
                // The column count makes the types fill whole rows: 8 as 2x4, 9 as 3x3, 10 as 2x5.
                // Any other count gets 4 columns.
                if (typeList.size() == 8) {
                    typeGrid.setNumColumns(4);
                } else if (typeList.size() == 9) {
                    typeGrid.setNumColumns(3);
                } else if (typeList.size() == 10) {
                    typeGrid.setNumColumns(5);
                } else {
                    typeGrid.setNumColumns(4);
                }
            }
        }
        typeAdapter = new MenuGridAdapter(typeList, getActivity());
        typeGrid.setAdapter(typeAdapter);
        typeGrid.setOnItemClickListener(new HomeTypeClickListener(this));
    }

    /**
     * The banner stops with the view; setupBanners starts it again when the view is built anew.
     */
    @Override
    public void onDestroyView() {
        // Clearing the flag as well as the posted Runnable lets setupBanners post it again for the
        // next view.
        handler.removeCallbacks(bannerSwitcher);
        bannerScheduled = false;
        super.onDestroyView();
    }

    /**
     * Returns null until some HomeFragment has created its view.
     */
    public static MainFragment.GetList getCallback() {
        return sGetListCallback;
    }

    /**
     * Each call builds a new fragment and replaces sInstance, so two calls give two different
     * instances.
     */
    public static HomeFragment getInstance() {
        sInstance = new HomeFragment();
        return sInstance;
    }

    public static void clearInstance() {
        sInstance = null;
    }

    private OnDataGetListener createTypesListener() {
        return new HomeTypesLoadListener(this);
    }

    @Override
    public void list(ArrayList list) {
        // Called with a whole new list: paging restarts, so the next footer load asks for page 2.
        // productAdapter must already exist, so this only works after onCreateView.
        pageIndex = 1;
        productList = list;
        productAdapter.setItems(productList);
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void bunnerlist(ArrayList calist) {
        banners = calist;
        if (!hasBannerData) {
            setupBanners();
        }
    }

    private void setupBanners() {
        System.out.println("" + getActivity() == null);
        HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(getActivity(), banners);
        // The placeholder image stays visible when the list is empty. The pager then gets an
        // adapter over an empty list, and no dots are made.
        if (banners.size() != 0) {
            bannerPlaceholder.setVisibility(View.GONE);
        }
        bannerPager.setAdapter(bannerAdapter);
        indicatorViews = new ImageView[banners.size()];
        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each dot has a 5-pixel margin on each side. The first dot starts selected to match page
        // 0.
        indicatorParams.setMargins(5, 0, 5, 0);
        System.out.println("" + getActivity() == null);
        for (int i = 0; i < indicatorViews.length; i++) {
            ImageView indicator = new ImageView(MainActivity.getInstance());
            indicator.setImageResource(R.drawable.vp_default);
            indicator.setLayoutParams(indicatorParams);
            indicatorViews[i] = indicator;
            bannerIndicatorLayout.addView(indicatorViews[i]);
        }
        if (indicatorViews.length > 0) {
            indicatorViews[0].setImageResource(R.drawable.vp_selected);
        }
        if (!bannerScheduled) {
            bannerScheduled = true;
            handler.postDelayed(bannerSwitcher, bannerDelay);
        }
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // The page number is incremented before the request, so after list() or a new view the
        // first footer load requests page 2.
        pageIndex++;
        loadNextPage();
    }


    private void loadNextPage() {
        // One IndexPage is built lazily and reused for every later page.
        if (listLoader == null) {
            listLoader = new IndexPage(getActivity(), createListListener());
        }
        listLoader.getIndexPageNumber(pageIndex);
    }

    private OnDataGetListener createListListener() {
        return new HomeDataListener(this);
    }
}
