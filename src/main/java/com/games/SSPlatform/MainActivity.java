package com.games.SSPlatform;

import android.content.Intent;
import android.os.Bundle;

import com.games.GameLibLua.JniCommon;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The start: sets up the Java side of the game with the auto-enter game and room that the
 * launching intent carries, and hands lifecycle and activity results on to JniCommon.
 */
public class MainActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This comes after super.onCreate, so the engine's helper is set up before JniCommon
		// starts.
		JniCommon.init(this, getExtra("autoEnterGame"), getExtra("autoEnterRoom"));
	}

	// "" when absent, which the auto-enter getters treat as none
	private String getExtra(String name) {
		String value = getIntent().getStringExtra(name);
		return value == null ? "" : value;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		JniCommon.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JniCommon.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JniCommon.onResume();
	}

	@Override
	protected void onDestroy() {
		// JniCommon is torn down before super.onDestroy, while the activity is still whole.
		JniCommon.onDestroy();
		super.onDestroy();
	}
}
