/*
 * Task detail screen. initPullRefresh sizes the banner header, binds the views and starts a
 * TaskInfo request for the "id" extra. The reply goes to the listener from createDetailListener;
 * the package-private fields are left open to such listeners in this package. updateViewerActions
 * runs on every onResume. Once ready is true, it uses the login state and whether the viewer is
 * the publisher (userId) to choose which actions appear. For logged-in viewers other than the
 * publisher, it also asks FindCollState for the collection state. Click handlers cover booking,
 * address navigation, the publisher's profile, sharing and collecting.
 */
package com.obleria.product.activity.task;

import task.FindCollState;
import task.TaskInfo;
import task.UpdateCollection;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.activity.login.LoginActivity;
import com.obleria.product.activity.right.mydetails.MyDetailsActivity;
import com.obleria.product.adapter.BannerAdapter;
import com.obleria.product.data.OnDataGetListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ReleaseDetailActivity extends BaseActivity implements View.OnClickListener {
    TextView titleView;
    TextView moneyView;
    TextView timeView;
    private LinearLayout farLayout;
    TextView farView;
    private TextView endTimeView;
    TextView addressView;
    TextView positionView;
    TextView peopleView;
    TextView typeView;
    private TextView submitButton;
    TextView sexView;
    TextView startTimeView;
    TextView detailsView;
    private View addressLayout;
    private LinearLayout peopleLayout;
    private String releaseId;
    ViewPager banner;
    private FrameLayout headerLayout;
    BannerAdapter bannerAdapter;
    /**
     * PageChangeListener uses the size of this list as the page total in the position label.
     */
    ArrayList bannerImages = new ArrayList();
    private FindCollState collStateRequest;
    private TaskInfo detailLoader;
    private UpdateCollection collectRequest;
    String userId;
    boolean addressVisible;
    /**
     * Starts false, and while it stays false updateViewerActions changes nothing.
     */
    boolean ready = false;  //信息是否正确
    HashMap detail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_release_details);
    }

    @Override
    public void initPullRefresh() {
        setTitle("任务详情");
        setRightIcon(R.drawable.ic_share);
        headerLayout = (FrameLayout) findViewById(R.id.fl_header);
        // The header is the full screen width and half that high, e.g. a width of 1080 gives
        // 1080x540.
        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(MyApplication.screenWidth, MyApplication.screenWidth/2);
        headerLayout.setLayoutParams(params);
        titleView = (TextView) findViewById(R.id.tv_release_title);
        moneyView = (TextView) findViewById(R.id.tv_money);
        positionView = (TextView) findViewById(R.id.tv_position);
        timeView = (TextView) findViewById(R.id.tv_time);

        farLayout = (LinearLayout) findViewById(R.id.ll_far);
        farView = (TextView) findViewById(R.id.tv_far);

        peopleView = (TextView) findViewById(R.id.tv_people);
        typeView = (TextView) findViewById(R.id.tv_type);
        sexView = (TextView) findViewById(R.id.tv_sex);
        startTimeView = (TextView) findViewById(R.id.tv_start_time);
        endTimeView = (TextView) findViewById(R.id.tv_end_time);
        addressView = (TextView) findViewById(R.id.tv_address);
        addressLayout = findViewById(R.id.ll_address);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(this);
        peopleLayout = (LinearLayout) findViewById(R.id.ll_people);

        detailsView = (TextView) findViewById(R.id.tv_details);
        releaseId = getIntent().getStringExtra("id");
        detailLoader = new TaskInfo(context, createDetailListener());
        banner = (ViewPager) findViewById(R.id.vp);
        // The listener reads positionView, which was already bound above, and bannerImages, which
        // is created with the object.
        banner.setOnPageChangeListener(new PageChangeListener(this));
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rerun on every resume, so returning from login or another screen re-evaluates the
        // actions against the current MyApplication.userInfo.
        updateViewerActions();
    }

    private void loadDetail() {
        detailLoader.getTaskInfo(releaseId);
        // Message 0 follows each detail request, matching the pattern of the other screens.
        handler.sendEmptyMessage(0);
    }


    private OnDataGetListener createDetailListener() {
        return new ReleaseDetailListener(this);
    }

    /**
     * Three cases once ready is true. Logged-in non-publisher: distance and clickable rows, plus a
     * collection state request. Publisher: submit and distance hidden, rows made unclickable.
     * Logged out: submit and distance shown, rows clickable, and the collect icon set.
     */
    final void updateViewerActions() {
        if(ready) {
            if(MyApplication.userInfo != null) {    //是否为已登录
                // A null userId never equals the viewer's id, so it takes this non-publisher
                // branch.
                if (!MyApplication.userInfo.getId().equals(userId)) {   //是否为发布者
                    String state = getIntent().getStringExtra("state");
                    // A state extra of "1" hides the booking button; any other value, or a missing
                    // extra, shows it.
                    if("1".equals(state)) {
                        submitButton.setVisibility(View.GONE);
                    }else {
                        submitButton.setVisibility(View.VISIBLE);
                    }
                    farLayout.setVisibility(View.VISIBLE);
                    peopleLayout.setOnClickListener(this);
                    addressLayout.setOnClickListener(this);

                    // Created once and re-sent on every resume that reaches this branch.
                    if (collStateRequest == null) {
                        collStateRequest = new FindCollState(context, createCollectStateListener());
                    }
                    collStateRequest.findCollState(releaseId);
                    handler.sendEmptyMessage(0);
                } else {
                    submitButton.setVisibility(View.GONE);
                    farLayout.setVisibility(View.GONE);
                    // setOnClickListener makes a view clickable, so rows enabled on an earlier
                    // pass are explicitly disabled here.
                    peopleLayout.setClickable(false);
                    addressLayout.setClickable(false);
                }
            }else {
                submitButton.setVisibility(View.VISIBLE);
                farLayout.setVisibility(View.VISIBLE);
                addressLayout.setOnClickListener(this);
                peopleLayout.setOnClickListener(this);
                setSecRightIcon(R.drawable.ic_collect);
            }
        }
    }

    private OnDataGetListener createCollectStateListener() {
        return new CollectStateListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:    //预约
                // Logged-out users go to login; otherwise the whole detail map goes under "item",
                // the key MakeAppointmentActivity reads.
                if(MyApplication.userInfo == null) {
                    openPage(LoginActivity.class);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", detail);
                    openPageWithBundle(MakeAppointmentActivity.class, bundle);
                }
                break;

            case R.id.ll_address: //地址
                // Navigation uses lat and lon from detail as strings plus the shown address text,
                // and only when addressVisible is true.
                if(addressVisible) {
                    startNavigation(toSafeString(detail.get("lat")), toSafeString(detail.get("lon")), addressView.getText().toString());
                }else {
                    showToast("该用户地址不可见");
                }
                break;

            case R.id.ll_people: //头像
                Bundle bundle = new Bundle();
                // The profile screen receives the publisher's userId under "uid".
                bundle.putString("uid", userId);
                openPageWithBundle(MyDetailsActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onRightClick() {
        share();
    }

    @Override
    public void onSecRightClick() {
        // Collecting requires login; like collStateRequest, the request object is created once and
        // reused for later taps.
        if(MyApplication.userInfo == null) {
            openPage(LoginActivity.class);
        }else {
            if (collectRequest == null) {
                collectRequest = new UpdateCollection(context, createCollectListener());
            }
            collectRequest.updateCollection(releaseId);
            // Message 0 follows the collect request, as with the other requests on this screen.
            handler.sendEmptyMessage(0);
        }
    }

    private OnDataGetListener createCollectListener() {
        return new CollectResultListener(this);
    }
}
