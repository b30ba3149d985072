package net.selrozo.b2b2c.android.ui.mine;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.base.BaseActivity;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;

/**
 * 网页支付（extra pay_sn）。Billing stand-in: the page the server gives for member_payment/pay_new
 * only shows the order's amount and that it is unpaid; nothing here pays.
 */
public class PayMentWebActivity extends BaseActivity {

    @Override
    protected void setView() {
        setContentView(R.layout.activity_pay_ment_web);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonHeader("订单支付");
        setBtnMoreVisible();
        WebView webView = (WebView) findViewById(R.id.web_pay);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = "https://www.shop.example/mobile/index.php?act=member_payment&op=pay_new&key="
                + application.getLoginKey() + "&pay_sn=" + getIntent().getStringExtra("pay_sn");
        // toServer keeps the key and pay_sn query when shop.server points elsewhere.
        webView.loadUrl(RemoteDataHandler.toServer(url));
    }
}
