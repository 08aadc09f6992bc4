/*
 * Appointment form for one task. The task map passed as the "item" extra fills the header image,
 * title, distance, reward and details. When phoneState is 1, a phone icon appears, and tapping it
 * calls the item's phone. Submit sends the task id, the entered amount and the message through
 * AddAppointment, and AppointmentListener finishes the screen on a successful reply.
 */
package com.obleria.product.activity.task;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.OnDataGetListener;

import java.text.DecimalFormat;
import java.util.HashMap;

import task.AddAppointment;

public class MakeAppointmentActivity extends BaseActivity implements View.OnClickListener {
    private ImageView headerImage;
    private TextView titleView;
    private TextView distanceView;
    private TextView moneyView;
    private TextView detailsView;
    private EditText moneyInput;
    private EditText messageInput;
    /**
     * Set in initPullRefresh from the same "item" key that ReleaseDetailActivity fills;
     * onRightClick and onClick read it afterwards.
     */
    private HashMap item;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_make_appointment);
    }

    @Override
    public void initPullRefresh() {
        setTitle("我要预约");
        item = (HashMap) getIntent().getSerializableExtra("item");
        findViewById(R.id.tv_submit).setOnClickListener(this);
        headerImage = (ImageView) findViewById(R.id.iv_header);
        titleView = (TextView) findViewById(R.id.tv_release_title);
        distanceView = (TextView) findViewById(R.id.tv_far);
        detailsView = (TextView) findViewById(R.id.tv_details);
        moneyView = (TextView) findViewById(R.id.tv_money);
        moneyInput = (EditText) findViewById(R.id.et_money);
        messageInput = (EditText) findViewById(R.id.et_msg);

        // The image path is built from the item's sendid and headimg; ic_launcher is passed into
        // the display options.
        ImageLoader.getInstance().displayImage("http://203.0.113.10:80/images/" + item.get("sendid") + "/" + item.get("headimg"), headerImage, MyApplication.getInstance().createDisplayOptions(R.drawable.ic_launcher));
        titleView.setText(toSafeString(item.get("title")));
        double distance = BaseActivity.toDouble(item.get("distance"));
        // "###.0" prints one decimal place, e.g. 1234.0 / 1000 = 1.234 shows as "1.2".
        DecimalFormat format = new DecimalFormat("###.0");

        String unit = "米";
        String distanceString = distance + "";
        // Distances of 1000 or more switch to the kilometre unit and are divided by 1000; smaller
        // ones keep the raw double with the metre unit, e.g. 850.0 shows as "850.0" plus the metre
        // unit.
        if (distance >= 1000 && distance > 0) {
            unit = "千米";
            distanceString = format.format(distance / 1000);
        }
        distanceView.setText(distanceString + unit);

        moneyView.setText(toSafeString(item.get("reward")));
        detailsView.setText(toSafeString(item.get("remake")));
        // The phone icon, and so onRightClick, is only set up when phoneState converts to 1.
        if(toSafeInt(item.get("phoneState")) == 1) {
            setRightIcon(R.drawable.ic_take_phone);
        }
    }

    @Override
    public void onRightClick() {
        callPhone(toSafeString(item.get("phone")));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                AddAppointment addAppointment = new AddAppointment(context, createAppointmentListener());
                // The amount and message are sent as typed, with no checks in this class.
                addAppointment.addAppointment(toSafeString(item.get("taskid")), moneyInput.getText().toString(), messageInput.getText().toString());
                // Message 0 follows the request; AppointmentListener sends message 1 in both of
                // its callbacks.
                handler.sendEmptyMessage(0);
                break;
        }
    }

    private OnDataGetListener createAppointmentListener() {
        return new AppointmentListener(this);
    }
}
