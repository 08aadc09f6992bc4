/*
 * Settings screen. Four check boxes mirror flags read from NetworkTypeHelper, and each change
 * stores the toggled value back through it. Other rows open the password and about screens, clear
 * the image loader caches, or log out. Logging out clears MyApplication.userInfo, disables auto
 * login in the "set" preferences, finishes this screen, and calls MainActivity's
 * CloseRightListener when one is set.
 */
package com.obleria.product.activity.right.set;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.MyApplication;

public class SetActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private CheckBox taskServiceBox;
    private CheckBox customServiceBox;
    private CheckBox picBox;
    private CheckBox wifiBox;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_set);
    }

    @Override
    public void initPullRefresh() {
        setTitle("设置");
        customServiceBox = (CheckBox)findViewById(R.id.ll_custom_service);
        taskServiceBox  = (CheckBox)findViewById(R.id.ll_task_service);
        picBox = (CheckBox) findViewById(R.id.ll_pic);
        wifiBox =  (CheckBox) findViewById(R.id.ll_wifi);
        // The stored values are applied before the listeners are attached below, so these initial
        // setChecked calls do not reach onCheckedChanged and toggle nothing.
        customServiceBox.setChecked(NetworkTypeHelper.isCserviceEnabled(context));
        taskServiceBox.setChecked(NetworkTypeHelper.isTaskEnabled(context));
        picBox.setChecked(NetworkTypeHelper.isPicEnabled(context));
        wifiBox.setChecked(NetworkTypeHelper.isUpdateEnabled(context));
        customServiceBox.setOnCheckedChangeListener(this);
        taskServiceBox.setOnCheckedChangeListener(this);
        picBox.setOnCheckedChangeListener(this);
        wifiBox.setOnCheckedChangeListener(this);
        findViewById(R.id.ll_cache).setOnClickListener(this);
        findViewById(R.id.ll_about).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.ll_update_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Same logout steps as the success path in PasswordUpdateListener, except that
                // this screen finishes itself instead of opening MainActivity.
                MyApplication.userInfo = null;
                SharedPreferences preferences = getSharedPreferences("set", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("auto_login", false);
                // commit stores the flag synchronously before the screen finishes.
                editor.commit();
                finish();
                if (MainActivity.getCloseRightListener() != null) {
                    MainActivity.getCloseRightListener().close();
                }
                break;

            case R.id.ll_update_password:
                openPage(UpdatePasswordActivity.class);
                break;

            case R.id.ll_about:
                openPage(AboutUsActivity.class);
                break;

            case R.id.ll_cache:
                // Both the memory and the disc cache of the shared ImageLoader are cleared before
                // the confirmation toast.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiscCache();
                showToast("缓存已清除");
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.ll_custom_service:
                // Each case sets its box to the value the matching toggle method returns, rather
                // than to isChecked, so the box shows what NetworkTypeHelper reports after
                // toggling.
                customServiceBox.setChecked(NetworkTypeHelper.toggleCservice(context));
                break;

            case R.id.ll_task_service:
                taskServiceBox.setChecked(NetworkTypeHelper.toggleTask(context));
                break;

            case R.id.ll_pic:
                picBox.setChecked(NetworkTypeHelper.togglePic(context));
                break;

            case R.id.ll_wifi:
                wifiBox.setChecked(NetworkTypeHelper.toggleUpdate(context));
                break;
        }
    }

    /**
     * Implemented outside this class and exposed through MainActivity.getCloseRightListener; both
     * logout paths call close() only when that getter is non-null.
     */
    public interface CloseRightListener {
        void close();
    }
}
