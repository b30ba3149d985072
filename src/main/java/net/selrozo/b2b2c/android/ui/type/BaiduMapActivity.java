package net.selrozo.b2b2c.android.ui.type;

import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.base.BaseActivity;
import net.selrozo.b2b2c.android.bean.GpsInfo;

/**
 * 门店位置。A map SDK is only a renderer and is not rebuilt here: this screen shows the
 * positions of extra gps_list (GpsInfo, longitude first) as text, without a map.
 */
public class BaiduMapActivity extends BaseActivity {

    @Override
    protected void setView() {
        setContentView(R.layout.activity_baidu_map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonHeader("门店位置");
        setBtnMoreVisible();
        // Callers must pass gps_list, because the loop below does not allow it to be null.
        ArrayList<GpsInfo> gpsList = getIntent().getParcelableArrayListExtra("gps_list");
        String text = "";
        // One line per position, longitude first. An empty list leaves the text empty.
        for (GpsInfo gps : gpsList) {
            text += "经度：" + gps.getLng() + "  纬度：" + gps.getLat() + "\n";
        }
        ((TextView) findViewById(R.id.tv_position)).setText(text);
    }
}
