package com.nn.accelerator.overseas.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.data.constant.Constants
import app.data.constant.ApiConstants
import app.net.wx.WxApiClient
import app.util.LogUtils
import com.nn.accelerator.overseas.ui.other.bean.WXLoginEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * The WeChat SDK hands the result of LoginActivity's sign-in request to this activity. An authorised
 * code is exchanged for the user's openid through WxApiClient; the openid, or the SDK's error, goes
 * back to LoginActivity as a WXLoginEvent.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_KEY)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        LogUtils.log("WXEntryActivity onResp errCode=${resp.errCode}")
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            MainScope().launch {
                EventBus.getDefault().post(fetchOpenId(resp.code))
                finish()
            }
        } else {
            EventBus.getDefault().post(WXLoginEvent(null, resp.errStr))
            finish()
        }
    }

    /** Exchanges the authorisation code for the access token answer, which carries the openid. */
    private suspend fun fetchOpenId(code: String?): WXLoginEvent = withContext(Dispatchers.IO) {
        try {
            // A setting (system property nn.wx.url) as nn.location.url is; by default the backend stand-in answers.
            val url = (System.getProperty("nn.wx.url") ?: "${ApiConstants.BASEURL}sns/oauth2/access_token") +
                "?appid=${Constants.WX_APP_KEY}&secret=$appSecret&code=$code&grant_type=authorization_code"
            val body = WxApiClient.createService().getLocalSource(url).execute().body()
            val openId = body?.get("openid")?.asString
            WXLoginEvent(openId, if (openId == null) body?.get("errmsg")?.asString else null)
        } catch (e: Exception) {
            LogUtils.log("WXEntryActivity token exchange failed: $e")
            WXLoginEvent(null, e.message)
        }
    }

    companion object {
        /** The WeChat app's secret, a setting as Constants.WX_APP_KEY is; empty in this build. */
        var appSecret = ""
    }
}
