/*
 * Both capture paths return through the activity's onActivityResult, where readAttachment turns
 * the request code and result into an Attachment. The camera path needs no result data because the
 * picture goes to a fixed file. The gallery path resolves the returned Uri to a file through the
 * media store. Every picture is then reduced to a plain path, decoded and Base64-encoded.
 */
package com.pritatec.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.pritatec.common.model.Attachment;
import com.pritatec.frame.config.CachePaths;

import java.io.File;

/**
 * Takes a picture with the device's camera (result 168, written to CachePaths.imagePath) or picks
 * one from its gallery (result 169, the picture's Uri in the result), and reads the result back.
 */
public class PhotoPicker {

	/**
	 * These codes must match the request code handed to readAttachment.
	 */
	private static final int CAMERA = 168, GALLERY = 169;

	/** Where the camera writes the picture. */
	public static Uri getCameraUri() {
		// The file is the same each time, so a new photo overwrites the last one.
		return Uri.fromFile(new File(CachePaths.imagePath));
	}

	public static void startCamera(Activity activity) {
		// The folder must exist before the camera app can write into it.
		new File(CachePaths.imageDir).mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes to the file, which is why readAttachment ignores the
		// result data for a camera result.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraUri());
		activity.startActivityForResult(intent, CAMERA);
	}

	public static void startGallery(Activity activity) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY);
	}

	/** Asks camera or gallery, then starts the one chosen. */
	public static void pick(final Activity activity) {
		new AlertDialog.Builder(activity).setItems(new String[] { "拍照", "从相册选择" }, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the row index: 0 is 拍照, and any other value opens the gallery.
				if (which == 0) {
					startCamera(activity);
				} else {
					startGallery(activity);
				}
			}
		}).show();
	}

	/** The file of a file: or media content: Uri; null when there is none. */
	public static String getPathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// A file: Uri already holds the path.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		// Any other Uri is asked for its DATA column; the cursor is null when the provider cannot
		// answer.
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			// An empty result gives null, and the cursor is closed on every path.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/** A plain file path: "" for none, without a "file://" prefix. */
	public static String normalizePath(String path) {
		if (path == null) {
			return "";
		}
		return path.startsWith("file://") ? path.substring("file://".length()) : path;
	}

	/**
	 * The picture a camera (168) or gallery (169) result brought, as an Attachment of the given type
	 * with its Base64 body and file path; null when there is no readable picture.
	 */
	public static Attachment readAttachment(Context context, int requestCode, Intent data, String type) {
		// An unknown request code, or a gallery result without data, keeps the empty path; that
		// path fails the exists check below and the method returns null.
		String path = "";
		if (requestCode == CAMERA) {
			path = CachePaths.imagePath;
		} else if (requestCode == GALLERY && data != null) {
			// A null from getPathFromUri becomes "" in normalizePath.
			path = getPathFromUri(context, data.getData());
		}
		path = normalizePath(path);
		Bitmap bitmap = new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
		if (bitmap == null) {
			return null;
		}
		Attachment photo = new Attachment();
		// The whole decoded bitmap is encoded at full size.
		photo.setFileBase64Body(BitmapUtil.bitmapToBase64(bitmap));
		photo.setFilename(path);
		photo.setType(type);
		// The pixels are freed once encoded, so the bitmap cannot be drawn after this.
		bitmap.recycle();
		return photo;
	}
}
