/*
 * Hosts a Cocos2d-x game on Android and adds static helpers that place, move, show and hide banner
 * and interstitial ads from the Google Mobile Ads library and the Alimama SDK, plus mail, store
 * and installed-app helpers. onCreate stores the running activity in the static field me and takes
 * a snapshot of the installed package list, and every static helper depends on me, so none may run
 * before onCreate. View work is posted through runOnUiThread, so it runs on the UI thread, in the
 * order the calls were posted. Each show, hide or position helper needs its matching init call
 * first, because only the init methods assign the static ad fields.
 */
package com.altedex.majiang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alimama.listener.MMUInterstitialListener;
import com.alimama.listener.MMUListener;
import com.alimama.mobile.sdk.config.BannerProperties;
import com.alimama.mobile.sdk.config.InsertController;
import com.alimama.mobile.sdk.config.InsertProperties;
import com.alimama.mobile.sdk.config.MmuProperties;
import com.alimama.mobile.sdk.config.system.MMLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Majiang extends Cocos2dxActivity{
	/**
	 * Set in onCreate and used by every static helper as the context for views, dialogs, intents
	 * and the package manager.
	 */
	static Activity me;
	/**
	 * Assigned only by initAdmobBanner; the visibility and position helpers use it with no null
	 * check, so that init must come first.
	 */
	static AdView adView;
	/**
	 * Assigned only by initAdmobInterstitial, which must run before showInterstitialAdJNI.
	 */
	static InterstitialAd interstitialAd;

	static InsertProperties propertiesIt;
	/**
	 * Stays null until initMogoBanner runs; setMogoViewAdPointType does nothing while it is null.
	 */
	static BannerProperties properties = null;
	/**
	 * Taken from propertiesIt in initMogoInterstitial; showMogoInterstitialAdJNI skips all work
	 * while it is null.
	 */
	static InsertController<?> mControllerIt;
	/**
	 * Filled once in onCreate, so isAppInstalled does not see apps installed later in the session.
	 */
	static List<PackageInfo> packageInfos;
	static{
		// Runs when the class is first initialized, before onCreate, so the native game code is
		// loaded before the engine starts.
		System.loadLibrary("cocos2dcpp");
		
	}
	
	@Override  
	protected void onCreate(Bundle savedInstanceState){  
		super.onCreate(savedInstanceState);
		me = this;
		packageInfos = me.getPackageManager().getInstalledPackages(0);
		
	}  
	 
	 

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // Supplies the GL surface that the Cocos2d-x engine draws the game into.
        return new Cocos2dxGLSurfaceView(this);
    }
	  
	@Override  
	protected void onResume(){
    	super.onResume();
    }
	
	@Override 
	protected void onPause(){
		
		super.onPause();
	}
	@Override
	public void onDestroy() {
	    super.onDestroy();
		  
	}

	static void initAdmobBanner(final String adid) {
		me.runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
		    	// A full-screen overlay goes on top of the game view so the banner can be anchored
		    	// inside it; each call adds another overlay and replaces adView.
		    	RelativeLayout mLayout = new RelativeLayout(me);
		    	me.addContentView(mLayout, new LayoutParams(LayoutParams.FILL_PARENT,
		    	          LayoutParams.FILL_PARENT));
		    	
		    	adView = new AdView(me);
			    adView.setAdUnitId(adid);
			    adView.setAdSize(AdSize.SMART_BANNER);
		    	
		    	
		    	// The banner starts centred at the bottom, the same place as type 0 in
		    	// setAdmobViewAdPointType.
		    	RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		        lps.addRule(RelativeLayout.CENTER_HORIZONTAL);
		        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		        adView.setLayoutParams(lps);	
		        mLayout.addView(adView);
		    	 
		        // Initiate a generic request to load it with an ad
			    adView.loadAd(new AdRequest.Builder().build());
			    
			    
			}
	    });
	}
	

	static void setAdmobViewAdPointType(final int type){
		me.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				// Type 0 puts the banner at bottom centre; any other value, such as 1 or -1, puts
				// it at top centre. New params replace the old ones, so the previous vertical rule
				// does not carry over.
				if(type==0){
					RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		        	lps.addRule(RelativeLayout.CENTER_HORIZONTAL);
		        	lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		    		adView.setLayoutParams(lps);
				}else{
					RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		        	lps.addRule(RelativeLayout.CENTER_HORIZONTAL);
		        	lps.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		    		adView.setLayoutParams(lps);
				}
			}
		});
	
	}
	
	static void initMogoBanner(final String adid,final int type) {
		me.runOnUiThread(new Runnable() {
		    @Override
			public void run() {
				// The outer layout fills the screen; the inner mLayout is the ad container and
				// carries the position rules, so moving it moves the banner.
				RelativeLayout pLayout = new RelativeLayout(me);
				me.addContentView(pLayout, new LayoutParams(LayoutParams.FILL_PARENT,
	    	          LayoutParams.FILL_PARENT));
		    	RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        	lps.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        	// Same convention as setAdmobViewAdPointType: 0 for bottom, anything else for top.
	        	if(type==0){
	        		lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        	}else{
	        		lps.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	        	}
				
				RelativeLayout mLayout=new RelativeLayout(me);
				mLayout.setLayoutParams(lps);
				pLayout.addView(mLayout);
			    properties = new BannerProperties(me, adid, mLayout);	
			    properties.setStretch(true);
				// Unlike the interstitial, manual refresh is off here, and no code in this class
				// calls loadAd for the banner.
				properties.setManualRefresh(false);
			    properties.setMMUListener(new MMUListener() {
				//横幅广告开始请求
				@Override
				public void onRequestAd() {
					MMLog.i("横幅广告开始请求");
				}
	
				//横幅广告请求完成
				@Override
				public void onReceiveAd(ViewGroup adView) {
					MMLog.i("横幅广告请求成功");
				}
	
				//横幅广告被点击
				public void onRealClickAd() {
					MMLog.i("横幅广告被点击");
				}
	
				//初始化完成
				@Override
				public void onInitFinish() {
					MMLog.i("横幅广告初始化完成");
				}
	
				//横幅广告请求失败
				@Override
				public void onFailedReceiveAd() {
				MMLog.i("横幅广告请求失败");
				}
	
				//关闭广告
				@Override
				public boolean onCloseAd() {
					return false;
				}
	
				//横幅广告被点击，只记录一次
				@Override
				public void onClickAd() {
				MMLog.i("横幅广告被点击，只记录一次");
				}
			});
				properties.setAcct(MmuProperties.ACCT.VIEW);
				// The banner is handed to the application object to run; initMogoInterstitial
				// hands over its properties the same way.
				GameApplication.getInstance().attach(properties);
				
			}
	    });
	}
	
	
	static void setMogoViewAdPointType(final int type){
		me.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				// Guards against a call made before initMogoBanner has run, since properties stays
				// null until then.
				if(properties != null){
					if(type==0){
						RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			        	lps.addRule(RelativeLayout.CENTER_HORIZONTAL);
			        	lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			        	// The rules match setAdmobViewAdPointType but are applied to the container
			        	// that properties holds.
			        	properties.getContainer().setLayoutParams(lps);
					}else{
						RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			        	lps.addRule(RelativeLayout.CENTER_HORIZONTAL);
			        	lps.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			        	properties.getContainer().setLayoutParams(lps);
					}
				}
			}
		});
	
	}
	
	static void showAdmobJNI() {
		me.runOnUiThread(new Runnable() {
		    @Override
			public void run() {
		    	adView.setVisibility(View.VISIBLE);
		    }
		});
	}

	static void hideAdmobJNI() { 
		me.runOnUiThread(new Runnable() {
		    @Override
			public void run() {
		    	// INVISIBLE hides the banner but keeps its space in the overlay layout.
		    	adView.setVisibility(View.INVISIBLE);
		    }
		});
	}
	
	static void setAdmobVisibleJNI(final int number) { 
		me.runOnUiThread(new Runnable() {
		    @Override
			public void run() {
		    	// Only 0 hides the banner; any other number, such as 1 or -1, shows it.
		    	if(number == 0) {
		    		adView.setVisibility(View.INVISIBLE);
		    	} else {
		    		adView.setVisibility(View.VISIBLE);
		    	}
		    }
		});
	}
	
	static void setVisibleAdmobJNI(final boolean visible) { 
		me.runOnUiThread(new Runnable() {
		    @Override
			public void run() {
		    	if(visible) {
		    		adView.setVisibility(View.VISIBLE);
		    	} else {
		    		adView.setVisibility(View.INVISIBLE);
		    	}
		    }
		});
	}
	
	static void setAdmobVisibilityJNI(final String name) { 
		me.runOnUiThread(new Runnable() {
		    @Override
			public void run() {
		    	// Only the exact text show makes the banner visible; any other string, such as
		    	// Show or hide, hides it.
		    	if(name.equals("show") || name == "show") {
		    		adView.setVisibility(View.VISIBLE);
		    	} else {
		    		adView.setVisibility(View.INVISIBLE);
		    	}
		    }
		});
	}
	
	static void initAdmobInterstitial(final String adid) {
		me.runOnUiThread(new Runnable() {
		    @Override
			public void run() {
		    	interstitialAd = new InterstitialAd(me);
				interstitialAd.setAdUnitId(adid);
				interstitialAd.setAdListener(new AdListener() {
					@Override
				      public void onAdClosed() {
				       // Each close starts loading the next ad, so a later showInterstitialAdJNI
				       // call has one ready.
				       interstitialAd.loadAd(new AdRequest.Builder().build());
				      }
				    });
					// The first load; later loads come only from onAdClosed.
					interstitialAd.loadAd(new AdRequest.Builder().build());
		    }
		});
	}
	
	static void initMogoInterstitial(final String adid) {
		me.runOnUiThread(new Runnable() {
		    @Override
			public void run() {
				

			    propertiesIt = new InsertProperties(me, adid);
				propertiesIt.setShowMask(true);
				propertiesIt.setCanThrough(false);
				// Manual refresh is on, so showMogoInterstitialAdJNI calls loadAd itself after
				// each show.
				propertiesIt.setManualRefresh(true);
				propertiesIt.setAcct(MmuProperties.ACCT.VIEW);
				propertiesIt.setMMUInterstitialListener(new MMUInterstitialListener() {

					@Override
					public boolean onInterstitialStaleDated() {
						return false;
					}

					@Override
					public void onInterstitialReadyed() {

					}

					@Override
					public void onInterstitialFailed() {

					}

					@Override
					public void onInterstitialClickAd() {
						MMLog.i("插屏广告被点击，只记录一次");

					}

					@Override
					public void onInterstitialCloseAd(boolean b) {
						MMLog.i("插屏广告被关闭");

					}

					@Override
					public boolean onInterstitialClickCloseButton() {
						return false;
					}
					@Override
				     public void onShowInterstitialScreen() {
						MMLog.i("插屏广告展示在屏幕上");

					 }

		//用户点击插屏广告
		public void onInterstitialRealClickAd() {
		MMLog.i("插屏广告被点击");
		}
					@Override
					public void onInitFinish() {
						MMLog.i("插屏广告初始化完成");

					}
				});

			    GameApplication.getInstance().attach(propertiesIt);			    
				// The controller is read only after attach, and it is kept so the show helper can
				// reach it.
				mControllerIt = propertiesIt.getController();
				mControllerIt.loadAd();
			    
			    
		    }
		});
	}
	
	static void showInterstitialAdJNI() {
		me.runOnUiThread(new Runnable() {
		    @Override
			public void run() {
		    	// If no ad has loaded yet, the call does nothing and is not retried; the player
		    	// simply sees no ad.
		    	if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
		    }
		});
	}
	
	static void showMogoInterstitialAdJNI() {
		me.runOnUiThread(new Runnable() {
		    @Override
			public void run() {
		    	if (mControllerIt != null) {
					mControllerIt.show(false);
					// Loading right after show prepares the next interstitial, which manual
					// refresh would otherwise leave unloaded.
					mControllerIt.loadAd();
				}
		    }
		});
	}
	
	static void sendEvent(String category, String action, String label, long value) {
	}
	
	static void sendView(String appScreen) {
	}
	
	static void contactUs(String format) {
		// The subject is built from the caller's format with three arguments in order: version
		// name, SDK level and device model. For example, with format "v%s sdk %s %s", version 1.2,
		// SDK 19 and model X1, the subject is "v1.2 sdk 19 X1".
		String versionName = getAppVersion();
		Intent myIntent = new Intent(Intent.ACTION_SEND);
		myIntent.setType("plain/text");

		myIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "contact@app.example" });
		myIntent.putExtra(
				Intent.EXTRA_SUBJECT,
					String.format(format, versionName,
						android.os.Build.VERSION.SDK, android.os.Build.MODEL));
		myIntent.putExtra(Intent.EXTRA_TEXT, "");
		// A chooser is shown, so the user picks which mail app sends the message.
		me.startActivity(Intent.createChooser(myIntent, "Send Mail"));
	}
	
	static void rateUs() {
		String packageName = "";
		try {
			// Looks up this app's own package name, which the store links need.
			PackageInfo info = me.getPackageManager().getPackageInfo(
					me.getPackageName(), 0);
			packageName = info.packageName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		Intent intent;
		// packageName stays empty when the lookup throws, and then nothing is opened.
		if (packageName != null && packageName.length() > 0) {
			intent = new Intent(Intent.ACTION_VIEW);
			// The store app's market link is tried first; if no activity handles it, the web store
			// page is tried next.
			intent.setData(Uri.parse(String.format("market://details?id=%s",
					packageName)));
			try {
				me.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				intent.setData(Uri.parse(String.format(
						"https://play.google.com/store/apps/details?id=%s",
						packageName)));
				try {
					me.startActivity(intent);
				} catch (ActivityNotFoundException e2) {
					// Shown only when neither the market link nor the web page can be opened.
					Toast.makeText(me, "You can not rate us.",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	static void submitScore(int score) {
	}
	
	static void showLeaderboard() {
	}
	/**
	 * Takes a package name rather than a full URL and opens that package's store page, with the
	 * same market, then web, then toast fallback as rateUs.
	 */
	static void openUrl(String packageName) {

		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(String.format("market://details?id=%s",
				packageName)));
		try {
			me.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			intent.setData(Uri.parse(String.format(
					"https://play.google.com/store/apps/details?id=%s",
					packageName)));
			try {
				me.startActivity(intent);
			} catch (ActivityNotFoundException e2) {
				Toast.makeText(me, "You can not rate us.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	static boolean isAppInstalled(String packageName) {
		boolean isInstall = false;
		for(int i = 0; i < packageInfos.size(); i ++) {
			PackageInfo packageInfo = packageInfos.get(i);
			// Packages with the FLAG_SYSTEM bit set are skipped, so a matching system package
			// gives false.
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
				if (packageInfo.packageName.equals(packageName)) {
					isInstall = true;
					break;
				}
			}
		}
		return isInstall;
	}
	/**
	 * Returns the installed version name, or 1.0 when the name is null or empty or the lookup
	 * throws.
	 */
	static String getAppVersion() {
		String versionName = "1.0";
		try {
			PackageManager pm = me.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(me.getPackageName(), 0);
			String vName = pi.versionName;
			if (vName != null && vName.length() > 0)
				return vName;
		} catch (Exception e) {
		}
		return versionName;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Shows a fixed notice dialog on the UI thread; its one button only dismisses it.
	 */
	static void showAlertSpinOver() {
		me.runOnUiThread(new Runnable() {
		    @Override
			public void run() {
		    	AlertDialog.Builder builder = new AlertDialog.Builder(me);
		        builder.setMessage("亲，\n不能玩太多，\n每天不能超过10次哦!")
				       .setTitle("泡泡龙");
		        	   
		        builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		        
		        AlertDialog dialog = builder.create();
		        dialog.show();
		    }
		});
			        
	}
}
