/*
 * Full-screen image viewer. loadImage reads the "path" extra and passes it to ImageLoader with
 * transparent display options, and ImageLoadListener swaps the spinner and image during loading. A
 * ZoomImageView click finishes the activity. The inner touch listener does one-finger drag and
 * two-finger pinch: it copies savedMatrix into currentMatrix and translates or scales it, while
 * displayRect tracks the drawn bounds.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.view.ZoomImageView;

public class ViewImageActivity extends Activity {
	private String imagePath;
	ZoomImageView imageView;
	ProgressBar progressBar;
	Bitmap bitmap;
	/**
	 * savedMatrix holds the image matrix at gesture start; each move rebuilds currentMatrix from
	 * it, so deltas count from the start rather than accumulating.
	 */
	private Matrix savedMatrix = new Matrix();
	private Matrix currentMatrix = new Matrix();
	static final int MODE_NONE = 0x00;
	static final int MODE_DRAG = 0x01;
	static final int MODE_ZOOM = 0x02;
	int mode = MODE_NONE;
	PointF startPoint = new PointF();
	PointF lastPoint = new PointF();
	float currentScale = 1f;
	Rect displayRect;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_view);
		imageView = (ZoomImageView) findViewById(R.id.imageview);
		progressBar=(ProgressBar)findViewById(R.id.progressBar1);
		loadImage();
	}

	public void loadImage(){
		imagePath=getIntent().getStringExtra("path");
		ImageLoader.getInstance().displayImage(imagePath, imageView,MyApplication.getInstance().createDisplayOptions(getResources().getColor(R.color.transparent)),
				new ImageLoadListener(this));
		
	
		imageView.setOnClickListener(new ZoomClickListener(this));
	}
	private final class ImageTouchListener implements View.OnTouchListener {
		/**
		 * These constants, together with mode and startPoint, shadow the outer fields of the same
		 * names, so the listener's gesture state is separate from the activity's.
		 */
		private static final int MODE_DRAG = 1;
		private static final int MODE_ZOOM = 2;
		private int mode = 0;
		private PointF startPoint = new PointF();
		private PointF midPoint;
		private float startDistance;
		private float scale;
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Masking off the pointer index lets ACTION_POINTER_DOWN and ACTION_POINTER_UP match
			// for any finger.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mode = MODE_DRAG;
				savedMatrix.set(imageView.getImageMatrix());
				startPoint.set(event.getX(),event.getY());
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				mode = MODE_ZOOM;
				startDistance = spacing(event);
				if(startDistance > 10f){ 
					midPoint = getMidPoint(event); 
					savedMatrix.set(imageView.getImageMatrix());
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if(mode == MODE_DRAG){
					float deltaX=event.getX() - startPoint.x;
					float deltaY=event.getY() - startPoint.y;
					// Horizontal drag is allowed only while image lies off-screen on that side:
					// moving left needs the right edge past screenWidth, and moving right needs
					// the left edge below 0.
					if((deltaX < 0 && displayRect.right > MyApplication.screenWidth)|| (deltaX >0 && displayRect.left <0)) {
						displayRect.left=(int) (displayRect.left+deltaX);
						displayRect.right=(int)(displayRect.right+deltaX);
						
						displayRect.top=(int) (displayRect.top+deltaY);
						displayRect.bottom=(int)(displayRect.bottom+deltaY);
						currentMatrix.set(savedMatrix);
						currentMatrix.postTranslate(deltaX, deltaY);
					}
				}else if(mode == MODE_ZOOM){
					float endDistance = spacing(event);// 结束距离
					if(endDistance > 10f){ // 两个手指并拢在一起的时候像素大于10
						// Scale is relative to the pinch start: fingers 100 px apart that spread
						// to 150 px give 1.5, applied about midPoint.
						scale = endDistance / startDistance;//得到缩放倍数
						System.out.println("scale"+scale);
						currentMatrix.set(savedMatrix);
						currentMatrix.postScale(scale, scale,midPoint.x,midPoint.y);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				// A release at exactly the touch-down point counts as a tap and closes the viewer;
				// control then continues into the pointer-up case.
				if(startPoint.x == event.getX() && startPoint.y == event.getY()){//判断是否单击
				   finish();
				}	
			case MotionEvent.ACTION_POINTER_UP:
				mode = MODE_NONE;
				int centerX = (displayRect.right - displayRect.left) / 2 + displayRect.left;
				int centerY = (displayRect.bottom - displayRect.top) / 2 + displayRect.top;
				
				// The rectangle is scaled about its centre: left 0 and right 200 with scale 1.5
				// give a centre of 100 and new edges of -50 and 250.
				displayRect = new Rect((int) (centerX - (centerX - displayRect.left) * scale),
						centerY - (int) ((centerY - displayRect.top) * scale),
						centerX + (int) ((displayRect.right - centerX) * scale),
						centerY + (int) ((displayRect.bottom - centerY) * scale));
				
				break;
			}
			imageView.setImageMatrix(currentMatrix);
			return true;
		}

		/**
		 * Distance between pointers 0 and 1; for example, (0,0) and (30,40) give 50.
		 */
		private float spacing(MotionEvent event) {
			float x = event.getX(1) - event.getX(0);
			float y = event.getY(1) - event.getY(0);
			return (float) Math.sqrt(x * x + y * y);
		}
		
		private PointF getMidPoint(MotionEvent event) {	
			float x = (event.getX(1) + event.getX(0)) / 2;	
			float y = (event.getY(1) + event.getY(0)) / 2;	
			return new PointF(x,y);
		}
}
}
