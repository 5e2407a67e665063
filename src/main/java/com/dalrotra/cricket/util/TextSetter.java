/*
 * Wraps a text update as a Runnable, so the caller can hand it to a thread or handler that applies
 * it to the TextView later.
 */
package com.dalrotra.cricket.util;

import android.widget.TextView;

public class TextSetter implements Runnable{

	
		 private TextView mTextView;
		    private String mText;
		 
		    public TextSetter(TextView textView, String text) {
		        mTextView = textView;
		        mText = text;
		    }
		 
		    @Override
		    public void run() {
		        // A null text shows as empty text.
		        mTextView.setText(mText == null ? "" : mText);
		    }
}
