/*
 * Hosts an HTML5 game in a full-screen X5 WebView and connects it to a native platform SDK in both
 * directions. onCreate starts SDK init and the X5 kernel, then builds the WebView. The game URL
 * loads once the view exists and SDK init has succeeded, whichever happens last. Page script calls
 * the @JavascriptInterface methods, exposed as JsChenYouNativeBridge, to start login, payment,
 * reports and real-name checks. SDK results come back through the platform listener, which builds
 * JSON and runs a page function through callJs. Three layouts switch between loading, page and
 * failure, and each lifecycle event is forwarded to the SDK singleton.
 */
package com.calbera.jhsdk.cy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teltario.listener.CYJHPlatFormCallBackListener;
import com.teltario.listener.ConfigResultCallBackListener;
import com.teltario.model.CYJHConfig;
import com.teltario.model.CYJHConfigBean;
import com.teltario.msdk.CYJHBaseCore;
import com.teltario.msdk.CYJHPlatformCore;
import com.teltario.toolspublic.CYJHOutilInfoTools;
import com.teltario.toolspublic.CYJHToolClass;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yzfgame.lzz.bai.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InlinedApi", "ShowToast" })
public class MainActivity extends Activity{
	
	// Stays null until onInitLauncher finds the view; the init callback checks for null because it
	// can run before that.
	private WebView _webView = null;
	
	// Set to true only when InitCallback reports resultcode 0; onInitLauncher reads it to decide
	// whether to load the page immediately.
	private boolean 						isinitSuccess = false ;
	private boolean isShow;

	private View rootView;

	private LinearLayout webView_faillayout;
	private LinearLayout webView_loadinglayout;
	private LinearLayout webView_layout;
	
	// Becomes true only when onInitLauncher itself loaded the URL, so a later successful
	// InitCallback does not load it a second time.
	private boolean isLoadWebView = false ;
	
	// Stays null until the page first calls jsChenYouInit, which rebuilds it from the bundled
	// properties; the config listener may then overwrite some of its fields.
	private CYJHConfigBean initConfigBean = null ;
	
	// Set by the error callbacks during a load and read when progress reaches 100 to pick the
	// failure or page layout; the retry click clears it.
	private boolean isError = false ;
	
	// Also serves as the reference origin in shouldOverrideUrlLoading: only URLs with the same
	// scheme and authority stay inside the WebView.
	private String loadUrl = "https://h5.game.example/h5/game/channelv2?app=5016&report=and"; //加载地址

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Runs first so the hidden-API warning flag is already set when the rest of the setup
		// runs.
		closeAndroidPDialog();
		// requestWindowFeature must come before setContentView, otherwise Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// SDK init starts before the layout exists, so its callback may find _webView null;
		// onInitLauncher covers that case by checking isinitSuccess itself.
		onInitPlatform();
		
		initX5();

		setContentView(R.layout.activity_main);
		webView_loadinglayout = findViewById(R.id.webView_loadinglayout);
		webView_faillayout = findViewById(R.id.webView_faillayout);
		webView_layout = findViewById(R.id.webView_layout);
		// Must follow setContentView because it looks up R.id.webView in the inflated layout.
		onInitLauncher() ;
		
		
		// The failure layout doubles as a retry button: tapping it reloads the game URL and
		// returns to the loading state.
		webView_faillayout.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				_webView.loadUrl(loadUrl);
				showLoadingView() ;
				// Clearing the flag stops errors from the previous attempt from making the next
				// progress-100 event show the failure layout again.
				isError = false ;
			}
		});
		
		
		// Starts in the loading state; onProgressChanged switches to the page or failure layout
		// once the load completes.
		showLoadingView() ;
        
	}
	
	// Each of the three show methods makes exactly one layout visible and hides the other two with
	// GONE, so the hidden ones take no space.
	private void showLoadingView()
	{
		webView_loadinglayout.setVisibility(View.VISIBLE);
		webView_faillayout.setVisibility(View.GONE);
		webView_layout.setVisibility(View.GONE);
	}

	private void showWebView()
	{
		webView_loadinglayout.setVisibility(View.GONE);
		webView_faillayout.setVisibility(View.GONE);
		webView_layout.setVisibility(View.VISIBLE);
	}
	private void showFailView()
	{
		webView_loadinglayout.setVisibility(View.GONE);
		webView_faillayout.setVisibility(View.VISIBLE);
		webView_layout.setVisibility(View.GONE);
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi", "JavascriptInterface" })
	private void onInitLauncher() {
		CYJHBaseCore.sendLog("onInitLauncheronInitLauncheronInitLauncher");
		// Keeps the screen awake for as long as this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) ;
		_webView = findViewById(R.id.webView);
		
		
		WebSettings webSettings = _webView.getSettings();
		webSettings.setJavaScriptEnabled(true);// 支持js
		webSettings.setDomStorageEnabled(true); 
		webSettings.setDatabaseEnabled(true); 
		webSettings.setSupportZoom(false);  //不支持缩放  
		webSettings.setBuiltInZoomControls(false); //不显示缩放按钮  
		webSettings.setGeolocationEnabled(true);  
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);  
		webSettings.setUseWideViewPort(true);//扩大比例的缩放  
		webSettings.setAppCacheEnabled(true);//设置否使用缓存  
		// LOAD_NO_CACHE makes the view load from the network rather than its HTTP cache, so the
		// game page is fetched again on each load.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存模式  
		webSettings.setAppCachePath( getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath() ); //设置缓存路径  
		// 1024*1024*1024 is 1,073,741,824 bytes (1 GiB), which still fits in an int, whose maximum
		// is 2,147,483,647.
		webSettings.setAppCacheMaxSize(1024*1024*1024);//设置缓存大小  
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  
		webSettings.setLoadWithOverviewMode(true); 

		_webView.setHorizontalScrollBarEnabled(false);// 隐藏横向滚动条  
		_webView.setVerticalScrollBarEnabled(false);// 隐藏纵向滚动条 
		
		// Mixed-content modes exist from API 21; this mode blocks http resources inside an https
		// page.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		    _webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		
		// Page script reaches every @JavascriptInterface method here as
		// JsChenYouNativeBridge.methodName(...); the name must match what the game page calls.
		_webView.addJavascriptInterface(this,"JsChenYouNativeBridge"); 
		
		
		_webView.setWebChromeClient(new WebChromeClient() {

			// Shows the alert text as a long toast instead of a dialog and confirms at once, so
			// the page's alert() returns without waiting for the user.
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result)
			{
				Toast.makeText(getApplicationContext(), message,
						Toast.LENGTH_LONG).show();
				result.confirm();
				return true;
			}
			
			@Override
	        public void onProgressChanged(WebView view, int newProgress) {  
	            // Only the final progress value switches layouts; isError, set by the client
	            // callbacks during this load, decides between the failure and page layouts.
	            if(newProgress==100){
	            	if(isError)
	            	{
	            		showFailView() ;
	            	}else {
	            		showWebView() ;
	            	}
	            }  
	            super.onProgressChanged(view, newProgress);  
	        }
		});
		
		_webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Uri game = Uri.parse(loadUrl), target = Uri.parse(url);
				if (game.getScheme().equals(target.getScheme()) && game.getAuthority().equals(target.getAuthority())) {
					view.loadUrl(url);// 游戏页同源的跳转使用当前WebView处理
				} else {
					try {// 其他来源的页面交给系统浏览器，不能调用原生接口
						// If no app can handle the URL, ActivityNotFoundException is only printed
						// and the navigation is dropped.
						startActivity(new Intent(Intent.ACTION_VIEW, target));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				// Returning true in both branches means the WebView never follows a navigation on
				// its own; same-origin pages are loaded explicitly above.
				return true;//返回true
			}
			
			@Override
	        public void onPageFinished(WebView view, String url) {
	            super.onPageFinished(view, url);
	        }
			
			@Override
	        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
	            handler.cancel();    //证书有误时中止连接
	            super.onReceivedSslError(view, handler, error);
	            // Marks the load as failed so the next progress-100 event shows the failure layout
	            // and its retry tap.
	            isError = true ;
	        }
			
			@Override
	        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	            super.onReceivedError(view, errorCode, description, failingUrl);
	            // Any load error marks the attempt as failed; the layout change waits until
	            // onProgressChanged reaches 100.
	            isError = true ;
	        }
		});
		
		
		_webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Hides the system bars again on each new touch, since a swipe can bring them
				// back; returning false lets the WebView still receive the touch.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					MainActivity.this.hideNavigationBarStatusBar();
				}
				return false;
			}
		});
		
		// Covers the case where InitCallback succeeded before _webView existed and so skipped
		// loading; setting isLoadWebView stops a later successful InitCallback from loading the
		// page again.
		if (isinitSuccess) {
			_webView.loadUrl(loadUrl) ;
			isLoadWebView = true ;
			CYJHBaseCore.sendLog("webwebweb加载");
		}
    }
	
	//初始化
			private void onInitPlatform() {
				// Results from the SDK reach the page through callJs, and each callback treats
				// resultcode 0 as its success case.
				CYJHPlatformCore.getInstance().init(this, "", new CYJHPlatFormCallBackListener() {

					@Override
					public void InitCallback(int resultcode, Bundle bundle) {
						// On success, loads the game URL only if the WebView already exists and
						// onInitLauncher has not loaded it; otherwise onInitLauncher does the
						// load.
						if(resultcode == 0)
						{
							CYJHBaseCore.sendLog("初始化成功");
							isinitSuccess = true ;
							if(_webView!=null && isLoadWebView == false)
							{
								_webView.loadUrl(loadUrl) ;
								CYJHBaseCore.sendLog("initweb加载");
							}
						}
						else {
							// On init failure the user is asked to restart, and the process exits
							// 2000 ms later so the toast has time to show.
							Toast.makeText(MainActivity.this, "初始化失败，请重启游戏！", Toast.LENGTH_LONG).show();
							new Handler().postDelayed(new Runnable() {
							    public void run() {
							    	CYJHToolClass.exitGameProcess(MainActivity.this) ;
							    }
							}, 2000);
						}
					}

					@Override
					public void LoginCallback(int resultcode, Bundle bundle) {
						if(resultcode == 0)
						{
							// The data field holds the sub-object serialized as a string, so the
							// page must parse it a second time; a key missing from the bundle
							// gives null from getString, and org.json's put then leaves that key
							// out.
							JSONObject mainJSONObject;
							try {
								mainJSONObject = new JSONObject();
								mainJSONObject.put("status", true);
								JSONObject subJSONObject = new JSONObject();
								subJSONObject.put("callBackChannel", bundle.getString("ChenYouYouChannel"));
								subJSONObject.put("callBackUid", bundle.getString("ChenYouPlatformUid"));
								subJSONObject.put("callBackSession", bundle.getString("ChenYouPlatformSession"));
								subJSONObject.put("callBackExt", bundle.getString("ChenYouPlatformExt"));
								
								mainJSONObject.put("data", subJSONObject.toString());
								callJs("onLoginCallBack( %s )", mainJSONObject.toString());
							} catch (JSONException e) 
							{
								
							}
						}else {
							// org.json's put with a null value removes the key, so the page
							// receives onLoginCallBack( {"status":false} ) with no data field.
							JSONObject json = new JSONObject();
							try {
								json.put("status", false);
								json.put("data", null);
								callJs("onLoginCallBack( %s )", json.toString());
								System.out.println("fsdgdsfgf");
							}catch (JSONException e) {
								e.printStackTrace();
							}
						}
						
					}

					@Override
					public void ChangeAccountCallback(int resultcode, Bundle bundle) {
						// A successful account change is reported through onLoginCallBack with the
						// same payload as a login, while a failure goes to onSwitchAccoutCallBack.
						if(resultcode == 0)
						{
							JSONObject mainJSONObject;
							try {
								mainJSONObject = new JSONObject();
								mainJSONObject.put("status", true);
								JSONObject subJSONObject = new JSONObject();
								subJSONObject.put("callBackChannel",  bundle.getString("ChenYouYouChannel"));
								subJSONObject.put("callBackUid", bundle.getString("ChenYouPlatformUid"));
								subJSONObject.put("callBackSession", bundle.getString("ChenYouPlatformSession"));
								subJSONObject.put("callBackExt", bundle.getString("ChenYouPlatformExt"));
								mainJSONObject.put("data", subJSONObject.toString());
								callJs("onLoginCallBack( %s )", mainJSONObject.toString());
							} catch (JSONException e) 
							{
								
							}
						}else {
							JSONObject json = new JSONObject();
							try {
								json.put("status", false);
								json.put("data", null);
								callJs("onSwitchAccoutCallBack( %s )", json.toString());
							}catch (JSONException e) {
								e.printStackTrace();
							}
						}
						
					}

					@Override
					public void payCallback(int resultcode, Bundle bundle) {
						JSONObject json;
						// Both outcomes call onPayCallBack; with the null data dropped, the page
						// receives {"status":true} or {"status":false}.
						if (resultcode == 0) {
							
							try {
								json = new JSONObject();
								json.put("status", true);
								json.put("data", null);
								callJs("onPayCallBack(%s)", json.toString());
							}catch (JSONException e) {
								e.printStackTrace();
							}
						
						}else {
							try {
								json = new JSONObject();
								json.put("status", false);
								json.put("data", null);
								callJs("onPayCallBack(%s)", json.toString());
							}catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}

					@Override
					public void ExitCallback(int resultcode, Bundle bundle) {
						// Only a successful exit result ends the process; any other code leaves
						// the game running.
						if (resultcode == 0) {
							CYJHToolClass.exitGameProcess(MainActivity.this) ;
						}
						
					}

					@Override
					public void LoginOutCallback(int resultcode, Bundle bundle) {
						// Only success is reported; a nonzero logout result sends nothing to the
						// page.
						if (resultcode == 0) {
							JSONObject json;
							try {
								json = new JSONObject();
								json.put("status", true);
								json.put("data", null);
								callJs("onLoginOutCallBack(%s)", json.toString());
							}catch (JSONException e) {
								e.printStackTrace();
							}
						
						}
						
					}
				});
			}
	
	
	// Each lifecycle override calls super first and then forwards the same event to the SDK
	// singleton, so the SDK sees the activity's events in the same order.
	@Override
	protected void onStart()
	{
		super.onStart();
		CYJHPlatformCore.getInstance().onStart();
	}
	@Override
	protected void onRestart()
	{
		super .onRestart();
		CYJHPlatformCore.getInstance().onRestart();
		
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		CYJHPlatformCore.getInstance().onResume();
		
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		CYJHPlatformCore.getInstance().onStop();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CYJHPlatformCore.getInstance().onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		CYJHPlatformCore.getInstance().onPause();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;

		// A first back press is consumed and handed to the SDK's exit flow, while repeats from a
		// held key fall through to default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			CYJHPlatformCore.getInstance().exitGame(null, MainActivity.this);
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CYJHPlatformCore.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		CYJHPlatformCore.getInstance().onNewIntent(intent);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		CYJHPlatformCore.getInstance().onConfigurationChanged(newConfig);
	}

	

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The bars are hidden again whenever the window regains focus, for example after a dialog
		// closes.
		if (hasFocus) {
			hideNavigationBarStatusBar();
		}
		super.onWindowFocusChanged(hasFocus);
		CYJHPlatformCore.getInstance().onWindowFocusChanged(hasFocus);
	}
	private void hideNavigationBarStatusBar() {
		// IMMERSIVE_STICKY needs API 19; these flags hide both bars and let content draw behind
		// them, and a swipe brings the bars back only for a short time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow()
			.getDecorView()
			.setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
	}
	
	
// Builds a page call with String.format and runs it: format onPayCallBack(%s) with
// {"status":false} gives javascript:onPayCallBack({"status":false}). Posting runs the WebView call
// on the thread that owns the view, whatever thread the SDK callback or bridge call arrives on,
// and _webView must already be set.
private void callJs(final String format, final Object... args) {

		
		 
		_webView.post(new Runnable() {
			@Override
			public void run() {
				 // Below API 18 the script runs as a javascript: URL; from API 18
				 // evaluateJavascript is used, and the leading javascript: there parses as a
				 // statement label, so the call still runs.
				 if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
					 String func = String.format(format, args);
					 _webView.loadUrl("javascript:" + func);

				 } else {
					 
					 String func = String.format(format, args);
					 _webView.evaluateJavascript("javascript:" + func,new ValueCallback<String>() {
						@Override public void onReceiveValue(String s) {
						}
					 });
				}
			}
		});
	}
	
	
	// Returns device and config data to the page as a JSON string. It rebuilds initConfigBean from
	// the bundled properties, then registers a config listener whose onSuccess overwrites five
	// fields; the JSON reads the bean right after, so it holds whatever values the bean has at
	// that moment.
	@SuppressLint("JavascriptInterface")
	@JavascriptInterface
	public String jsChenYouInit()
	{
		CYJHBaseCore.sendLog("jsAndroidInit-----------------》");
		JSONObject resultJSONObject = new JSONObject();
		try {
			Properties prop = CYJHToolClass.readPropertites(MainActivity.this, "ChenyouJHPlatformConfigPro"); // 配置信息
			initConfigBean = CYJHConfigBean.inflactBean(MainActivity.this, prop);
			new CYJHConfig(MainActivity.this, new ConfigResultCallBackListener() {
				
				@Override
				public void onSuccess(Bundle msg) {
					initConfigBean.setTeltaRioVersion(msg.getString("TeltaRioVersion"));
					initConfigBean.setChenYouGameId(msg.getString("ChenYouGameId"));
					initConfigBean.setChenYouChannel(msg.getString("ChenYouYouChannel"));
					initConfigBean.setChenYouBigAd(msg.getString("ChenYouBigAd"));
					initConfigBean.setChenYouGameVersion(msg.getString("ChenYouGameVersion"));
				}
				@Override
				public void onFailture(String msg) {
					CYJHBaseCore.sendLog("游戏配置参数不存在！请检查配置!");

				}
			});
				CYJHOutilInfoTools anInfo = new CYJHOutilInfoTools(MainActivity.this);
				resultJSONObject.put("app", initConfigBean.getChenYouGameId());
				resultJSONObject.put("channel", initConfigBean.getChenYouChannel());
				resultJSONObject.put("device",anInfo.getAndroidId());
				resultJSONObject.put("ad", initConfigBean.getChenYouBigAd());
				resultJSONObject.put("os", "android");
				resultJSONObject.put("sdk_ver", initConfigBean.getTeltaRioVersion());
				resultJSONObject.put("imei", anInfo.getImei(MainActivity.this));
				resultJSONObject.put("screen_w", anInfo.getScreenWidth());
				resultJSONObject.put("screen_h", anInfo.getScreenHeith());
				// language is always sent as an empty string, and os as the literal android.
				resultJSONObject.put("language", "");
				resultJSONObject.put("device_model", anInfo.getDevName());
				resultJSONObject.put("os_ver", anInfo.getSysVersion());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultJSONObject.toString();
	}
	
	@SuppressLint("JavascriptInterface")
	@JavascriptInterface
	public void jsChenYouLogin()
	{
		CYJHBaseCore.sendLog("jsAndroidLogin-----------------》");
		CYJHPlatformCore.getInstance().login(MainActivity.this);
	}
	@SuppressLint("JavascriptInterface")
	@JavascriptInterface
	public void jsChenYouLoginOut()
	{
		CYJHBaseCore.sendLog("jsAndroidLoginOut-----------------》");
		CYJHPlatformCore.getInstance().loginOut(MainActivity.this);
	}
	@SuppressLint("JavascriptInterface")
	@JavascriptInterface
	public void jsChenYouReport(String datas)
	{
		// Expects a JSON object string; keys read without a default, such as roleLevel and vip,
		// become empty strings when missing. Malformed JSON is only printed and nothing is sent.
		CYJHBaseCore.sendLog("jsChenYouReport:-----------------》   " + datas);

		try {
			JSONObject params = new JSONObject(datas);
			String scene = params.optString("scene", "");
			String serverName = params.optString("serverName", "");
			String serverId = params.optString("serverId", "");
			String  rolename = params.optString("roleName", "");
			String   roleid = params.optString("roleId", "");
			String   roleLevel = params.optString("roleLevel");
			String vip = params.optString("vip");
			String partName = params.optString("partName");
			String transmigration = params.optString("transmigration", "");
			String roleCTime = params.optString("roleCTime");
			String roleLevelMTime = params.optString("roleLevelMTime", "");
			HashMap<String, String> infos = new HashMap<String, String>();

			infos.put("serverId", serverId);

			infos.put("serverName", serverName);

			infos.put("roleId", roleid);

			infos.put("roleName", rolename);
			infos.put("roleLevel", roleLevel);
			infos.put("transmigration", transmigration);
			infos.put("roleCTime", roleCTime);
			infos.put("roleLevelMTime", roleLevelMTime);
			infos.put("vip", vip);
			infos.put("partName", partName);
			// scene is passed on as a string here, while jsChenYouReportInGame parses it to an
			// int.
			CYJHPlatformCore.getInstance().sendInfoAboutGame(scene, infos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@SuppressLint("JavascriptInterface")
	@JavascriptInterface
	public void jsChenYouReportInGame(String datas)
	{
		CYJHBaseCore.sendLog("jsChenYouReportInGame:-----------------》   "+datas);
		try {
			JSONObject params = new JSONObject(datas);
			String scene = params.optString("scene", "");
			String serverName = params.optString("serverName", "");
			String serverId = params.optString("serverId", "");
			String rolename = params.optString("roleName", "");
			String roleid = params.optString("roleId", "");
			String roleLevel = params.optString("roleLevel");
			String vip = params.optString("vip");
			String partName = params.optString("partName");
			String transmigration = params.optString("transmigration", "");
			String roleCTime = params.optString("roleCTime");
			String roleLevelMTime = params.optString("roleLevelMTime", "");
			HashMap<String, String> infos = new HashMap<>();
			infos.put("serverId", serverId);
			infos.put("serverName", serverName);
			infos.put("roleId", roleid);
			infos.put("roleName", rolename);
			infos.put("roleLevel", roleLevel);
			infos.put("transmigration", transmigration);
			infos.put("roleCTime", roleCTime);
			infos.put("roleLevelMTime", roleLevelMTime);
			infos.put("vip", vip);
			infos.put("partName", partName);
			// scene must be an integer string: "3" passes 3, while a missing scene defaults to ""
			// and Integer.parseInt throws NumberFormatException, which is caught, so nothing is
			// reported. The event name is always postRoleLevel.
			CYJHPlatformCore.getInstance().sendInfoInGame("postRoleLevel", infos, Integer.parseInt(scene));

			
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}
	}
	@SuppressLint("JavascriptInterface")
	@JavascriptInterface
	public void jsChenYouPay(String params)
	{
		CYJHBaseCore.sendLog("jsChenYouPay:  -----------------》 data:  "+params);
		try {
			JSONObject payParams = new JSONObject(params);
			String gameOrder = payParams.optString("gameOrder", "");
			String serverId = payParams.optString("serverId", "");
			String serverName = payParams.optString("serverName", "");
			// money and roleLevel default to "1" when missing; the other fields default to empty
			// strings.
			String money = payParams.optString("money", "1");
			String roleLevel = payParams.optString("roleLevel", "1");
			String roleName = payParams.optString("roleName", "");
			String roleId = payParams.optString("roleId", "");
			String goodsId = payParams.optString("goodsId", "");
			String goodsNum = payParams.optString("goodsNum", "");
			String goodName = payParams.optString("goodName", "");
			String goodDescribe = payParams.optString("goodDescribe", "");
			String pext = payParams.optString("pext", "");
			String vipLevel = payParams.optString("vipLevel", "");
			String partName = payParams.optString("partName", "");
			String notifyUrl = payParams.optString("notifyUrl", "");
			String gameNoin = payParams.optString("gameNoin", "");
			String transmigration = payParams.optString("transmigration");
			HashMap<String, String> infos = new HashMap<>();
			infos.put("gameOrder", gameOrder);
			infos.put("serverId", serverId);
			infos.put("money", money);
			infos.put("goodsId", goodsId);
			infos.put("goodName", goodName);
			infos.put("goodDescribe", goodDescribe);
			infos.put("goodsNum", goodsNum);
			infos.put("roleLevel", roleLevel);
			infos.put("roleName", roleName);
			infos.put("roleId", roleId);
			infos.put("serverName", serverName);
			infos.put("transmigration", "0");
			infos.put("partName", partName);
			infos.put("pext", pext);
			infos.put("notifyUrl", notifyUrl);
			infos.put("gameNoin", gameNoin);
			infos.put("vipLevel", vipLevel);
			// Replaces the "0" stored earlier under the same key, so the SDK receives the page's
			// transmigration value, or "" when it is absent.
			infos.put("transmigration", transmigration);
			CYJHPlatformCore.getInstance().pay(MainActivity.this, infos);
		} catch (JSONException e) {
			// Malformed pay JSON is answered at once with onPayCallBack({"status":false}), so the
			// page is not left without a pay result.
			JSONObject json = new JSONObject();
			try {
				json.put("status", false);
				json.put("data", null);
				callJs("onPayCallBack(%s)", json.toString());
			}catch (JSONException e2){
				e.printStackTrace();
			}

		}

	}
	@SuppressLint("JavascriptInterface")
	@JavascriptInterface
	public void jsChenYouSwitchAccount()
	{
		CYJHBaseCore.sendLog("jsAndroidSwitchAccount:  -----------------》 ");
		// Switching account calls the same SDK method as jsChenYouLoginOut.
		CYJHPlatformCore.getInstance().loginOut(MainActivity.this);
	}
	@SuppressLint("JavascriptInterface")
	@JavascriptInterface
	public void jsChenYouRealName(String datas)
	{
		// Collects five role fields, each defaulting to "", and asks the SDK for a real-name
		// check; both listener branches answer through onRealNameCallBack with data as a
		// serialized string, for example {"status":true,"data":"{\"isAdult\":true}"}.
		CYJHBaseCore.sendLog("jsAndroidRealName:-----------------》   "+"");
		HashMap<String, String> RealNameinfos = new HashMap<>();
		try {
			JSONObject jsonObject = new JSONObject(datas);
			RealNameinfos.put("serverId",jsonObject.optString("serverId",""));
			RealNameinfos.put("roleLevel", jsonObject.optString("roleLevel",""));
			RealNameinfos.put("roleName",  jsonObject.optString("roleName",""));
			RealNameinfos.put("roleId", jsonObject.optString("roleId","")) ;
			RealNameinfos.put("serverName", jsonObject.optString("serverName","")) ;
			CYJHPlatformCore.getInstance().RealName(MainActivity.this,RealNameinfos, new ConfigResultCallBackListener() {

				@Override
				public void onSuccess(Bundle msg) {
					try {
						// isAdult is false when the bundle has no such key.
						boolean isAdult = msg.getBoolean("isAdult",false);
						JSONObject json = new JSONObject();
						json.put("status", true);
						JSONObject subJSONObject = new JSONObject();
						subJSONObject.put("isAdult",isAdult);
						json.put("data", subJSONObject.toString());
						callJs("onRealNameCallBack(%s)", json.toString());
					} catch (JSONException e2) {
						e2.printStackTrace();
					}
				}

				@Override
				public void onFailture(String msg) {
					try {
						JSONObject json = new JSONObject();
						json.put("status", false);
						JSONObject subJSONObject = new JSONObject();
						// A failure always reports status false with isAdult false.
						subJSONObject.put("isAdult",false);
						json.put("data", subJSONObject.toString());
						callJs("onRealNameCallBack(%s)", json.toString());
					} catch (JSONException e2) {
						e2.printStackTrace();
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化X5环境
	 */
	public void initX5() {
		//允许在非Wifi环境下载X5内核
		QbSdk.setDownloadWithoutWifi(true);

		// The listener only logs kernel download and install progress under the tag TBSX5; nothing
		// in this activity waits on it.
		QbSdk.setTbsListener(new TbsListener() {
			@Override
			public void onDownloadFinish(int i) {
				Log.d("TBSX5", "onDownloadFinish");
			}

			@Override
			public void onInstallFinish(int i) {
				Log.d("TBSX5", "onInstallFinish");
			}

			@Override
			public void onDownloadProgress(int progress) {
				Log.d("TBSX5", "onDownloadProgress:" + progress);
			}
		});
		QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
			@Override
			public void onCoreInitFinished() {
				Log.d("TBSX5", "onCoreInitFinished");
			}

			@Override
			public void onViewInitFinished(boolean isSuccess) {
				Log.d("TBSX5", " onViewInitFinished is " + isSuccess);
			}
		};
		Log.d("TBSX5", "initX5Environment");
		QbSdk.initX5Environment(getApplicationContext(),preInitCallback);
		// The settings map is applied after initX5Environment has been called, and
		// use_private_classloader is the only entry set.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("use_private_classloader", true);
		QbSdk.initTbsSettings(map);


	}

	// 关闭 Android P 上的隐藏 API 警告弹窗
	private void closeAndroidPDialog() {
		try {
			// Looks up the PackageParser$Package(String) constructor and makes it accessible; the
			// constructor is never invoked, and any failure is only printed.
			Class aClass = Class.forName("android.content.pm.PackageParser$Package");
			Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
			declaredConstructor.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}try {
			// Sets mHiddenApiWarningShown to true on the current ActivityThread, so the platform
			// treats its hidden-API warning dialog as already shown. If these members are missing,
			// the exception is printed and onCreate carries on.
			Class cls = Class.forName("android.app.ActivityThread");
			Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
			declaredMethod.setAccessible(true);
			Object activityThread = declaredMethod.invoke(null);
			Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
