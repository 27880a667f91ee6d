/*
 * Holds a message that is shown as a short toast, built from the application context, when the
 * main activity's handler runs it.
 */
package com.soltetro.wordPinyin;

import android.widget.Toast;

/**
 * Runnable, display a Toast
 */
final class MainToastTask implements Runnable {
    final WordPinyinActivity activity;
    private final String message;

    MainToastTask(WordPinyinActivity act, String txt) {
        activity = act;
        message = txt;
    }

    public final void run() {
        Toast.makeText(activity.getApplicationContext(), message,
                Toast.LENGTH_SHORT).show();
    }
}
