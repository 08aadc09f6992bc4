/*
 * Side menu that shows the user's avatar and balance, opens one activity per menu row and toggles
 * three notification badges. Each time its view is built, it stores itself in the static
 * ballsListener; other code reaches it through getBallsListener and pushes badge counts with
 * showBalls. onResume reloads the avatar and balance from MyApplication.userInfo. Activities are
 * launched with the context that onAttach sets, or with the constructor's context before that.
 */
package com.obleria.product.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.activity.UserMustKnowActivity;
import com.obleria.product.activity.right.MessageActivity;
import com.obleria.product.activity.right.MyCollectActivity;
import com.obleria.product.activity.right.SuggestionsActivity;
import com.obleria.product.activity.right.appointment.MyAppointmentActivity;
import com.obleria.product.activity.right.mydetails.MyDetailsActivity;
import com.obleria.product.activity.right.mydetails.MyMoneyActivity;
import com.obleria.product.activity.right.mydetails.MyScoreActivity;
import com.obleria.product.activity.right.myissue.MyIssueActivity;
import com.obleria.product.activity.right.set.SetActivity;
import com.obleria.product.data.DataBean;

import java.util.HashMap;

/**
 * 侧边栏菜单
 *
 */
@SuppressLint("ValidFragment")
public class RightMenuFragment extends Fragment implements View.OnClickListener,MainActivity.ShowBallsListener{
	//个人信息模块
	private ImageView headImage;
	private TextView scoreText;
	private TextView moneyText;
	private LinearLayout moneyLayout;
	private LinearLayout scoreLayout;
	private FrameLayout headLayout;
	//消息提醒
	private ImageView releaseBadge;
	private ImageView appointmentBadge;
	private ImageView messageBadge;
	private Handler handler;
	private Context context;
	/**
	 * Static, and set in onCreateView, so it refers to the fragment whose view was built most
	 * recently. It is null until a view has been built.
	 */
	private static MainActivity.ShowBallsListener ballsListener;
	private LinearLayout myLayout;
	/**
	 * Used when the system restores the fragment; MainActivity's onCreate then replaces it with one
	 * built by the constructor below.
	 */
	public RightMenuFragment(){
	}
	/**
	 * The context passed here is used for launches until onAttach replaces it with the attaching
	 * activity.
	 */
	public RightMenuFragment(Handler handler,Context context){
		this.handler = handler;
		this.context = context;
	}
	@Override
	public void onAttach(Activity activity) {
		// onAttach overrides the constructor's context, so launches from onClick use the attached
		// activity.
		this.context = activity;
		super.onAttach(activity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fg_right,null);
		//注册消息提醒监听器
		ballsListener = this;
		initView(view);
		return view;
	}
	//初始化
	private void initView(View view){
		/*头部布局
		 * */
		headLayout = (FrameLayout)view.findViewById(R.id.fl_right_head);
		// The head height is 5/11 of 5/6 of the screen width, computed left to right in integer
		// math. A 1080 px width gives 5400, then 900, then 4500, then 409 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				MyApplication.screenWidth * 5/6 * 5/11);
		headLayout.setLayoutParams(params);
		//详细资料
		view.findViewById(R.id.ll_details).setOnClickListener(this);
		//我的发布
		view.findViewById(R.id.ll_my_release).setOnClickListener(this);
		//系统设置
		view.findViewById(R.id.ll_set).setOnClickListener(this);
		//建议
		view.findViewById(R.id.tv_suggestions).setOnClickListener(this);
		//收藏
		view.findViewById(R.id.ll_collect).setOnClickListener(this);
		//我的约会
		view.findViewById(R.id.ll_my_appointment).setOnClickListener(this);
		//用户必读
		view.findViewById(R.id.tv_user).setOnClickListener(this);
		//我的消息
		view.findViewById(R.id.ll_my_message).setOnClickListener(this);
		//用户头像
		headImage = (ImageView)view.findViewById(R.id.iv_header);
		//消息提醒标记
		releaseBadge = (ImageView)view.findViewById(R.id.iv_1);
		appointmentBadge = (ImageView)view.findViewById(R.id.iv_2);
		messageBadge = (ImageView)view.findViewById(R.id.iv_3);
		//我的布局
		myLayout = (LinearLayout)view.findViewById(R.id.ll_mys);
		//我的余额
		moneyLayout = (LinearLayout)view.findViewById(R.id.ll_my_money);
		//我的积分
		scoreLayout = (LinearLayout)view.findViewById(R.id.ll_my_sec);
		/*个人信息模块*/
		moneyText = (TextView)view.findViewById(R.id.tv_my_money);
		scoreText = (TextView)view.findViewById(R.id.tv_my_sec);
		moneyLayout.setOnClickListener(this);
		scoreLayout.setOnClickListener(this);
	
	}
	@Override
	public void onResume() {
		// Refreshing on every resume shows values changed while one of the launched screens was
		// open.
		refreshUserInfo();
		super.onResume();
	}
	//刷新用户信息
	private void refreshUserInfo(){
		DataBean userInfo = MyApplication.userInfo;
		// With no user data, the previous avatar and balance stay as they are.
		if(userInfo != null){
			//刷新用户头像
			ImageLoader.getInstance().displayImage(
					"http://203.0.113.10:80/images/"+
							userInfo.getId()+"/"+userInfo.getHeadImg(), headImage, MyApplication.getInstance()
					.createDisplayOptions(R.drawable.ic_launcher));
			//刷新我的余额
			moneyText.setText(userInfo.getBalance());
		}
	}
	@Override
	public void onClick(View v) {
		// Each id opens one activity; any other id falls to default and does nothing.
		switch (v.getId()) {
		case R.id.ll_my_release://我的发布
			BaseActivity.launchActivity(context, MyIssueActivity.class);
			break;
		case R.id.ll_my_appointment://我的约会
			BaseActivity.launchActivity(context, MyAppointmentActivity.class);
			break;
			
		case R.id.ll_my_message://我的消息
			BaseActivity.launchActivity(context, MessageActivity.class);
			break;

		case R.id.ll_details://详细资料
			// Only the details screen gets extras: a Bundle with type 1.
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			BaseActivity.launchActivityWithBundle(context, MyDetailsActivity.class,bundle);
			break;
		case R.id.ll_my_money://我的余额
			BaseActivity.launchActivity(context, MyMoneyActivity.class);
			break;
		case R.id.ll_my_sec://我的积分
			BaseActivity.launchActivity(context, MyScoreActivity.class);
			break;
		case R.id.ll_collect://收藏
			BaseActivity.launchActivity(context, MyCollectActivity.class);
			break;
		case R.id.tv_suggestions://建议
			BaseActivity.launchActivity(context, SuggestionsActivity.class);
			break;
		case R.id.tv_user://用户必读
			BaseActivity.launchActivity(context, UserMustKnowActivity.class);
			break;
		case R.id.ll_set://系统设置
			BaseActivity.launchActivity(context, SetActivity.class);
			break;
		default:
			break;
		}
	}
	
	//消息提醒
	@Override
	public void showBalls(HashMap map) {
		// A badge is hidden only when its count is exactly the String "0". A missing key, or any
		// other value including an Integer 0, shows it.
		if("0".equals(map.get("size1")))
			this.releaseBadge.setVisibility(View.GONE);
		else
			this.releaseBadge.setVisibility(View.VISIBLE);
		if("0".equals(map.get("size2")))
			this.appointmentBadge.setVisibility(View.GONE);
		else
			this.appointmentBadge.setVisibility(View.VISIBLE);
		if("0".equals(map.get("size3")))
			this.messageBadge.setVisibility(View.GONE);
		else
			this.messageBadge.setVisibility(View.VISIBLE);
	}
	/**
	 * Returns null until some instance has built its view.
	 */
	public static MainActivity.ShowBallsListener getBallsListener(){
		return ballsListener;
	}
}
