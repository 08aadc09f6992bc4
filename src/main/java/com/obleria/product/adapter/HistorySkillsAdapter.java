/*
 * Shows a user's skills, each HashMap row giving a "skillName" title and up to three image names,
 * pic1 to pic3. Image URLs are built from the userId field and the name, loaded through
 * ImageLoader with a background-colored placeholder, and each present image gets a SkillImage
 * listener that posts the full URL to the handler. The handler and userId fields are
 * package-private so those listeners can read them at click time.
 */
package com.obleria.product.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class HistorySkillsAdapter extends BaseAdapter{
	
	private ArrayList items;
	private Context context;
	Handler handler;
	/**
	 * Owner of the images; it forms the folder part of each URL, both when loading here and when a
	 * listener builds its URL on click.
	 */
	String userId;
	@Override
	public Object getItem(int position) {
		return getMap(position);
	}

	public HistorySkillsAdapter(String userId, ArrayList items, Context context, Handler handler){
		this.userId = userId;
		this.items = items;
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * Only swaps the list reference; a notifyDataSetChanged call is needed for the view to redraw.
	 */
	public void setItems(ArrayList items){
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size(); 
	}
	
	public HashMap getMap(int position){
		return (HashMap) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if(view == null){
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_his_skills, null);
			holder.title = (TextView) view.findViewById(R.id.tv_title);
			holder.image1 = (ImageView) view.findViewById(R.id.iv_1);
			holder.image2 = (ImageView) view.findViewById(R.id.iv_2);
			holder.image3 = (ImageView) view.findViewById(R.id.iv_3);
			holder.imagesLayout = (LinearLayout) view.findViewById(R.id.ll_imgs);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		HashMap map = getMap(position);
		holder.title.setText(BaseActivity.toSafeString(map.get("skillName")));
		String image1 = BaseActivity.toSafeString(map.get("pic1"));
		String image2 = BaseActivity.toSafeString(map.get("pic2"));
		String image3 = BaseActivity.toSafeString(map.get("pic3"));
		// When all three names are empty the whole image strip is hidden; one non-empty name is
		// enough to show it, e.g. only pic2 set shows the strip with slots 1 and 3 as plain
		// background.
		if(BaseActivity.isEmptyString(image1) && BaseActivity.isEmptyString(image2) && BaseActivity.isEmptyString(image3)){
			holder.imagesLayout.setVisibility(View.GONE);
		}else{
			holder.imagesLayout.setVisibility(View.VISIBLE);
			if(!BaseActivity.isEmptyString(image1)){
				holder.image1.setOnClickListener(new SkillImage1ClickListener(this, image1));
				ImageLoader.getInstance().displayImage("http://203.0.113.10:80/images/" + userId +
						"/" + image1, holder.image1, MyApplication.getInstance().createDisplayOptions(R.color.background));
			}else{
				// Empty slots drop the listener and reset the image, because a recycled row would
				// otherwise keep the previous row's picture and click target.
				holder.image1.setOnClickListener(null);
				holder.image1.setImageResource(R.color.background);
			}
			if(!BaseActivity.isEmptyString(image2)){
				holder.image2.setOnClickListener(new SkillImage2ClickListener(this, image2));
				ImageLoader.getInstance().displayImage("http://203.0.113.10:80/images/" + userId +
						"/" + image2, holder.image2, MyApplication.getInstance().createDisplayOptions(R.color.background));
			}else{
				holder.image2.setOnClickListener(null);
				holder.image2.setImageResource(R.color.background);
			}
			if(!BaseActivity.isEmptyString(image3)){
				holder.image3.setOnClickListener(new SkillImage3ClickListener(this, image3));
				ImageLoader.getInstance().displayImage("http://203.0.113.10:80/images/" + userId +
						"/" + image3, holder.image3, MyApplication.getInstance().createDisplayOptions(R.color.background));
			}else{
				holder.image3.setOnClickListener(null);
				holder.image3.setImageResource(R.color.background);
			}
		}
		return view;
	}
	
	/**
	 * Holds the title, three image slots and their container, found once per inflated row.
	 */
	private class ViewHolder{
		TextView title;
		ImageView image1, image2, image3;
		LinearLayout imagesLayout;
	}

}
