/*
 * Activity that receives WeChat SDK callbacks: onCreate builds an IWXAPI and lets it dispatch the
 * launching intent to onReq or onResp on this object. onResp finishes the activity for every
 * response.
 */
package net.beltatec.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.beltatec.pay.PayHelper;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private PayHelper payHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        payHelper = PayHelper.getInstance(this);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        // Dispatches to onReq or onResp synchronously, with this activity as the handler.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        int type = baseReq.getType();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == 5) { // 验证是否交易
            int errCode = baseResp.errCode;
        }
        // Runs whatever the response type is, so the activity always closes after a response.
        finish();
    }


}
