/*
 * Shows a splash screen that waits 5000 ms before opening MainActivity, and may show an ad image
 * in that time. onCreate runs a signing check, starts the timer, asks for permissions and asks the
 * presenter for news info. The token from that reply goes into a full ad request, and showData
 * gets the result. Clicking an ad image opens SdkWebView with a click url and closes this screen.
 * onTouchEvent keeps the last touch coordinates, and the ad click handler reads them. The isLoad
 * flag makes sure the MainActivity timer is set up only once.
 */
package com.example.yuxinhua.adproject.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.example.BaseView.BaseActivity
import com.example.BaseView.MVP.Contact.SplashContact
import com.example.BaseView.MVP.Presenter.SplashPresenter
import com.example.Utils.AppUtils
import com.example.Utils.DevicesUtils
import com.example.Utils.ToastUtils
import com.example.bean.Request.AdConfig
import com.example.bean.Request.AdReq
import com.example.bean.Request.Address
import com.example.bean.Request.App
import com.example.bean.Request.Device
import com.example.bean.Request.Ids
import com.example.bean.Request.Media
import com.example.bean.Request.NetWork
import com.example.bean.Request.NewsDetailRequest
import com.example.bean.Request.NewsReqData
import com.example.bean.Request.OsVersion
import com.example.bean.Request.PageInfo
import com.example.bean.Request.Size
import com.example.bean.Request.Styles
import com.example.bean.Request.TokenReqData
import com.example.bean.Request.screen_size
import com.example.bean.Response.BaseResponse
import com.example.bean.Response.NewsInfo
import com.example.bean.Response.ResultRespone
import com.example.bean.Response.SdkListData
import com.example.bean.Response.THomeRespone
import com.example.yuxinhua.adproject.R
import com.example.yuxinhua.adproject.utils.AppCheckSignUtils
import com.example.yuxinhua.adproject.webview.SdkWebView
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions

class NewSplashActivity: BaseActivity(),SplashContact.View
{
    // Built on first use, which is the getHomeNewsInfo call in onCreate; the later
    // getHomeDetailInfo call uses the same instance.
    val presenter:SplashPresenter by lazy { SplashPresenter() }
    // Last ACTION_DOWN and ACTION_UP positions seen by onTouchEvent; they stay 0 until a touch
    // reaches the activity, and showData's click handler puts them into an Address.
    private var down_x = 0f
    private var down_y = 0f
    private var up_x = 0f
    private var up_y = 0f
    // Set by the first startAc call, so any later call from a callback returns without posting a
    // second delayed start.
    private  var isLoad = false

    // When the presenter call fails, the screen still falls back to the delayed start.
    override fun onFailure(msg: String) {
        startAc()
    }



    override fun returnResultInfo(resultRespone: ResultRespone?) {
        ToastUtils.setToast(this,"恭喜你获得2积分")
    }

    // The response must be an SdkListData; the cast throws for any other BaseResponse subtype.
    override fun onSuccess(msg: BaseResponse) {
        val mData = msg as SdkListData
        // Only the first image url is used, and the image and its click handler are set only when
        // that url is non-empty.
        if(mData.image_urls!=null&&!TextUtils.isEmpty(mData.image_urls?.get(0)))
        {
            Glide.with(this)
                .load(mData.image_urls?.get(0))
                .into(findViewById<ImageView>(R.id.iv_splash_one))
            findViewById<ImageView>(R.id.iv_splash_one).setOnClickListener {
                val intent = Intent(this@NewSplashActivity,SdkWebView::class.java)
                var landing_url = mData.landing_url
                // If landing_url is empty, the click does nothing and the 5000 ms timer keeps
                // running.
                if(!TextUtils.isEmpty(landing_url))
                {
                    // Each click-point macro is set to -999 before the url goes to SdkWebView as
                    // the "url" extra, with the title as "source".
                    landing_url =   landing_url!!.replace("IT_CLK_PNT_DOWN_X","-999")
                        .replace("IT_CLK_PNT_DOWN_Y","-999")
                        .replace("IT_CLK_PNT_UP_X","-999")
                        .replace("IT_CLK_PNT_UP_Y","-999")
                        .replace("IT_SCN_CLK_DOWN_X","-999")
                        .replace("IT_SCN_CLK_DOWN_Y","-999")
                        .replace("IT_SCN_CLK_UP_X","-999")
                        .replace("IT_SCN_CLK_UP_Y","-999")

                    intent.putExtra("source",mData.title)
                    intent.putExtra("url",landing_url)
                    startActivity(intent)
                    handler.removeMessages(0)
                    finish()
                }
            }

        }
        // Runs whether or not an image was shown, so the timer is always requested.
        startAc()
    }
    private fun success(it: NewsInfo) {
        // The news token is the only input the ad request takes from the first call.
        startNetWork(it.token)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_splash_activity)
        // Exit right away if the signing check fails
        val appCheckSignUtils = AppCheckSignUtils(this,resources.getString(R.string.sing_name))
        // startAc runs before any network call, so the screen moves on after 5000 ms even if
        // neither request returns.
        if(appCheckSignUtils.check()){
            startAc()
            Glide.with(this)
                getPermission()
            // The reply goes to success, which leads to startNetWork and then to showData or
            // error.
            presenter.getHomeNewsInfo(::success)
        }else{
            finish()
            System.exit(0)
        }
    }



    private fun startNetWork(token: String){
        val netWorkType = getNetworkType(this)
        val iDList = mutableListOf<Ids>()

        // Two device ids: the Android id with type "4" and the IMEI with type "1".
        val ids1 = Ids(AppUtils.getAndroid_id(this),"4")
        iDList.add(ids1)
        val ids2 = Ids(AppUtils.getDevice_imei(this),"1")
        iDList.add(ids2)

        // Keeps only the major system version, e.g. "8.1" gives "8" and "10" gives "10".
        val version=if (DevicesUtils.GetSystemVersion().length>1)
        {
            DevicesUtils.GetSystemVersion().substringBefore(".")
        }else{
            DevicesUtils.GetSystemVersion()
        }
        val pages = PageInfo(0,0)

        val reqData = NewsReqData(0,"",pages)
        val reqToken = TokenReqData(token)
        // Height is passed first and width second, both as strings.
        val size = Size(DevicesUtils.getHeight(this@NewSplashActivity).toString(),
            DevicesUtils.getWidth(this@NewSplashActivity).toString())
        val adConfig = AdConfig(1,0,size)
        val styles = Styles(0,1,null)
        val device =
            Device(AppUtils.getBrand(),
                iDList,
                DevicesUtils.getSystemModel(),
                1,
                OsVersion(version),
                DevicesUtils.getDevice_density(this@NewSplashActivity).toInt(),
                screen_size()
            )
        val app = App()
        val media = Media(app)

        // The network block has a fixed address string and the connection type code from
        // getNetworkType.
        val network = NetWork("203.0.113.10", netWorkType)
        val req = AdReq(adConfig,styles,device,media,network)
        val request = NewsDetailRequest(reqData,reqToken,req)
        // showData handles a success and error handles a failure.
        presenter.getHomeDetailInfo(request, ::showData, ::error)

    }

    // Every path through this screen ends here: MainActivity opens 5000 ms after the first call
    // (later calls do nothing), unless a click handler starts the web view and finishes first.
    private fun startAc() {
        if (isLoad) return
        isLoad = true
        handler.postDelayed({
            startActivity(Intent(this@NewSplashActivity, MainActivity::class.java))
            finish()
        }, 5000)
    }

    // Returns "2" when there is no active network, "1" for Wi-Fi and "5" for any other connection
    // type, such as mobile.
    private fun getNetworkType(context: Context): String {
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        var netWorkType = "2"
        if (networkInfo == null) {
            return netWorkType
        }
        val nType = networkInfo.type
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netWorkType = "1"
        } else {
            netWorkType = "5"
        }
        return netWorkType
    }




    private fun showData(data: THomeRespone) {
        // Only the first ad is used. When there are no ads, this goes to startAc; when there are
        // ads, the timer set in onCreate still applies.
        if(data.response.ads.isNotEmpty()){
            Glide.with(this)
                .load(data.response.ads[0].native_material.image_url)
                .into(findViewById<ImageView>(R.id.iv_splash))
            findViewById<ImageView>(R.id.iv_splash).setOnClickListener {
                val address = Address(
                    down_x,
                    down_y,
                    up_x,
                    up_y
                )
                val intent = Intent(this@NewSplashActivity,SdkWebView::class.java)
                val native_material = data.response.ads[0].native_material
                val click_monitor_url = native_material.click_monitor_url
                // The click does nothing if the ad has no click monitor url; otherwise only the
                // first one is used.
                if(click_monitor_url.isNotEmpty()){
                    var url = click_monitor_url[0]
                    // The placeholder becomes the Gson JSON of the four recorded floats; for
                    // example, down (10,20) and up (12,22) are put in as those numbers.
                    url =url.replace("__ABSOLUTE_COORD__",Gson().toJson(address))
                    intent.putExtra("source",native_material.title)
                    intent.putExtra("url",url)
                    startActivity(intent)
                    handler.removeMessages(0)
                    finish()
                }
            }
        }else{
            startAc()
        }
    }

    private fun error(msg: String) {
        startAc()
    }

    // Only records coordinates and passes the event on to super, so default touch handling is
    // unchanged.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.action
        if(action == MotionEvent.ACTION_DOWN){
            down_x = event!!.x
            down_y = event.y
        }else if(action == MotionEvent.ACTION_UP){
            up_x = event!!.x
            up_y = event.y
        }
        return super.onTouchEvent(event)
    }
    // Each permission result arrives on its own. A denial with "don't ask again" (no rationale)
    // shows a toast that points the user to settings. Nothing else waits on these results.
    @SuppressLint("CheckResult")
    fun getPermission(){
        val mRxPermission: RxPermissions = RxPermissions(this)
        mRxPermission.requestEach(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe { permission ->
            if (!permission.granted) {
                if (!permission.shouldShowRequestPermissionRationale) {
                    ToastUtils.setToast(this@NewSplashActivity, "请前往设置界面开启相应的权限")
                }
            }
        }
    }
}
