/*
 * Robolectric tests for Majiang's static bridge methods, run against the ad and engine stubs. Each
 * test builds a fresh Majiang through start(), calls static methods, then checks the views,
 * intents, dialogs, toasts and INFO logs that result. Majiang's static fields (packageInfos,
 * adView, properties, mControllerIt) hold shared state, so some tests clear them first. After any
 * call that puts up or changes views, the test idles the main looper before checking, so that work
 * posted to the main thread has run.
 */
package com.altedex.majiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Helpers install fake packages, make view intents resolvable, search the logs and read
 * RelativeLayout rules.
 */
@RunWith(RobolectricTestRunner.class)
public class MajiangTest {
	private static Majiang start() {
		// setup() takes the activity through create, start, postCreate, resume and visible, so the
		// views built in onCreate exist on return.
		return Robolectric.buildActivity(Majiang.class).setup().get();
	}

	private static void install(String packageName, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// FLAG_SYSTEM marks a package as a system app, which isAppInstalled is expected to leave
		// out.
		info.applicationInfo.flags = flags;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/**
	 * Registers a fake store activity for ACTION_VIEW on this exact URI. With
	 * checkActivities(true), only an intent registered this way can be started; any other throws
	 * ActivityNotFoundException.
	 */
	private static void handle(String uri) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.example.store";
		info.activityInfo.name = "Store";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
	}

	/**
	 * Matches only INFO entries whose message is exactly equal, under any tag.
	 */
	private static boolean logged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.type == Log.INFO && item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	private static int rule(View view, int verb) {
		// getRule gives 0 for a rule that is not set and RelativeLayout.TRUE for a set rule that
		// has no anchor view.
		return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRule(verb);
	}

	private static void assertAt(View view, int edge, int otherEdge) {
		assertEquals(RelativeLayout.TRUE, rule(view, RelativeLayout.CENTER_HORIZONTAL));
		assertEquals(RelativeLayout.TRUE, rule(view, edge));
		// Checking that otherEdge is 0 catches a move that adds the new edge rule but leaves the
		// old one in place.
		assertEquals(0, rule(view, otherEdge));
	}

	@Test
	public void startsUnderGameApplicationWithTheGameViewAndThePackageList() {
		Majiang majiang = start();
		assertSame(majiang.getApplication(), GameApplication.getInstance());
		ViewGroup content = majiang.findViewById(android.R.id.content);
		// The stub Cocos2dxActivity sets a FrameLayout as the content view, and the game view is
		// its first child.
		ViewGroup frame = (ViewGroup) content.getChildAt(0);
		assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// The list is non-empty even though this test installs no package.
		assertFalse(Majiang.packageInfos.isEmpty());
	}

	@Test
	public void getAppVersionGivesTheManifestsVersionName() {
		start();
		assertEquals("1.0.1", Majiang.getAppVersion());
	}

	@Test
	public void isAppInstalledSeesOnlyNonSystemPackagesReadAtStart() {
		install("com.example.game", 0);
		install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
		start();
		// This package is installed after start and is not seen, so the list is read only once, at
		// startup.
		install("com.example.later", 0);
		assertTrue(Majiang.isAppInstalled("com.example.game"));
		assertFalse(Majiang.isAppInstalled("com.example.system"));
		assertFalse(Majiang.isAppInstalled("com.example.later"));
		assertFalse(Majiang.isAppInstalled("com.example.missing"));
	}

	@Test
	public void contactUsSendsAMailWithTheFormattedSubject() {
		Majiang majiang = start();
		// The three %s are filled with the app version, Build.VERSION.SDK and Build.MODEL, in that
		// order. For example, on SDK 28 the subject would be "v1.0.1 sdk 28 " followed by the
		// model.
		Majiang.contactUs("v%s sdk %s %s");
		Intent chooser = shadowOf(majiang).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("contact@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("v1.0.1 sdk " + Build.VERSION.SDK + " " + Build.MODEL,
				mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void rateUsAndOpenUrlTryTheStoreAppThenTheWebThenToast() {
		Majiang majiang = start();
		// Without this, Robolectric would accept any intent, and the fallback to the toast could
		// not be reached.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Majiang.rateUs();
		// Nothing resolves yet, so no activity starts and the toast is shown instead.
		assertNull(shadowOf(majiang).getNextStartedActivity());
		assertEquals("You can not rate us.", ShadowToast.getTextOfLatestToast());

		// Once only the https store link resolves, rateUs is expected to start that link.
		handle("https://play.google.com/store/apps/details?id=com.altedex.majiang");
		Majiang.rateUs();
		assertEquals("https://play.google.com/store/apps/details?id=com.altedex.majiang",
				shadowOf(majiang).getNextStartedActivity().getDataString());

		handle("market://details?id=com.example.game");
		Majiang.openUrl("com.example.game");
		assertEquals("market://details?id=com.example.game",
				shadowOf(majiang).getNextStartedActivity().getDataString());
	}

	@Test
	public void showAlertSpinOverShowsADialogThatItsButtonDismisses() {
		start();
		Majiang.showAlertSpinOver();
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("亲，\n不能玩太多，\n每天不能超过10次哦!", shadowOf(dialog).getMessage());
		assertEquals("泡泡龙", shadowOf(dialog).getTitle());
		// The single button is the negative one, so this index is what the click below targets.
		assertEquals("确认", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}
	@Test
	public void initAdmobBannerLaysALoadedBannerOverTheGameAndMovesIt() {
		Majiang majiang = start();
		Majiang.initAdmobBanner("banner-id");
		ShadowLooper.idleMainLooper();
		// The banner sits in a layout added under the content view, alongside the game frame.
		ViewGroup layout = (ViewGroup) Majiang.adView.getParent();
		assertSame(majiang.findViewById(android.R.id.content), layout.getParent());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().height);
		assertEquals("banner-id", Majiang.adView.getAdUnitId());
		assertSame(AdSize.SMART_BANNER, Majiang.adView.getAdSize());
		assertAt(Majiang.adView, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_TOP);
		// The stub ignores the measure specs once the ad is loaded. A SMART_BANNER height of 50 dp
		// gives, at density 2.0, round(50 × 2.0) = 100 px.
		Majiang.adView.measure(0, 0);
		assertEquals(Math.round(50 * majiang.getResources().getDisplayMetrics().density),
				Majiang.adView.getMeasuredHeight());

		// Type 1 moves the banner to the top edge, and type 0 moves it back to the bottom.
		Majiang.setAdmobViewAdPointType(1);
		assertAt(Majiang.adView, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_BOTTOM);
		Majiang.setAdmobViewAdPointType(0);
		assertAt(Majiang.adView, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_TOP);
	}

	@Test
	public void admobBannerVisibilityRules() {
		start();
		Majiang.initAdmobBanner("banner-id");
		Majiang.hideAdmobJNI();
		assertEquals(View.INVISIBLE, Majiang.adView.getVisibility());
		Majiang.showAdmobJNI();
		assertEquals(View.VISIBLE, Majiang.adView.getVisibility());
		Majiang.setAdmobVisibleJNI(0);
		assertEquals(View.INVISIBLE, Majiang.adView.getVisibility());
		// Here 0 hides the banner and 2 shows it.
		Majiang.setAdmobVisibleJNI(2);
		assertEquals(View.VISIBLE, Majiang.adView.getVisibility());
		Majiang.setVisibleAdmobJNI(false);
		assertEquals(View.INVISIBLE, Majiang.adView.getVisibility());
		Majiang.setVisibleAdmobJNI(true);
		assertEquals(View.VISIBLE, Majiang.adView.getVisibility());
		// The match is case-sensitive: "Show" hides the banner and only "show" shows it.
		Majiang.setAdmobVisibilityJNI("Show");
		assertEquals(View.INVISIBLE, Majiang.adView.getVisibility());
		Majiang.setAdmobVisibilityJNI("show");
		assertEquals(View.VISIBLE, Majiang.adView.getVisibility());
	}

	@Test
	public void admobInterstitialShowsOnlyWhenLoadedAndReloadsAfterClosing() {
		start();
		Majiang.initAdmobInterstitial("interstitial-id");
		ShadowLooper.idleMainLooper();
		Majiang.showInterstitialAdJNI();
		// The first show uses up the loaded ad, so this second call shows nothing and the count
		// stays at 1.
		Majiang.showInterstitialAdJNI();
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		// Dismissing the ad fires onAdClosed. After idling, a new ad is expected to be loaded, so
		// the next show puts up a second dialog.
		ShadowDialog.getLatestDialog().dismiss();
		ShadowLooper.idleMainLooper();
		Majiang.showInterstitialAdJNI();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void initMogoBannerPlacesAFilledContainerThatSetMogoViewAdPointTypeMoves() {
		Majiang majiang = start();
		Majiang.properties = null;
		// With no slot, this position change does not carry over: the init below with 0 still
		// places the banner at the bottom.
		Majiang.setMogoViewAdPointType(1);

		Majiang.initMogoBanner("mogo-id", 0);
		ShadowLooper.idleMainLooper();
		ViewGroup container = Majiang.properties.getContainer();
		assertSame(majiang.findViewById(android.R.id.content), container.getParent().getParent());
		assertAt(container, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_TOP);
		// The stub adds one placeholder that fills the container's width.
		assertEquals(1, container.getChildCount());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getChildAt(0).getLayoutParams().width);
		assertTrue(logged("横幅广告请求成功"));
		Majiang.setMogoViewAdPointType(1);
		assertAt(container, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_BOTTOM);

		// A second init with position 1 places its container at the top from the start.
		Majiang.initMogoBanner("mogo-id", 1);
		assertAt(Majiang.properties.getContainer(), RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_BOTTOM);
		Majiang.setMogoViewAdPointType(0);
		assertAt(Majiang.properties.getContainer(), RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_TOP);
	}

	@Test
	public void mogoInterstitialLoadsAtInitShowsAndRequestsTheNext() {
		start();
		Majiang.mControllerIt = null;
		// With no controller, the show call is expected to do nothing.
		Majiang.showMogoInterstitialAdJNI();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());

		Majiang.initMogoInterstitial("mogo-id");
		ShadowLooper.idleMainLooper();
		assertTrue(logged("插屏广告初始化完成"));
		Majiang.showMogoInterstitialAdJNI();
		assertTrue(logged("插屏广告展示在屏幕上"));
		// This second show works only if Majiang loaded the next ad after the first show, because
		// the stub controller becomes unready once it shows.
		Majiang.showMogoInterstitialAdJNI();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		// Dismissing the dialog makes the stub call onInterstitialCloseAd, which produces the
		// close log.
		ShadowDialog.getLatestDialog().dismiss();
		ShadowLooper.idleMainLooper();
		assertTrue(logged("插屏广告被关闭"));
	}
}
