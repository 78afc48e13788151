/*
 * Demo screen that drives a platform SDK through the CYJHPlatformCore singleton. onCreate inflates
 * the layout by resource name, registers ten buttons with onClick, and calls init with one
 * listener that receives init, login, account-change, payment, exit and logout results. A
 * successful init sets isInit and isExit, which onClick reads before each SDK call and to choose
 * how the exit button works. A successful logout starts a new login at once, and a successful exit
 * ends the process. Each lifecycle and system callback of the activity is passed on to the SDK
 * right after the superclass call.
 */
package com.sdk.demo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.fenrinex.listener.CYJHPlatFormCallBackListener;
import com.fenrinex.listener.ConfigResultCallBackListener;
import com.fenrinex.msdk.CYJHPlatformCore;
import com.fenrinex.toolspublic.CYJHToolClass;
import com.yzfgame.lzz.bai.R;

import java.util.HashMap;

public class MainActivity extends Activity implements View.OnClickListener {
	
	View main;
	/**
	 * Copied from the successful init bundle and false until then. onClick uses it to pick between
	 * releasing SDK resources and calling the SDK's exitGame.
	 */
	private boolean isExit=false;
	/**
	 * True only after InitCallback reports status 0. Every SDK call in onClick is skipped while it
	 * is false, so taps before init succeeds do nothing.
	 */
	private boolean isInit=false;

		@SuppressLint("NewApi")
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Layout and button IDs are resolved by name at run time, but onClick switches on
	        // compiled R.id constants. Both must refer to the same resources, or a tap falls
	        // through to default and is ignored.
	        main = LayoutInflater.from(this).inflate(CYJHToolClass.getIdByName("zx_sdk_main_demo_layout", "layout", getPackageName(),this),null);
	        setContentView(main);

	        findViewById(CYJHToolClass.getIdByName("loginBtn", "id", getPackageName(), MainActivity.this)).setOnClickListener(MainActivity.this);
	        findViewById(CYJHToolClass.getIdByName("payBtn", "id", getPackageName(), MainActivity.this)).setOnClickListener(MainActivity.this);
	        findViewById(CYJHToolClass.getIdByName("logoutBtn", "id", getPackageName(), MainActivity.this)).setOnClickListener(MainActivity.this);
	        findViewById(CYJHToolClass.getIdByName("loginserver", "id", getPackageName(), MainActivity.this)).setOnClickListener(MainActivity.this);
	        findViewById(CYJHToolClass.getIdByName("logincreate", "id", getPackageName(), MainActivity.this)).setOnClickListener(MainActivity.this);
	        findViewById(CYJHToolClass.getIdByName("loginRoleLevel", "id", getPackageName(), MainActivity.this)).setOnClickListener(MainActivity.this);
	        findViewById(CYJHToolClass.getIdByName("changeAccountBtn", "id", getPackageName(), MainActivity.this)).setOnClickListener(MainActivity.this);
	        findViewById(CYJHToolClass.getIdByName("entryGameView", "id", getPackageName(), MainActivity.this)).setOnClickListener(MainActivity.this);
	        findViewById(CYJHToolClass.getIdByName("logoutaccount", "id", getPackageName(), MainActivity.this)).setOnClickListener(MainActivity.this);
	        findViewById(CYJHToolClass.getIdByName("realName", "id", getPackageName(), MainActivity.this)).setOnClickListener(MainActivity.this);
			
			// init runs after the buttons are wired, and its listener serves for the rest of the
			// activity. In each callback, status 0 means success and any other value means
			// failure.
			CYJHPlatformCore.getInstance().init(this,"",new CYJHPlatFormCallBackListener() {
				
				@Override
				public void InitCallback(int status, Bundle bundle) {
					if(status==0){
						
						// Only a successful init sets isExit; after a failure it keeps its false
						// default.
						isExit=bundle.getBoolean("isExit");
						
						System.out.println("初始化成功 "+isExit);
						isInit=true;
					}else{
						System.out.println("初始化失败");
						// A failed init ends the process, since no SDK call can run while isInit is
						// false.
						CYJHToolClass.exitGameProcess(MainActivity.this);
					}
				}
				
				@Override
				public void LoginCallback(int status, Bundle bundle) {
					// The account fields are read by key from the bundle and only printed; nothing
					// in this class keeps them.
					if(status==0){
						System.out.println("登陆成功: uid:  "+bundle.getString("ChenYouPlatformUid"));
						System.out.println("登陆成功: session:  "+bundle.getString("ChenYouPlatformSession"));
						System.out.println("登陆成功: channal:  "+bundle.getString("ChenYouYouChannel"));
						System.out.println("登陆成功:  ext:  "+bundle.getString("ChenYouPlatformExt"));
					}else{
						System.out.println("登陆失败");
					}
				}
				
				@Override
				public void ChangeAccountCallback(int status, Bundle bundle) {
					// Uses the same bundle keys as LoginCallback and likewise only prints them.
					if(status==0){
						System.out.println("切换账号成功: uid:  "+bundle.getString("ChenYouPlatformUid"));
						System.out.println("切换账号成功: session:  "+bundle.getString("ChenYouPlatformSession"));
						System.out.println("切换账号成功: channal:  "+bundle.getString("ChenYouYouChannel"));
						System.out.println("切换账号成功: ext:  "+bundle.getString("ChenYouPlatformExt"));
					}else{
						System.out.println("切换账号失败");
					}
				}
				
				@SuppressWarnings("static-access")
				@Override
				public void payCallback(int status, Bundle bundle) {
					if(status==0){
						System.out.println("支付成功");
					}else{
						System.out.println("支付失败");
						bundle.getString("errorMessage", "支付失败");
					}
				}
				
				@Override
				public void ExitCallback(int status, Bundle bundle) {
					// Reached after exitGame is called from the exit button. Only status 0 ends
					// the process; on any other status the app keeps running.
					if(status==0){
						System.out.println("退出成功");
						CYJHToolClass.exitGameProcess(MainActivity.this);
					}else{
						System.out.println("退出失败");
					}
				}
				
				@Override
				public void LoginOutCallback(int status, Bundle bundle) {
					// A successful logout calls login again straight away, so the next account's
					// result arrives in LoginCallback.
					if(status==0){
						System.out.println("注销成功");
						CYJHPlatformCore.getInstance().login(MainActivity.this);
					}else{
						System.out.println("注销失败");
					}
				}
			});
			
	        
	    }
		
	    @Override
		public void onClick(View v) {
			// Every SDK call below is guarded by isInit. IDs not listed reach default and are
			// ignored.
			switch (v.getId()) {
				case R.id.loginBtn:
					if(isInit){
						CYJHPlatformCore.getInstance().login(MainActivity.this);
					}
					break;
			
				case R.id.changeAccountBtn:
					if(isInit){
						CYJHPlatformCore.getInstance().changeAccount(MainActivity.this);
					}
					break;
				case R.id.payBtn:
					
					// The order map is built on each tap, even when isInit is false and pay is
					// skipped. gameOrder is the current time in milliseconds as a string, so each
					// tap gets a new value unless two taps land in the same millisecond.
					HashMap<String, String> infos = new HashMap<String, String>();
			        infos.put("gameOrder",System.currentTimeMillis()+"");//订单
			        infos.put("serverId", "1"); //区服ID   
			        infos.put("money", "1");//价格
			        infos.put("goodsId", "14");//商品ID
			        infos.put("goodName", "钻石");//商品名称
			        infos.put("goodDescribe", "钻石");//商品描述
			        infos.put("goodsNum", "1");//商品数量
			        infos.put("roleLevel", "1");//角色等级
			        infos.put("roleName", "小李");//角色名称
			        infos.put("roleId", "1");//角色ID
			        infos.put("serverName", "1");//区服名称
			        infos.put("transmigration", "1");//转生
			        infos.put("partName", "");//帮派名称
			        infos.put("pext", "test");//透传参数
			        infos.put("notifyUrl", "");//商户服务器回调地址
			        infos.put("gameNoin", "钻石");//游戏货币
			        infos.put("vipLevel", "1");//VIP等级
					if(isInit){
						CYJHPlatformCore.getInstance().pay(MainActivity.this,infos );
					}
					
					
					
					
					break;
				// Its result arrives in LoginOutCallback, which logs back in on success.
				case R.id.logoutBtn:
					if(isInit){
						CYJHPlatformCore.getInstance().loginOut(MainActivity.this);
					}
					break;
				// Server login, role creation and entering the game all send the fixed map from
				// sendinfo to sendInfoAboutGame and differ only in the event name.
				case R.id.loginserver:
					if(isInit){
						CYJHPlatformCore.getInstance().sendInfoAboutGame("loginServer", sendinfo());
					}
					break;
				case R.id.logincreate:
					if(isInit){
						CYJHPlatformCore.getInstance().sendInfoAboutGame("createRoleInfo", sendinfo());
					}
					break;
				case R.id.loginRoleLevel:
					if(isInit){
						// Role level uses sendInfoInGame instead, with the same map plus an int
						// argument of 1.
						CYJHPlatformCore.getInstance().sendInfoInGame("postRoleLevel", sendinfo(), 1);
					}
					break;
				case R.id.entryGameView:
					if(isInit){
						CYJHPlatformCore.getInstance().sendInfoAboutGame("enterGameView", sendinfo());
					}
					break;
			
				case R.id.logoutaccount:
					if(isInit){
						// When isExit is false, only the SDK's resources are released. When true,
						// exit goes through the SDK, and its ExitCallback ends the process on
						// status 0.
						if(!isExit){
							CYJHPlatformCore.getInstance().tgreleaseResource(MainActivity.this);
						}else{
							CYJHPlatformCore.getInstance().exitGame(sendinfo(),MainActivity.this);
						}
						
						
					}
					
					break;
				case R.id.realName:
					// The real-name check sends a smaller role map, and its result goes to the
					// listener passed here, not to the init listener.
					HashMap<String, String> RealNameinfos = new HashMap<String, String>();
			        RealNameinfos.put("serverId", "1"); //区服ID   
			        RealNameinfos.put("roleLevel", "1");//角色等级
			        RealNameinfos.put("roleName", "小李");//角色名称
			        RealNameinfos.put("roleId", "1");//角色ID
			        RealNameinfos.put("serverName", "1");//区服名称
			        if(isInit){
			        	CYJHPlatformCore.getInstance().RealName(MainActivity.this, RealNameinfos, new ConfigResultCallBackListener() {
							
							@Override
							public void onSuccess(Bundle bundle) {
								bundle.getBoolean("isAdult",false);
							}
							
							@Override
							public void onFailture(String error) {
								
							}
						});
			        }
			
					break;
				
				default:
					break;
			}
		}

		/**
		 * Each lifecycle override calls super first and then the SDK method of the same name, so
		 * the SDK sees lifecycle events in the activity's own order.
		 */
		@Override
		public void onStart() {
			super.onStart();
			CYJHPlatformCore.getInstance().onStart();
		}
		
		@Override
		public void onRestart() {
			super.onRestart();
			CYJHPlatformCore.getInstance().onRestart();
		}
		
		@Override
		public void onResume() {
			super.onResume();
			CYJHPlatformCore.getInstance().onResume();
		}
		
		@Override
		public void onPause() {
			super.onPause();
			CYJHPlatformCore.getInstance().onPause();
		}
		
		@Override
		public void onStop() {
			super.onStop();
			CYJHPlatformCore.getInstance().onStop();
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			CYJHPlatformCore.getInstance().onDestroy();
			
		}
		/**
		 * Results, new intents, focus changes and configuration changes are forwarded with their
		 * arguments unchanged, after the superclass has handled them.
		 */
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			CYJHPlatformCore.getInstance().onActivityResult(requestCode, resultCode, data);
		}
		@Override
		public void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			CYJHPlatformCore.getInstance().onNewIntent(intent);
		}
		@Override
		public void onWindowFocusChanged(boolean hasFocus) {
			super.onWindowFocusChanged(hasFocus);
			CYJHPlatformCore.getInstance().onWindowFocusChanged(hasFocus);
		}
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
			CYJHPlatformCore.getInstance().onConfigurationChanged(newConfig);
		}
		
		/**
		 * Returns a new map on each call, filled with the same sample role data, so callers never
		 * share or alter one another's map.
		 */
		private HashMap<String, String> sendinfo(){
			HashMap<String, String> infos = new HashMap<String, String>();

			infos.put("serverId","1"); //区服id
			infos.put("serverName", "风云再起"); //区服名称
			infos.put("roleId", "3");//角色Id
			infos.put("roleName", "啦啦");//角色名称
			infos.put("roleLevel", "2");//角色等级
			infos.put("transmigration", "0");//角色转生
			infos.put("roleCTime", "1477895887");//角色创建时间
			infos.put("roleLevelMTime", "1477895887");//玩家等级时间
			infos.put("vip", "0");//玩家vip等级
			infos.put("partName", "");//帮派名称

		    return infos;
		}
	    
	    /**
	     * Only the first BACK event of a press (repeat count 0) is handled: SDK resources are
	     * released, the process is ended, and true marks the key as consumed. Repeats while BACK
	     * is held and all other keys go to the superclass.
	     */
	    @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean returnValue = false;
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				CYJHPlatformCore.getInstance().tgreleaseResource(this);
				CYJHToolClass.exitGameProcess(this);
				returnValue = true;

			} else {
				returnValue = super.onKeyDown(keyCode, event);
			}
		return returnValue;
	}

	}
