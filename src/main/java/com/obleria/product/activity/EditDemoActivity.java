package com.obleria.product.activity;

import android.app.Activity;

/**
 * The edit demo screen that EmptyTextWatcher belongs to; nothing in the app opens it.
 */
public class EditDemoActivity extends Activity {
}
