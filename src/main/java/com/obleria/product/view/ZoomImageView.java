/*
 * Pans the image with one finger and scales it with two by editing a matrix, and reports a tap to
 * its own listener. Each move rebuilds currentMatrix from savedMatrix plus the whole gesture so
 * far, so steps never pile up, and every event ends by applying currentMatrix.
 */
package com.obleria.product.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 查看大图：单指拖动，双指缩放，单击回调OnViewClickListener
 */
public class ZoomImageView extends ImageView {

	public interface OnViewClickListener {
		void onClick();
	}

	private static final int MODE_NONE = 0;
	private static final int MODE_DRAG = 1;
	private static final int MODE_ZOOM = 2;
	private int mode = MODE_NONE;
	private boolean moved;
	private final Matrix savedMatrix = new Matrix();
	private final Matrix currentMatrix = new Matrix();
	private final PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	private float startDistance;
	private OnViewClickListener onViewClickListener;

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnClickListener(OnViewClickListener listener) {
		onViewClickListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// 从当前显示的位置开始用矩阵变换
			currentMatrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
			savedMatrix.set(currentMatrix);
			startPoint.set(event.getX(), event.getY());
			mode = MODE_DRAG;
			moved = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = spacing(event);
			// Fingers 10 pixels apart or closer start no zoom, keeping the later ratio off a
			// near-zero divisor; a second finger always rules out a tap.
			if (startDistance > 10f) {
				savedMatrix.set(currentMatrix);
				midPoint = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mode = MODE_ZOOM;
			}
			moved = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == MODE_DRAG) {
				float dx = event.getX() - startPoint.x, dy = event.getY() - startPoint.y;
				// Moving over 10 pixels on either axis means lifting will not count as a tap.
				if (Math.abs(dx) > 10f || Math.abs(dy) > 10f)
					moved = true;
				currentMatrix.set(savedMatrix);
				currentMatrix.postTranslate(dx, dy);
			} else if (mode == MODE_ZOOM) {
				float distance = spacing(event);
				if (distance > 10f) {
					// Fingers 100 pixels apart at the start and 150 now give scale 1.5 about the
					// midpoint taken when the second finger landed.
					float scale = distance / startDistance;
					currentMatrix.set(savedMatrix);
					currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!moved && onViewClickListener != null)
				onViewClickListener.onClick();
			mode = MODE_NONE;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting one of two fingers ends zooming without resuming the drag, so the other
			// finger moves nothing until a new first touch.
			mode = MODE_NONE;
			break;
		}
		setImageMatrix(currentMatrix);
		return true;
	}

	private float spacing(MotionEvent event) {
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		return (float) Math.sqrt(x * x + y * y);
	}
}
