/*
 * Starts the system picture picker from the activity given to init and, when that activity's
 * result is passed to onActivityResult, decodes the chosen image, scales it to a FACE_SIZE square,
 * encodes it as PNG and passes the bytes and their length to JniCommon.nativeGetPhotoFinish. init
 * must run before getUserPic, which reads the static instance without a null check. A result with
 * another request code, a cancelled pick, missing data or an undecodable file ends with no native
 * call.
 */
package com.games.GameLibLua;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the player pick a picture from the gallery and hands it, scaled to an avatar's size, to
 * the native side.
 */
public class UserFaceImage {

	/**
	 * Ties the picker's result back to this class; onActivityResult drops results that carry any
	 * other code.
	 */
	private static final int REQUEST_PICK_PHOTO = 0x5046;
	private static final int FACE_SIZE = 128;

	/**
	 * Replaced by each init call, so a later activity takes over the picker and its results.
	 */
	private static UserFaceImage mInstance;
	private final Activity mActivity;

	private UserFaceImage(Activity activity) {
		mActivity = activity;
	}

	public static void init(Activity activity) {
		mInstance = new UserFaceImage(activity);
	}

	public static UserFaceImage getInstance() {
		return mInstance;
	}

	public static void getUserPic() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		mInstance.mActivity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_PICK_PHOTO || resultCode != Activity.RESULT_OK
				|| data == null || data.getData() == null) {
			return;
		}
		try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData())) {
			Bitmap picture = BitmapFactory.decodeStream(in);
			if (picture == null) {
				Log.v("UserFaceImage", "not a picture");
				return;
			}
			// Both sides become FACE_SIZE, so a 400x300 picture comes out 128x128 and its aspect
			// ratio is not kept.
			Bitmap face = Bitmap.createScaledBitmap(picture, FACE_SIZE, FACE_SIZE, true);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			face.compress(Bitmap.CompressFormat.PNG, 100, out);
			byte[] bytes = out.toByteArray();
			JniCommon.nativeGetPhotoFinish(bytes, bytes.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
