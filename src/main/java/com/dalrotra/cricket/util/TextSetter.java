package com.dalrotra.cricket.util;

import android.widget.TextView;

/**
 * Sets the text when run, so it can be posted to the view's thread.
 */
public class TextSetter implements Runnable{

	
		 private TextView mTextView;
		    private String mName;
		 
		    public TextSetter(TextView textView, String name) {
		        mTextView = textView;
		        mName = name;
		    }
		 
		    @Override
		    public void run() {
		        // A null name shows as empty text.
		        mTextView.setText(mName == null ? "" : mName);
		    }
}
