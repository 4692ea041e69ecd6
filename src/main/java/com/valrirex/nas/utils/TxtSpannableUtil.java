package com.valrirex.nas.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a text with coloured and clickable parts. Each range runs from start (inclusive) to end
 * (exclusive) and must lie within the text.
 */
public class TxtSpannableUtil {
    private final SpannableString spannable;

    public TxtSpannableUtil(String text) {
        spannable = new SpannableString(text);
    }

    public TxtSpannableUtil setSpanColor(int color, int start, int end) {
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public TxtSpannableUtil setTxtClickListen(ClickableSpan clickableSpan, int start, int end) {
        spannable.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableString build() {
        return spannable;
    }
}
