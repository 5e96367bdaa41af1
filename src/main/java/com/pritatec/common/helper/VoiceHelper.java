package com.pritatec.common.helper;

/**
 * Held by MainActivity for the voice announcements; the speaking itself is AppSession's speaker
 * (TtsHelper), so this holds nothing more.
 */
public class VoiceHelper {
}
