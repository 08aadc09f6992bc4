/*
 * Collects up to six digits through appendDigit and deleteLast, draws six outlined boxes with one
 * filled dot per digit entered, and calls the listener as the sixth digit arrives. The digits are
 * kept only in the StringBuilder and read back with getPassword.
 */
package com.obleria.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 支付密码输入框：6格，每输入一位显示一个圆点；数字由页面上的数字键盘送入
 */
public class PasswordView extends View {

	public interface OnAddFinishListener {
		void addFinish(PasswordView v);
	}

	private static final int LENGTH = 6;
	private final StringBuilder password = new StringBuilder();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnAddFinishListener onAddFinishListener;

	public PasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setOnAddFinishListener(OnAddFinishListener listener) {
		onAddFinishListener = listener;
	}

	public String getPassword() {
		return password.toString();
	}

	/** 输入一位；第6位输入后通知监听 */
	public void appendDigit(int digit) {
		// Further digits are dropped, so the listener fires again only after a delete and a new
		// sixth digit.
		if (password.length() >= LENGTH)
			return;
		password.append(digit);
		invalidate();
		if (password.length() == LENGTH && onAddFinishListener != null)
			onAddFinishListener.addFinish(this);
	}

	/** 删除最后一位；已为空时返回false */
	public boolean deleteLast() {
		if (password.length() == 0)
			return false;
		password.deleteCharAt(password.length() - 1);
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A 300 by 50 pixel view gets 50-pixel cells and dots of radius 50 / 6, about 8.3, centred
		// in each cell.
		float cell = getWidth() / (float) LENGTH;
		paint.setColor(Color.GRAY);
		paint.setStyle(Paint.Style.STROKE);
		for (int i = 0; i < LENGTH; i++)
			canvas.drawRect(i * cell, 0, (i + 1) * cell - 1, getHeight() - 1, paint);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < password.length(); i++)
			canvas.drawCircle(i * cell + cell / 2, getHeight() / 2f, Math.min(cell, getHeight()) / 6, paint);
	}
}
