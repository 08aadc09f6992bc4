/*
 * Lets the user view and delete an existing skill (intent type 0) or add a new one with a category
 * and up to three photos. The category comes back from MyChooseSkillsActivity under request code
 * 10. Each photo slot is picked by tapping one of three image views and is filled from a bitmap
 * result or a gallery path, stored in picPaths at selectedIndex. The title bar's right button then
 * sends an add or a delete through a SkillEditor created on first use, whose replies go to
 * SkillsAddListener.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.OnDataGetListener;

import api.SkillEditor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class SkillsAddActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes for the picture dialog: 1 returns a bitmap, as a content Uri or a "data"
	 * extra, and 2 returns a gallery Uri that is resolved to a file path.
	 */
	public static final int REQUEST_IMAGE_BITMAP = 1;
	public static final int REQUEST_IMAGE_PATH = 2;

	private TextView categoryView;
	private TextView hintView;
	private ImageView photoView1, photoView2, photoView3;
	private ImageView checkView;
	/**
	 * The slot, 0 to 2, that the picture dialog was opened for. onActivityResult writes picPaths
	 * and the matching view through it, so it must be set before the dialog shows.
	 */
	int selectedIndex;
	private int type;
	/**
	 * Local file paths of the chosen pictures, indexed by slot; null means the slot is empty.
	 */
	String[] picPaths = new String[3];
	private SkillEditor skillSaver;
	private String skillId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_add_skills);
	}

	@Override
	public void initPullRefresh() {

		// 0, also the default when the extra is missing, means view and delete; any other value
		// takes the add branch here, but onRightClick only adds when the value is exactly 1.
		this.type = getIntent().getIntExtra("type", 0);

		photoView1 = (ImageView) findViewById(R.id.iv_1);
		photoView2 = (ImageView) findViewById(R.id.iv_2);
		photoView3 = (ImageView) findViewById(R.id.iv_3);
		
		checkView = (ImageView) findViewById(R.id.iv_check);
		categoryView = (TextView) findViewById(R.id.et_phone);
		hintView = (TextView) findViewById(R.id.tv_input);

		// In view mode the slots get no click listener, so the pictures loaded from the server
		// can't be replaced; skillId is kept for the delete request.
		if (type == 0) {
			
			setTitle("技能");
			setRightTextRes(R.string.delete);

			HashMap item = (HashMap) getIntent().getSerializableExtra("item");
			hintView.setText(toSafeString(item.get("skillName")));
			skillId = toSafeString(item.get("id"));
			
			// Each URL ends in /images/<current user id>/<picN>; string concatenation turns an
			// absent picN into the text "null".
			ImageLoader.getInstance().displayImage(
					"http://203.0.113.10:"
							+ 80
							+ "/images/" + MyApplication.userInfo.getId() + "/"
							+ item.get("pic1"), photoView1,
					MyApplication.getInstance().createDisplayOptions(R.drawable.ic_add_pic));
			ImageLoader.getInstance().displayImage(
					"http://203.0.113.10:"
							+ 80
							+ "/images/" + MyApplication.userInfo.getId() + "/"
							+ item.get("pic2"), photoView2,
					MyApplication.getInstance().createDisplayOptions(R.drawable.ic_add_pic));
			ImageLoader.getInstance().displayImage(
					"http://203.0.113.10:"
							+ 80
							+ "/images/" + MyApplication.userInfo.getId() + "/"
							+ item.get("pic3"), photoView3,
					MyApplication.getInstance().createDisplayOptions(R.drawable.ic_add_pic));

		} else {

			setTitle("技能添加");
			setRightTextRes(R.string.add);

			// Tapping the category row opens the chooser with request code 10, which
			// onActivityResult handles.
			findViewById(R.id.ll_skills).setOnClickListener(this);

			photoView1.setOnClickListener(this);
			photoView2.setOnClickListener(this);
			photoView3.setOnClickListener(this);
		}

		// The hint dialog opens on every setup, in both modes.
		showHintDialog();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.ll_skills:

			openPageForResult(MyChooseSkillsActivity.class, 10);
			
			break;

		case R.id.iv_1:
			// The slot is recorded before the dialog opens, because the picture arrives later in
			// onActivityResult.
			selectedIndex = 0;
			showPictureDialog();
			break;
		case R.id.iv_2:
			selectedIndex = 1;
			showPictureDialog();
			break;
		case R.id.iv_3:
			selectedIndex = 2;
			showPictureDialog();
			break;
		}
	}

	@Override
	public void onRightClick() {

		// The editor is built on the first click and reused on later clicks.
		if (skillSaver == null) {
			skillSaver = new SkillEditor(context, createSaveListener());
		}

		if (type == 1) {

			// Adding needs a category; photos are optional and go out as possibly-null paths.
			if (isTextBlank(categoryView)) {
				showToast("请选择类别");
				return;
			}
			
			// Joins the file names of the filled slots with commas, then drops the trailing comma,
			// so slots x.jpg, null, y.jpg give "x.jpg,y.jpg".
			String pics = "";
			for (int i = 0;i < picPaths.length;i++) {
				if (picPaths[i] != null) {
					pics = pics + getFileName(picPaths[i]) + ",";
				}
			}
			if (pics.length() > 0) {
				pics = pics.substring(0, pics.length() - 1);
			}

			skillSaver.addSkill(MyApplication.userInfo.getId(), categoryView.getText().toString(),
					picPaths[0], picPaths[1], picPaths[2]);
		} else {
			skillSaver.deleteSkill(skillId);
		}

		handler.sendEmptyMessage(0);
	}

	private OnDataGetListener createSaveListener() {
		return new SkillsAddListener(SkillsAddActivity.this);
	}

	/**
	 * Returns the last path segment, so /a/b/x.jpg gives x.jpg.
	 */
	private static String getFileName(String path) {
		return new File(path).getName();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {

		case REQUEST_IMAGE_BITMAP:

			// Null data leaves the slot and its picture as they were.
			if (data != null) {

				Uri uri = data.getData();
				System.out.println(uri);
				Bundle extras = data.getExtras();
				System.out.println(extras);
				Bitmap bitmap = null;

				// A Uri is preferred and the bitmap is read through the content resolver; the
				// "data" extra is used only when no Uri came back.
				if (uri != null) {

					try {
						bitmap = MediaStore.Images.Media.getBitmap(
								this.getContentResolver(), uri);

						if (bitmap != null) {

							// saveBitmap gets "image" plus the slot index and "DDB", so picking
							// the same slot again passes the same name; the returned path fills
							// the slot.
							String path = saveBitmap("image"
									+ selectedIndex, "DDB", bitmap);

							picPaths[selectedIndex] = path;
							showPhoto(bitmap);
						}

					} catch (Exception e) {

						// Any failure while reading or saving is printed, and the slot keeps its
						// previous value.
						e.printStackTrace();
					}

				} else if (extras != null) {

					bitmap = (Bitmap) extras.getParcelable("data");

					if (bitmap != null) {

						String path = saveBitmap("image"
								+ selectedIndex, "DDB", bitmap);

						picPaths[selectedIndex] = path;
						showPhoto(bitmap);
					}

				}
			}
			break;

		case REQUEST_IMAGE_PATH:
			// 使用相册中选取的图片
			String path = "";
			if (data != null) {

				Uri uri = data.getData();
				if (uri != null) {
					// The media store is queried for the DATA column of the picked image.
					Cursor cursor = managedQuery(uri,
							new String[] { MediaStore.Images.Media.DATA },
							null, null, null);
					// No cursor, no DATA column or no row leaves path "".
					int column_index = cursor == null ? -1 : cursor
							.getColumnIndex(MediaStore.Images.Media.DATA);
					if (column_index >= 0 && cursor.moveToFirst())
						path = cursor.getString(column_index);
				}

				// path stays "" when no Uri or no path came back (a null DATA value gives null), so the
				// slot and its picture stay unchanged.
				if (path != null && !path.equals("")) {

					picPaths[selectedIndex] = path;
					switch (selectedIndex) {
					case 0:
						ImageLoader.getInstance().displayImage(
								"file://" + path, photoView1,
								MyApplication.getInstance().createDisplayOptions(R.drawable.ic_add_pic));
						break;
					case 1:
						ImageLoader.getInstance().displayImage(
								"file://" + path, photoView2,
								MyApplication.getInstance().createDisplayOptions(R.drawable.ic_add_pic));
						break;
					case 2:
						ImageLoader.getInstance().displayImage(
								"file://" + path, photoView3,
								MyApplication.getInstance().createDisplayOptions(R.drawable.ic_add_pic));
						break;
					}
				}
			}
			break;
			
		// Result from the skill chooser: the category text appears with the returned name, the
		// hint is hidden and the check mark switches on.
		case 10:
			
			if (data != null) {
				categoryView.setVisibility(View.VISIBLE);
				hintView.setVisibility(View.GONE);

				categoryView.setText(data.getStringExtra("name"));

				checkView.setImageResource(R.drawable.ic_skill_add_check);
			}
			break;
			
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Draws only in add mode; with type 0 the bitmap is not drawn.
	 */
	void showPhoto(Bitmap bitmap) {

		if (type != 0) {
			switch (selectedIndex) {

			case 0:
				photoView1.setImageBitmap(bitmap);
				break;
			case 1:
				photoView2.setImageBitmap(bitmap);
				break;
			case 2:
				photoView3.setImageBitmap(bitmap);
				break;
			}
		}
	}

	private void showPictureDialog() {

		// Each option gets a listener that holds both the activity and the dialog. The content is
		// three quarters of the screen wide.
		final Dialog dialog = new Dialog(context, R.style.dialog_trans_black);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_pic,
				null);

		view.findViewById(R.id.tv_from_photo).setOnClickListener(
				new PickFromGalleryListener(this, dialog));
		view.findViewById(R.id.tv_from_camera).setOnClickListener(
				new CameraOptionClickListener(this, dialog));
		view.findViewById(R.id.tv_del).setOnClickListener(
				new ClearPicClickListener(this, dialog));
		view.findViewById(R.id.tv_cancel).setOnClickListener(
				new DismissClickListener(this, dialog));

		dialog.addContentView(
				view,
				new ViewGroup.LayoutParams(MyApplication.screenWidth * 3 / 4,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
	}

	/**
	 * Compresses the bitmap to JPEG at quality 100 through bitmapToInputStream and Base64-encodes
	 * the bytes; a null bitmap returns null. available() on a ByteArrayInputStream is the whole
	 * remaining length, so the single read gets every byte.
	 */
	public static String encodeBitmapToBase64(Bitmap image) {
		String imgString = null;
		ByteArrayOutputStream baos = null;
		try {
			if (image != null) {
				InputStream inputStream = bitmapToInputStream(image);
				byte[] b = new byte[inputStream.available()];
				inputStream.read(b);
				inputStream.close();
				imgString = Base64.encodeToString(b, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (baos != null) {
				try {
					baos.flush();
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return imgString;

	}

	/**
	 * Returns null for a null bitmap, otherwise an in-memory stream over the JPEG bytes.
	 */
	private static InputStream bitmapToInputStream(Bitmap bm) {
		ByteArrayOutputStream baos = null;
		ByteArrayInputStream bais = null;
		if (bm != null) {
			baos = new ByteArrayOutputStream();
			// 读取图片到ByteArrayOutputStream
			bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			bais = new ByteArrayInputStream(baos.toByteArray());
		}
		return bais;
	}

	private void showHintDialog() {

		// Single-button notice dialog; the OK button's listener is given the dialog.
		final Dialog dialog = new Dialog(context, R.style.dialog_trans_black);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint_issue,
				null);

		view.findViewById(R.id.tv_ok).setOnClickListener(
				new CancelClickListener(this, dialog));

		dialog.setContentView(view);
		dialog.show();
	}
}
