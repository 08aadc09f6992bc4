/*
 * Shows a user's profile: the signed-in user's own when the type extra is 1, with editing of
 * nickname, phone, sex, skills and avatar, or another user's for any other type, with that user's
 * skill history listed through HistorySkillsAdapter. initPullRefresh reads the extras, binds the
 * views and chooses the mode. onResume then queries the profile through UserInfoQuery, with
 * ProfileLoadListener receiving the reply. The phone, phoneState, sex and skills fields are
 * package-visible, as are showPhone, refreshSex and loadHeaderImage, so the listener classes in
 * this package can reach them. Edits come back through onActivityResult: request 1 from the edit
 * screen, and the gallery, camera and crop codes for a new avatar, which ends in a Base64 upload
 * through HeadUpdate.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import api.HeadUpdate;
import api.UserInfoQuery;
import api.UserInfoUpdate;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.adapter.HistorySkillsAdapter;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.ImagePicker;

import java.util.ArrayList;

/**
 * 功能描述：查看本人或他人个人中心
 */
public class MyDetailsActivity extends BaseActivity implements View.OnClickListener {

	private ImageView headerImage;
	TextView nickNameText, dealNumText, ratingText;
	TextView nickNameValueText, sexText, skillsText;
	private TextView phoneText;
	/**
	 * Profile owner whose data is shown; for type 1 it is replaced with the signed-in user's id in
	 * initPullRefresh.
	 */
	String uid;
	private LinearLayout nickNameLayout, skillsLayout;
	private LinearLayout skillsDetailsLayout;
	private ListView listView;
	private ScrollView scrollView;
	String phone;
	/**
	 * A phoneState of 0 hides the middle digits in showPhone. In refreshSex a sex of 0 is 男 and 1
	 * is 女, and the same value indexes sexChecks in the dialog.
	 */
	int phoneState, sex;
	/**
	 * Raw list handed to the history adapter for another user, and sent whole as the skill extra
	 * to SkillsManagerActivity for one's own profile.
	 */
	ArrayList skills = new ArrayList();
	HistorySkillsAdapter skillsAdapter;
	/**
	 * 1 means one's own profile; it comes from the type extra with default 0 and decides both the
	 * layout and which taps act.
	 */
	int userType;
	private UserInfoQuery userInfoLoader;
	UserInfoUpdate profileUpdater;
	ImagePicker imagePicker;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.ac_mydetails);
	}

	@Override
	public void initPullRefresh() {
		imagePicker = new ImagePicker(this);
		userType = getIntent().getIntExtra("type", 0);
		findViewById(R.id.tv_check).setOnClickListener(this);
		uid = getIntent().getStringExtra("uid");
		headerImage = (ImageView) findViewById(R.id.iv_header);
		nickNameText = (TextView) findViewById(R.id.tv_name);
		dealNumText = (TextView) findViewById(R.id.tv_deal_num);
		ratingText = (TextView) findViewById(R.id.ratbar);
		nickNameValueText = (TextView) findViewById(R.id.tv_nick_name);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		sexText = (TextView) findViewById(R.id.tv_sex);
		skillsText = (TextView) findViewById(R.id.tv_skills);
		nickNameLayout = (LinearLayout) findViewById(R.id.ll_nick_name);
		skillsLayout = (LinearLayout) findViewById(R.id.ll_skills);
		skillsLayout.setOnClickListener(this);
		skillsDetailsLayout = (LinearLayout) findViewById(R.id.ll_skills_details);
		findViewById(R.id.ll_address).setOnClickListener(this);
		findViewById(R.id.ll_sex).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv);
		scrollView = (ScrollView) findViewById(R.id.sv);
		userInfoLoader = new UserInfoQuery(context, createProfileListener());
		// Own profile: the nickname and skills rows are shown, the history list is hidden, an
		// update service is prepared and the avatar row becomes tappable. Only this branch gives
		// ll_header a listener.
		if (userType == 1) {
			uid = MyApplication.userInfo.getId();
			setTitle(R.string.my_details);
			setRightIcon(R.drawable.ic_update_mydetails);
			nickNameLayout.setVisibility(View.VISIBLE);
			skillsLayout.setVisibility(View.VISIBLE);
			skillsDetailsLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			profileUpdater = new UserInfoUpdate(context, createUpdateListener());
	        findViewById(R.id.ll_header).setOnClickListener(this);
		} else {
			setTitle(R.string.his_center);
			nickNameLayout.setVisibility(View.GONE);
			skillsLayout.setVisibility(View.GONE);
			skillsDetailsLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			skillsAdapter = new HistorySkillsAdapter(uid, skills, context,
					imageHandler);
			listView.setAdapter(skillsAdapter);
		}
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// userInfoLoader is created in initPullRefresh, so that must run before the first
		// onResume. The query repeats on every resume, so returning from an edit screen reloads
		// the profile.
		userInfoLoader.queryUserInfo(uid);
		handler.sendEmptyMessage(0);
	}

	private OnDataGetListener createUpdateListener() {
		return new ProfileUpdateListener(this);
	}

	private OnDataGetListener createProfileListener() {
		return new ProfileLoadListener(this);
	}

	/**
	 * Builds the avatar address from the fixed image host, this.uid and the given name, with
	 * ic_launcher as the placeholder. uid must already be set.
	 */
	void loadHeaderImage(Object imageName) {
		ImageLoader
				.getInstance()
				.displayImage(
						"http://203.0.113.10:80/images/" + this.uid + "/" + imageName,
						this.headerImage,
						MyApplication.getInstance().createDisplayOptions(
								R.drawable.ic_launcher));
	}

	/** 电话未公开时只显示前三位和第八位之后的数字 */
	final void showPhone() {
		// phoneState 0 means the number is hidden. The first three and from the eighth character
		// on stay visible, e.g. "12345678901" becomes "123****8901"; a shorter phone keeps what
		// it has of those parts.
		if (phoneState == 0)
			phoneText
					.setText(new StringBuilder(String.valueOf(phone.substring(0,
							Math.min(3, phone.length())))).append("****").append(phone.substring(Math.min(7, phone.length())))
							.toString());
		else {
			// The phone row can only be tapped to call when the number is public and the profile
			// belongs to another user.
			if (userType == 0) {
				findViewById(R.id.ll_phone).setOnClickListener(this);
			}
			phoneText.setText(phone);
		}
	}

	@Override
	public void onRightClick() {
		Bundle bundle = new Bundle();
		bundle.putString("nicename", nickNameText.getText().toString());
		bundle.putString("phone", phone);
		bundle.putInt("phoneState", phoneState);
		openPageForResultWithBundle(UpDateMyDetailsActivity.class, 1, bundle);
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		default:
			return;
		// ll_address and ll_sex get listeners in both modes, so this userType check is what keeps
		// them read-only on another user's profile.
		case R.id.ll_address:
			if (userType == 1) {
				openPage(AddressManagerActivity.class);
			}
			return;
		// Opens the reviews screen for whichever uid is shown, in either mode.
		case R.id.tv_check:
			Bundle localBundle = new Bundle();
			localBundle.putString("uid", uid);
			openPageWithBundle(CheckPingjiasActivity.class, localBundle);
			return;
		case R.id.ll_header:
			showPhotoDialog();
			return;
		// ll_phone only gets a listener through showPhone.
		case R.id.ll_phone:
			callPhone(phone);
			return;
		case R.id.ll_sex:
			if (userType == 1) {
				showSexDialog();
			}
			return;
		case R.id.ll_skills:
			if (userType == 1) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("skill", skills);
				openPageWithBundle(SkillsManagerActivity.class, bundle);
			}
			break;
		}
	}

	/**
	 * Check marks in the sex dialog, index 0 for man and 1 for woman, matching the sex values.
	 */
	private View[] sexChecks;

	private void showSexDialog() {
		sexChecks = new View[2];
		Dialog localDialog = new Dialog(this.context, R.style.dialog_trans_black);
		View localView = LayoutInflater.from(this.context).inflate(R.layout.dialog_choose_sex, null);
		localView.findViewById(R.id.ll_no).setVisibility(View.GONE);
		this.sexChecks[0] = localView.findViewById(R.id.iv_man_check);
		this.sexChecks[1] = localView.findViewById(R.id.iv_woman_check);
		// Only the mark matching the current sex is shown; for example, sex 1 shows the woman
		// mark. A value outside 0 and 1 shows neither.
		for (int i = 0; i < 2; i++)
			if (sex == i) {
				sexChecks[i].setVisibility(View.VISIBLE);
			} else {
				sexChecks[i].setVisibility(View.GONE);
			}
		localView.findViewById(R.id.ll_man).setOnClickListener(
				new MaleSelectListener(this,localDialog));
		localView.findViewById(R.id.ll_woman).setOnClickListener(
				new FemaleSelectListener(this,localDialog));
		// The dialog is three quarters of the screen wide, e.g. 1080 px gives 810.
		localDialog.addContentView(localView, new ViewGroup.LayoutParams(3
				* MyApplication.screenWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
		localDialog.show();
	}

	/**
	 * Only 0 and 1 change the label. Case 1 falls out of the switch to set 女, and any other value
	 * leaves the text unchanged.
	 */
	final void refreshSex() {
		switch (this.sex) {
		default:
			return;
		case 0:
			this.sexText.setText("男");
			return;
		case 1:
		}
		this.sexText.setText("女");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		default:
			break;
		// Result from the edit screen: the nickname goes to both labels and the phone is redrawn.
		// A missing phoneState defaults to 0, which hides the middle digits.
		case 1:
			if (data != null) {
				nickNameText.setText(data.getStringExtra("nicename"));
				nickNameValueText.setText(data
						.getStringExtra("nicename"));
				phoneState = data.getIntExtra("phoneState", 0);
				phone = data.getStringExtra("phone");
				showPhone();
			}
			break;
		// Gallery result: the picked Uri is handed to the cropper. Null data means nothing was
		// picked, so nothing happens.
		case  R.id.go_to_gallery_code:
			if (data != null) {
				Uri galleryUri = data.getData();
				imagePicker.cropImage(galleryUri);
			}
			break;
		// Camera result: the photo is read from the picker's captureFile rather than from data.
		case R.id.go_to_camera_code:
			Uri uri = Uri.fromFile(imagePicker.captureFile);
			if (uri != null) {
				imagePicker.cropImage(uri);
			}
			break;
		// Crop result: the cropped file is read as Base64 and uploaded, and AvatarUploadListener
		// receives the reply.
		case R.id.go_to_cutimg_code:
			if (data != null) {
				new HeadUpdate(context, createAvatarListener())
						.updateHead(encodeFileBase64(ImagePicker.cropFile.getAbsolutePath()));
				handler.sendEmptyMessage(0);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private OnDataGetListener createAvatarListener() {
		return new AvatarUploadListener(this);
	}
	
	/**
	 * Avatar source dialog with the delete option hidden. Gallery, camera and cancel each get a
	 * listener holding this dialog, and the dialog is as wide as the sex dialog.
	 */
	private void showPhotoDialog() {
		Dialog localDialog = new Dialog(this.context, R.style.dialog_trans_black);
		View localView = LayoutInflater.from(this.context).inflate(R.layout.dialog_choose_pic, null);
		localView.findViewById(R.id.tv_del).setVisibility(View.GONE);
		localView.findViewById(R.id.tv_from_photo).setOnClickListener(new GalleryClickListener(this,localDialog));
		localView.findViewById(R.id.tv_from_camera).setOnClickListener(new CameraClickListener(this,localDialog));
		localView.findViewById(R.id.tv_cancel).setOnClickListener(new DismissClickListener2(this,localDialog));
		localDialog.addContentView(localView, new ViewGroup.LayoutParams(
				3 * MyApplication.screenWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
		localDialog.show();
	}

	/**
	 * Field initialisers run at construction, so this handler exists before initPullRefresh passes
	 * it to HistorySkillsAdapter.
	 */
	private Handler imageHandler = new ProfileHandler(this);
}
