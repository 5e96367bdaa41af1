/*
 * Flips the TTS preference, which counts as on when unset, and sets the sound button's text and
 * background to the same pair that updateSoundButton shows for the new state.
 */
package com.pritatec;

import android.view.View;

import com.pritatec.common.util.PrefUtil;
import com.pritatec.frame.app.AppSession;

class SoundToggleListener implements View.OnClickListener {
	
	final OftenRouteFragment fragment;
	
	SoundToggleListener(OftenRouteFragment oftenRouteFragment){
		fragment = oftenRouteFragment;
	}

	@Override
	public void onClick(View v) {
		//设置tts语音开关状态
		if(PrefUtil.getBoolean(fragment.context, "is_tts_on", true)){ //true为打开状态就要关闭  
			fragment.soundButton.setText("播报已关闭");
			PrefUtil.putBoolean(fragment.context, "is_tts_on", false);
			// The preference and AppSession.ttsOn are always changed together.
			AppSession.ttsOn = false;
			fragment.soundButton.setBackgroundResource(R.drawable.circle_text_sound_close);
		}else{
			fragment.soundButton.setText("播报已开启");
			PrefUtil.putBoolean(fragment.context, "is_tts_on", true);
			AppSession.ttsOn = true;
			fragment.soundButton.setBackgroundResource(R.drawable.circle_text_sound_open);
		}
		
	}
}
