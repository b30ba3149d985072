/*
 * Fetches one goods record by its goods_id extra with a GET and fills the name, goods_jingle,
 * price and image from the goods_info object of the reply. Non-200 replies show the server's error
 * text. A reply without goods_info is only logged, which leaves the views blank. Fields inside
 * goods_info are read with optString, so any missing one shows as empty text.
 */
package net.selrozo.b2b2c.android.ui.type;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.base.BaseActivity;
import net.selrozo.b2b2c.android.common.LoadImage;
import net.selrozo.b2b2c.android.common.ShopHelper;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;
import net.selrozo.b2b2c.android.http.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情：extra goods_id 的名称、广告词、价格和图片。
 */
public class GoodsDetailsActivity extends BaseActivity {

    @Override
    protected void setView() {
        setContentView(R.layout.activity_goods_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonHeader("商品详情");
        setBtnMoreVisible();
        // String concatenation turns a missing goods_id extra into the text null in the query.
        String url = "http://www.shop.example/mobile/index.php?act=goods&op=goods_detail&goods_id="
                + getIntent().getStringExtra("goods_id");
        RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (data.getCode() == 200) {
                    try {
                        // getJSONObject throws when goods_info is absent or not an object, which
                        // skips every view update below.
                        JSONObject goods = new JSONObject(json).getJSONObject("goods_info");
                        ((TextView) findViewById(R.id.tv_goods_name)).setText(goods.optString("goods_name"));
                        ((TextView) findViewById(R.id.tv_goods_jingle)).setText(goods.optString("goods_jingle"));
                        ((TextView) findViewById(R.id.tv_goods_price)).setText(rmb + goods.optString("goods_price"));
                        // goods_image falls back to empty text, and that value is passed to
                        // LoadImage unchanged.
                        LoadImage.loadRemoteImg(context, (ImageView) findViewById(R.id.iv_goods_image), goods.optString("goods_image"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ShopHelper.showApiError(context, json);
                }
            }
        });
    }
}
