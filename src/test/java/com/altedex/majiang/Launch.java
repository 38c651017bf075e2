package com.altedex.majiang;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric, as Android here, creates GameApplication and brings Majiang up (create,
 * start, resume, visible), then the app's package, version and view tree are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		Majiang majiang = Robolectric.buildActivity(Majiang.class).setup().get();
		Application application = majiang.getApplication();
		System.out.println(application.getClass().getName() + " runs " + majiang.getPackageName()
				+ " version " + Majiang.getAppVersion());
		print(majiang.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getName());
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
