/*
 * launch looks up the launcher activity through the package's launch intent and takes it through
 * Robolectric's full setup lifecycle; draw renders any laid-out view into an ARGB bitmap, and
 * HomeActivityTest reuses both. NATIVE graphics mode makes the drawing produce real pixels.
 */
package com.mitatia.dimonde;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as the launcher does and writes what it shows to target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	
	public static Activity launch() throws Exception {
		Context _context = RuntimeEnvironment.getApplication();
		// Null when no activity is declared as launcher, which makes the next line throw.
		Intent _intent = _context.getPackageManager().getLaunchIntentForPackage(_context.getPackageName());
		// Passing the same intent lets the activity read what a launcher would send.
		return Robolectric.buildActivity(Class.forName(_intent.getComponent().getClassName()).asSubclass(Activity.class), _intent).setup().get();
	}
	
	public static Bitmap draw(View _view) {
		// The view must already be laid out, since a zero width or height makes createBitmap
		// throw.
		Bitmap _bitmap = Bitmap.createBitmap(_view.getWidth(), _view.getHeight(), Bitmap.Config.ARGB_8888);
		_view.draw(new Canvas(_bitmap));
		return _bitmap;
	}
	
	@Test
	public void start() throws Exception {
		// Throws if the target directory does not exist.
		try (FileOutputStream _out = new FileOutputStream("target/home.png")) {
			draw(launch().getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, _out);
		}
	}
}
