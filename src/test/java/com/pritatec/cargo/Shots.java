package com.pritatec.cargo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

/** Throwaway: draws a screen to /tmp/cargo-NAME.png. */
public class Shots {
	public static void shot(Activity activity, String name) throws Exception {
		shot(activity.getWindow().getDecorView(), name);
	}

	public static void shot(View view, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("/tmp/cargo-" + name + ".png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
