package com.brilabex.aura.feature.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

/** Hidden edit field receiving the soft keyboard's text for the navigation's own text fields. */
public class KbEditText extends android.widget.EditText {
    public KbEditText(Context context) {
        super(context);
        init();
    }

    public KbEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
    }
}
