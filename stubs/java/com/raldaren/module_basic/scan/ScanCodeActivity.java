// Stand-in for the app's QR scanner screen (route /basic/activity/scancode), which is absent from
// the tree: scanning needs a camera, which isn't part of this build. It says so and returns no
// result, so the callers' "no scan" path runs.
package com.raldaren.module_basic.scan;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/basic/activity/scancode")
public class ScanCodeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("没有可用的相机，无法扫码");
        text.setOnClickListener(v -> finish());
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}
