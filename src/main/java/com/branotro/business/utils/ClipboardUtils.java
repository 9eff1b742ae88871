/*
 * Copies text to the system clipboard as a plain-text ClipData labelled "text"; copy is a shorter
 * alias for copyToClipboard.
 */
package com.branotro.business.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 粘贴板
 * */
public class ClipboardUtils {
	/**
	 * 仅仅公开文本内容拷贝
	 * */
	public static void copyToClipboard(Context context, CharSequence text) {
		ClipboardManager aClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData text1 = ClipData.newPlainText("text", text);
		// Replaces whatever the primary clip held before.
		aClipboardManager.setPrimaryClip(text1);
	}

	public static void copy(Context context, CharSequence text) {
		copyToClipboard(context, text);
	}
}
