/*
 * A publishing form that collects a listing's title, category, contact phone, time slot, address,
 * pay mode, sex requirement, description and up to three cropped pictures, then validates them and
 * passes them to ReleaseTask on submit. Category, time, address and pictures come back
 * asynchronously: category through FindAllTypes and a listener, the others through
 * onActivityResult keyed by the REQUEST_ constants. Several package-private fields and final
 * refresh methods form state shared with listener classes that are built with this fragment as an
 * argument. resetForm clears all of it so the next publish starts empty.
 */
package com.obleria.product.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.activity.TimePickActivity;
import com.obleria.product.activity.login.LoginActivity;
import com.obleria.product.activity.right.mydetails.AddressManagerActivity;
import com.obleria.product.adapter.BigTypeAdapter;
import com.obleria.product.adapter.LittleTypeAdapter;
import com.obleria.product.data.OnDataGetListener;
import task.FindAllTypes;
import task.ReleaseTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发布fragment
 */
public class ReleaseFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * Request codes that onActivityResult switches on; camera and gallery results both lead into
	 * cropImage, whose result returns as REQUEST_CROP.
	 */
	public static final int REQUEST_CAMERA = 1;
	public static final int REQUEST_GALLERY = 2;
	public static final int REQUEST_TIME = 3;
	public static final int REQUEST_ADDRESS = 4;
	private static final int REQUEST_CROP = 5;
	/**
	 * Check-mark views, rebuilt each time the sex or pay dialog opens; only the entry matching the
	 * current selection is shown.
	 */
	private View[] sexViews;
	private View[] payViews;
	
	/**
	 * Sex requirement 0, 1 or 2, matching refreshSexText; the default 2 is the "不限" option, and it
	 * is sent to the server as sexType+1.
	 */
	int sexType = 2;
	/**
	 * typeIndex indexes typeList and childIndex indexes that entry's "child" list; -1 means not
	 * chosen, and submit refuses while either is -1.
	 */
	int typeIndex=-1;
	int childIndex = -1;
	/**
	 * Pay mode 0 to 4, in the same order as payViews and refreshPayView; 0 is the default and
	 * prices in this mode get the "元" suffix.
	 */
	int payType;
	private EditText titleEdit;
	TextView typeHintView;
	TextView typeView;
	private EditText phoneEdit;
	private ImageView telIcon;
	private TextView inputTimeView;
	private TextView dayView;
	private TextView timeView;
	/**
	 * Set only by a REQUEST_TIME result with data; submit requires it unless isFree.
	 */
	private boolean timeSelected = false;
	private TextView sexText;
	/**
	 * Null until an address is picked; submit checks it with isEmptyString unless isFree.
	 */
	private String addressId;
	private TextView addressText;
	private ImageView addressEyeIcon;
	private TextView inputAddressText;
	private ImageView payTypeIcon;
	private TextView payText;
	private EditText payEdit;
	private EditText describeEdit;
	/**
	 * "0" means hidden and "1" visible; the eye icons toggle these, and addressVisible is also
	 * overwritten by the picked address's addrState.
	 */
	private String phoneVisible = "0";
	private String addressVisible = "0";
	
	private LinearLayout chooseTimeLayout;
	private LinearLayout showTimeLayout;
	
	private String saveDir;
	/**
	 * Fixed files under saveDir; each picture slot has its own crop file, so picking a picture
	 * again for a slot overwrites the earlier crop.
	 */
	public File cameraFile;
	public File cropFile1;
	public File cropFile2;
	public File cropFile3;
	
	ImageView picIcon1;
	ImageView picIcon2;
	ImageView picIcon3;
	
	/**
	 * One entry per picture slot, null until a crop result arrives; the three entries are passed
	 * to releaseTask as they are.
	 */
	String[] picPaths;
	
	/**
	 * Set when a picture slot is tapped and read later by cropImage and by the crop result, so it
	 * must not change between those steps.
	 */
	int currentPicIndex;
	
	private FindAllTypes typesLoader;
	
	/**
	 * Shared instance: getInstance creates it on the first call and returns the same object until
	 * clearInstance drops it.
	 */
	private static ReleaseFragment instance;
	
	BigTypeAdapter typeAdapter;
	
	LittleTypeAdapter childTypeAdapter;
	
	/**
	 * Category list whose entries are HashMaps with an "id" and a "child" list; it must still hold
	 * the list that typeIndex and childIndex were chosen from.
	 */
	ArrayList typeList;
	
	private ArrayList cachedList;
	
	private ReleaseTask publishTask;
	/**
	 * 是否免费发布
	 */
	boolean isFree = false;
	
	public static ReleaseFragment getInstance(){
		if(instance == null){
			instance = new ReleaseFragment();
		}
		return instance;
	}
	
	public static void clearInstance(){
		instance = null;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fg_release, null);
		initViews(mView);
		return mView;
	}

	private void initViews(View view) {
		// Makes sure the working folder on external storage exists; the result of mkdirs is not
		// checked.
		saveDir = Environment.getExternalStorageDirectory().getPath() + "/DDB/";
		File saveFolder = new File(saveDir);
		if(!saveFolder.exists()){
			saveFolder.mkdirs();
		}
		/**拍照后保存文件*/
		cameraFile = new File(saveDir + "filecamera.png");
		cropFile1 = new File(saveDir + "cut_Img1.png");
		cropFile2 = new File(saveDir + "cut_Img2.png");
		cropFile3 = new File(saveDir + "cut_Img3.png");
		// Creates the four files empty up front. An IOException is only printed, and view setup
		// goes on.
		try {
			if(!cameraFile.exists()){
				cameraFile.createNewFile();
			}
			if(!cropFile1.exists()){
				cropFile1.createNewFile();
			}
			if(!cropFile2.exists()){
				cropFile2.createNewFile();
			}
			if(!cropFile3.exists()){
				cropFile3.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		view.findViewById(R.id.ll_check_type).setOnClickListener(this);
		view.findViewById(R.id.ll_sex).setOnClickListener(this);
		view.findViewById(R.id.tv_submit).setOnClickListener(this);
		
		chooseTimeLayout = (LinearLayout) view.findViewById(R.id.ll_choose_time);
		showTimeLayout = (LinearLayout) view.findViewById(R.id.ll_show_time);
		chooseTimeLayout.setOnClickListener(this);
		
		sexText = (TextView) view.findViewById(R.id.tv_sex);
		
		addressText = (TextView) view.findViewById(R.id.tv_address);
		addressText.setOnClickListener(this);
		
		inputAddressText = (TextView) view.findViewById(R.id.tv_input_address);
		inputAddressText.setOnClickListener(this);
		
		payText = (TextView) view.findViewById(R.id.tv_pay);
		payEdit = (EditText) view.findViewById(R.id.et_pay);
		
		titleEdit = (EditText) view.findViewById(R.id.et_title);
		phoneEdit = (EditText) view.findViewById(R.id.et_phone);
		describeEdit = (EditText) view.findViewById(R.id.et_discribe);
		
		typeHintView = (TextView) view.findViewById(R.id.tv_type_hint);
		typeView = (TextView) view.findViewById(R.id.tv_type);
		
		telIcon = (ImageView) view.findViewById(R.id.iv_tel);
		telIcon.setOnClickListener(this);
		
		addressEyeIcon = (ImageView) view.findViewById(R.id.iv_address_see);
		addressEyeIcon.setOnClickListener(this);
		
		payTypeIcon = (ImageView) view.findViewById(R.id.iv_pay_type);
		payTypeIcon.setOnClickListener(this);
		
		picIcon1 = (ImageView) view.findViewById(R.id.iv_first);
		picIcon1.setOnClickListener(this);
		picIcon2 = (ImageView) view.findViewById(R.id.iv_seconde);
		picIcon2.setOnClickListener(this);
		picIcon3 = (ImageView) view.findViewById(R.id.iv_third);
		picIcon3.setOnClickListener(this);
		
		inputTimeView = (TextView) view.findViewById(R.id.tv_input_time);
		dayView = (TextView) view.findViewById(R.id.tv_day);
		timeView = (TextView) view.findViewById(R.id.tv_time);
		// Three null slots, one per picture icon.
		picPaths = new String[3];
	}

	@SuppressLint("InflateParams")
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Checks run in order (login, title, category, then phone, phone format, time and address
		// only when not free), and the first one that fails shows a toast and returns.
		case R.id.tv_submit:
			if(MyApplication.userInfo==null){
				BaseActivity.launchActivity(getActivity(), LoginActivity.class);
				return;
			}
			if(BaseActivity.isEditBlank(titleEdit)){
				BaseActivity.showToast(getActivity(), "请输入标题");
				return;
			}
			if(typeIndex==-1||childIndex==-1){
				BaseActivity.showToast(getActivity(), "请选择类别");
				return;
			}
			if(!isFree&&BaseActivity.isEditBlank(phoneEdit)){
				BaseActivity.showToast(getActivity(), "请输入联系电话");
				return;
			}
			if(!isFree&&!BaseActivity.isPhoneNumber(phoneEdit.getText().toString())){
				BaseActivity.showToast(getActivity(), "请输入正确的联系电话");
				return;
			}
			if(!isFree&&!timeSelected){
				BaseActivity.showToast(getActivity(), "请选择时间段");
				return;
			}
			if(!isFree&&BaseActivity.isEmptyString(addressId)){
				BaseActivity.showToast(getActivity(), "请选择地址");
				return;
			}
			// Price text is built here. For example, with payType 2 and "50" entered it becomes
			// "50元/小时". Mode 1 or an empty amount gives "面议", and a free listing gives "0".
			String price = "";
			if(isFree){
				price = "0";
			}else{
				if(payType==1){
					price = "面议";
				} else{
					if(BaseActivity.isEditBlank(payEdit)){
						price = "面议";
					}else{
						price = payEdit.getText().toString();
						switch (payType) {
						case 0:
							price += "元";
							break;
						case 2:
							price+="元/小时";
							break;
						case 3:
							price+="元/每天";
							break;
						case 4:
							price+="元/每月";
							break;
						}
					}
				}
			}
			String discribe = describeEdit.getText().toString();
			// Reads the server ids for the big type and the chosen child type from typeList, using
			// the indexes set when the category was picked.
			String bigType = BaseActivity.toSafeString(((HashMap)typeList.get(typeIndex)).get("id"));
			ArrayList childArray = BaseActivity.toArrayList(((HashMap)typeList.get(typeIndex)).get("child"));
			String childType = BaseActivity.toSafeString(((HashMap)childArray.get(childIndex)).get("id"));
			// Created once and then reused, so every submit reports to the same submit listener.
			if(publishTask == null){
				publishTask = new ReleaseTask(getActivity(), createSubmitListener());
			}
			// Time is sent as the day and time text joined by two spaces, e.g. "3-15  9:30". Sex
			// is sent as sexType+1, e.g. 2 becomes "3". In free mode the fields that were skipped
			// are still sent as they stand.
			publishTask.releaseTask(titleEdit.getText().toString(), childType, bigType,phoneEdit.getText().toString() ,phoneVisible,
					(sexType+1)+"",dayView.getText().toString()+"  "+timeView.getText().toString(), addressId, addressText.getText().toString(),
					addressVisible,price,discribe,picPaths[0],picPaths[1],picPaths[2]);
			// Shows the main activity's waiting dialog after the request has started.
			MainActivity.getShowDialogListener().showDialog();
			break;
		case R.id.tv_address:
		// Both address views, the empty hint and the filled text, open the address manager with
		// type 1 after a login check; the pick comes back as REQUEST_ADDRESS.
		case R.id.tv_input_address:
			if(MyApplication.userInfo==null){
				startActivity(new Intent(getActivity(), LoginActivity.class));
				return;
			}
			Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
			intent.putExtra("type", 1);
			startActivityForResult(intent, REQUEST_ADDRESS);
			break;
		case R.id.ll_choose_time:
			Intent timeIntent = new Intent(getActivity(), TimePickActivity.class);
			startActivityForResult(timeIntent, REQUEST_TIME);
			break;
		case R.id.ll_sex:
			showSexDialog();
			break;
		case R.id.iv_tel:
			// Flips the phone between hidden and visible and changes the icon and toast to match.
			if("0".equals(phoneVisible)){
				phoneVisible = "1";
				telIcon.setImageResource(R.drawable.ic_eye_see);
				BaseActivity.showToast(getActivity(), "电话号码已设置为可见");
			}else{
				phoneVisible = "0";
				telIcon.setImageResource(R.drawable.ic_eye);
				BaseActivity.showToast(getActivity(), "电话号码已设置为隐藏");
			}
			break;
		case R.id.iv_first:
			// The slot index is stored before the dialog opens, because the later camera, gallery
			// and crop results do not carry it.
			currentPicIndex = 0;
			showPicDialog(0);
			break;
		case R.id.iv_seconde:
			currentPicIndex = 1;
			showPicDialog(1);
			break;
		case R.id.iv_third:
			currentPicIndex = 2;
			showPicDialog(2);
			break;
		case R.id.ll_check_type:
			// The loader is created once; each tap fetches the types again and shows the waiting
			// dialog until the listener answers.
			if(typesLoader == null){
				typesLoader = new FindAllTypes(getActivity(), createTypeListener());
			}
			typesLoader.findAllTypes();
			MainActivity.getShowDialogListener().showDialog();
			break;
		case R.id.iv_address_see:
			if("0".equals(addressVisible)){
				addressVisible = "1";
				addressEyeIcon.setImageResource(R.drawable.ic_eye_see);
				BaseActivity.showToast(getActivity(), "地址已设置为可见");
			}else{
				addressVisible = "0";
				addressEyeIcon.setImageResource(R.drawable.ic_eye);
				BaseActivity.showToast(getActivity(), "地址已设置为隐藏");
			}
			break;
		case R.id.iv_pay_type:
			showPayDialog();
			break;
		}
	}
	
	/**
	 * 获取类型后的数据接口回调
	 */
	private OnDataGetListener createTypeListener(){
		return new ReleaseDataListener(this);
	}
	
	/**
	 * 提交发布任务的回调函数
	 */
	private OnDataGetListener createSubmitListener(){
		return new ReleaseSubmitListener(this);
	}

	
	/**
	 * 显示类别选择
	 */
	final void showTypeDialog() {
		// Builds a full-screen dialog over the current typeList; picking an item is handled by
		// ReleaseTypeItemClickListener, which is given the dialog and its view.
		final Dialog dialog = new Dialog(getActivity(), R.style.dialog_trans_black);
		@SuppressLint("InflateParams") View mView
						= LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_type,null);
		typeAdapter = new BigTypeAdapter(typeList, getActivity());
		ListView bigTypeList = (ListView) mView.findViewById(R.id.lv_big_type);
		bigTypeList.setAdapter(typeAdapter);
		bigTypeList.setOnItemClickListener(new ReleaseTypeItemClickListener(this, mView, dialog));
		mView.findViewById(R.id.iv_back).setOnClickListener(new CancelDialogListener(this, dialog));
		dialog.addContentView(mView,
				new ViewGroup.LayoutParams(MyApplication.screenWidth,
						MyApplication.screenHeight));
		dialog.show();
	}
	
	private void showPicDialog(int index){
		final Dialog dialog = new Dialog(getActivity(), R.style.dialog_trans_black);
		@SuppressLint("InflateParams") View mView
						= LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_pic,null);
		mView.findViewById(R.id.tv_from_photo).setOnClickListener(new PickPhotoListener(this, dialog));
		mView.findViewById(R.id.tv_from_camera).setOnClickListener(new TakePhotoListener(this, dialog));
		mView.findViewById(R.id.tv_del).setOnClickListener(new ClearImageListener(this, dialog));
		mView.findViewById(R.id.tv_cancel).setOnClickListener(new DismissDialogListener(this, dialog));
		// The dialog is three quarters of the screen wide and wraps its content in height.
		dialog.addContentView(mView,
				new ViewGroup.LayoutParams(MyApplication.screenWidth * 3 / 4,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
	}
	
	private void showPayDialog(){
		// Only the check mark at index payType is shown; the other four are hidden.
		payViews = new View[5];
		final Dialog dialog = new Dialog(getActivity(), R.style.dialog_trans_black);
		@SuppressLint("InflateParams") View mView
						= LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_pay,null);
		payViews[0] = mView.findViewById(R.id.iv_pay_my);
		payViews[1] = mView.findViewById(R.id.iv_pay_face);
		payViews[2] = mView.findViewById(R.id.iv_pay_hour);
		payViews[3] = mView.findViewById(R.id.iv_pay_day);
		payViews[4] = mView.findViewById(R.id.iv_pay_month);
		for(int i=0;i<5;i++){
			if(payType==i){
				payViews[i].setVisibility(View.VISIBLE);
			}else{
				payViews[i].setVisibility(View.GONE);
			}
		}
		// Each pay row has its own listener class, one per mode, and each gets the dialog so it
		// can close it.
		mView.findViewById(R.id.ll_pay_my).setOnClickListener(new ReleaseDialogClickListener(this, dialog));
		mView.findViewById(R.id.ll_pay_face).setOnClickListener(new ReleaseModeOneListener(this, dialog));
		mView.findViewById(R.id.ll_pay_hour).setOnClickListener(new ReleaseModeTwoListener(this, dialog));
		mView.findViewById(R.id.ll_pay_day).setOnClickListener(new ReleaseModeThreeListener(this, dialog));
		mView.findViewById(R.id.ll_pay_month).setOnClickListener(new ReleaseModeFourListener(this, dialog));
		dialog.addContentView(mView,
				new ViewGroup.LayoutParams(MyApplication.screenWidth * 3 / 4,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
	}

	/**
	 * Mode 1 hides the amount field and shows the fixed "面议" text. Every other mode shows the
	 * field and changes only the icon, and a payType outside 0 to 4 leaves the views as they are.
	 */
	final void refreshPayView() {
		switch(payType){
		case 0:
			payEdit.setVisibility(View.VISIBLE);
			payText.setVisibility(View.GONE);
			payTypeIcon.setImageResource(R.drawable.ic_pay_my);
			break;
		case 1:
			payEdit.setVisibility(View.GONE);
			payText.setVisibility(View.VISIBLE);
			payText.setText("面议");
			payTypeIcon.setImageResource(R.drawable.ic_pay_face);
			break;
		case 2:
			payEdit.setVisibility(View.VISIBLE);
			payText.setVisibility(View.GONE);
			payTypeIcon.setImageResource(R.drawable.ic_pay_hour);
			break;
		case 3:
			payEdit.setVisibility(View.VISIBLE);
			payText.setVisibility(View.GONE);
			payTypeIcon.setImageResource(R.drawable.ic_pay_day);
			break;
		case 4:
			payEdit.setVisibility(View.VISIBLE);
			payText.setVisibility(View.GONE);
			payTypeIcon.setImageResource(R.drawable.ic_pay_month);
			break;
		}
	}
	
	/**
	 * 显示性别选择的对话框
	 */
	private void showSexDialog(){
		// Same pattern as the pay dialog: three check marks, with only the one at sexType shown.
		sexViews = new View[3];
		final Dialog dialog = new Dialog(getActivity(), R.style.dialog_trans_black);
		@SuppressLint("InflateParams") View mView
						= LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_sex,null);
		sexViews[0] = mView.findViewById(R.id.iv_man_check);
		sexViews[1] = mView.findViewById(R.id.iv_woman_check);
		sexViews[2] = mView.findViewById(R.id.iv_no_check);
		for(int i=0;i<3;i++){
			if(sexType==i){
				sexViews[i].setVisibility(View.VISIBLE);
			}else{
				sexViews[i].setVisibility(View.GONE);
			}
		}
		mView.findViewById(R.id.ll_man).setOnClickListener(new ReleaseTypeZeroListener(this, dialog));
		mView.findViewById(R.id.ll_woman).setOnClickListener(new ReleaseTypeOneListener(this, dialog));
		mView.findViewById(R.id.ll_no).setOnClickListener(new ReleaseTypeTwoListener(this, dialog));
		dialog.addContentView(mView,
				new ViewGroup.LayoutParams(MyApplication.screenWidth * 3 / 4,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
	}
	
	/**
	 * Shows the label for sexType; it runs after sexType is changed, including at the end of
	 * resetForm.
	 */
	final void refreshSexText() {
		switch(sexType){
		case 0:
			sexText.setText("男性");
			break;
		case 1:
			sexText.setText("女性");
			break;
		case 2:
			sexText.setText("不限");
			break;
		}
	}
	
	/**
	 * Clears inputs, pictures and every selection flag so the next submit must choose category,
	 * time and address again, then asks the main list to refresh.
	 */
	public void resetForm(){
		titleEdit.setText("");
		typeHintView.setVisibility(View.VISIBLE);
		typeView.setVisibility(View.GONE);
		typeView.setText("");
		
		phoneEdit.setText("");
		
		inputTimeView.setVisibility(View.VISIBLE);
		showTimeLayout.setVisibility(View.GONE);
		
		inputAddressText.setVisibility(View.VISIBLE);
		addressText.setVisibility(View.GONE);
		
		// payType goes back to 0 before refreshPayView so the amount field and the default icon
		// come back.
		payType = 0;
		refreshPayView();
		sexType = 2;
		describeEdit.setText("");
		// A fresh array, so earlier picture paths are never sent with the next listing.
		picPaths = new String[3];
		picIcon1.setImageResource(R.drawable.ic_add_pic);
		picIcon2.setImageResource(R.drawable.ic_add_pic);
		picIcon3.setImageResource(R.drawable.ic_add_pic);
		
		phoneVisible = "0";
		// 下一次发布重新选择类别、时间和地址
		typeIndex = -1;
		childIndex = -1;
		isFree = false;
		timeSelected = false;
		addressId = null;
		addressVisible = "0";
		telIcon.setImageResource(R.drawable.ic_eye);
		addressEyeIcon.setImageResource(R.drawable.ic_eye);
		payEdit.setText("");
		refreshSexText();
		// The refresh listener may not be registered; it is called only if MainFragment returns
		// one.
		if(MainFragment.getReleaseFinishListener()!=null){
			MainFragment.getReleaseFinishListener().refrushList();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
		// Starts cropping from cameraFile, the fixed file the camera photo is expected in; the
		// intent data is not read in this case.
		case REQUEST_CAMERA:
			Uri uri = Uri.fromFile(cameraFile);
			if(uri!=null){
				cropImage(uri);
			}
			break;
		case REQUEST_GALLERY:
			// A gallery pick supplies the image Uri in the intent data; with no data, nothing is
			// cropped.
			if(data!=null){
				cropImage(data.getData());
			}
			break;
		case REQUEST_CROP:
			if(data!=null){
				// The crop was written to the file for currentPicIndex; that path is stored for
				// upload and the decoded bitmap is shown in the matching icon.
				switch(currentPicIndex){
				case 0:
					picPaths[0] = cropFile1.getAbsolutePath();
					picIcon1.setImageBitmap(BitmapFactory.decodeFile(cropFile1.getAbsolutePath()));
					break;
				case 1:
					picPaths[1] = cropFile2.getAbsolutePath();
					picIcon2.setImageBitmap(BitmapFactory.decodeFile(cropFile2.getAbsolutePath()));
					break;
				case 2:
					picPaths[2] = cropFile3.getAbsolutePath();
					picIcon3.setImageBitmap(BitmapFactory.decodeFile(cropFile3.getAbsolutePath()));
					break;
				}
			}
			break;
		case REQUEST_TIME:
			if(data!=null){
				showTimeLayout.setVisibility(View.VISIBLE);
				inputTimeView.setVisibility(View.GONE);
				timeSelected = true;
				// Example: month "3", day "15", hour "9" and time "30" display as "3-15" and
				// "9:30".
				dayView.setText(data.getStringExtra("month")+"-"+data.getStringExtra("day"));
				timeView.setText(data.getStringExtra("hour")+":"+data.getStringExtra("time"));
			}
			break;
		case REQUEST_ADDRESS:
			if(data!=null){
				// The picked address arrives as a serializable map with id, CityName, ZoneName,
				// address and addrState entries.
				HashMap<String, String> addressMap = (HashMap<String, String>) data.getSerializableExtra("item");
				inputAddressText.setVisibility(View.GONE);
				addressText.setVisibility(View.VISIBLE);
				addressId = BaseActivity.toSafeString(addressMap.get("id"));
				// The leading empty string makes the three parts join as text, e.g. city, zone and
				// street run together with no separators.
				addressText.setText(""+addressMap.get("CityName")+addressMap.get("ZoneName")+addressMap.get("address"));
				// The address's own visibility flag replaces the current one, and the eye icon
				// follows it.
				addressVisible = BaseActivity.toSafeString(addressMap.get("addrState"));
				if("0".equals(addressVisible)){
					addressEyeIcon.setImageResource(R.drawable.ic_eye);
				}else{
					addressEyeIcon.setImageResource(R.drawable.ic_eye_see);
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Asks a crop activity for a 2:1 crop scaled to 640 by 320. return-data is false, so the image
	 * goes to a file and not into the result intent.
	 */
	public void cropImage(Uri uri) {  
		// 裁剪图片意图  
		Intent intent = new Intent("com.android.camera.action.CROP", null);
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 2);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 640);
		intent.putExtra("outputY", 320);
		intent.putExtra("noFaceDetection", true);// 去除人脸识别
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("return-data", false);
		//设置输出的文件  
		switch(currentPicIndex){
		case 0:
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile1));
			break;
		case 1:
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile2));
			break;
		case 2:
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile3));
			break;
		}
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 图片格式  
		startActivityForResult(intent, REQUEST_CROP);// 启动裁剪程序
	}
	
	/**
	 * Callback that resetForm reaches through MainFragment after a publish, to reload the list.
	 */
	public interface ReleaseFinishListener{
		/**
		 * 刷新列表
		 */
		public void refrushList();
	}
	
}
