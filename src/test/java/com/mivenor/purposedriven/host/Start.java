package com.mivenor.purposedriven.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.activity.PDMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host as the launcher does, with the stand-in content server, lets it run,
 * and prints what each screen shows with a screenshot (target/welcome.png, target/main.png). Not
 * part of the test run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void run() throws Exception {
		Screens screens = new Screens();
		Screens.registerMedia("android.resource://com.mivenor.purposedriven/2131099648");
		Activity welcome = Screens.launch();
		show(welcome, "welcome");
		welcome.findViewById(R.id.start_button).performClick();
		// The screen draws the start animation's first frame and one after its end.
		Animation shrink = welcome.findViewById(R.id.welcome_screen).getAnimation();
		shrink.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
		shrink.getTransformation(AnimationUtils.currentAnimationTimeMillis() + 600, new Transformation());
		Screens.idle();
		Intent next = ((ShadowActivity) Shadow.extract(welcome)).getNextStartedActivity();
		PDMainActivity main = Robolectric.buildActivity(PDMainActivity.class, next).setup().get();
		Screens.idle();
		ViewPager pages = (ViewPager) main.getCurrentActivity().findViewById(R.id.pager_view_pager);
		Screens.waitFor(() -> pages.getAdapter() != null);
		show(main, "main");
		screens.close();
	}

	private static void show(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName());
		print(root, "  ");
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// Frames a second apart, so scrolls under way (the pager's) settle before the last one.
		for (int frame = 0; frame < 3; frame++) {
			root.draw(new Canvas(shot));
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screenshot: target/" + name + ".png");
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(indent + ((TextView) view).getText());
		else if (view.getId() > 0 && !(view instanceof ViewGroup))
			System.out.println(indent + "[" + view.getResources().getResourceEntryName(view.getId()) + "]");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
	}
}
