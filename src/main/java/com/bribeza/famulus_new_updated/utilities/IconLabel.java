package com.bribeza.famulus_new_updated.utilities;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.google.android.material.textview.MaterialTextView;

/**
 * The word beside an icon-only button: the content description of the view that android:labelFor
 * names in the same parent. The code shows, hides and swaps the images of those buttons by state
 * and screen, so the word is shown only while the button shows an image, and follows the content
 * description where a screen sets its own.
 */
public class IconLabel extends MaterialTextView {
    private final ViewTreeObserver.OnPreDrawListener follow = this::follow;

    public IconLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(follow);
        follow();
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(follow);
        super.onDetachedFromWindow();
    }

    /** False (this frame is laid out again) when the word or its visibility changed. */
    private boolean follow() {
        View icon = ((View) getParent()).findViewById(getLabelFor());
        boolean shown = icon != null && icon.getVisibility() == VISIBLE && (icon.getBackground() != null
                || icon instanceof ImageView && ((ImageView) icon).getDrawable() != null);
        CharSequence word = icon == null || icon.getContentDescription() == null ? "" : icon.getContentDescription();
        int visibility = shown ? VISIBLE : GONE;
        if (visibility == getVisibility() && TextUtils.equals(word, getText())) return true;
        setText(word);
        setVisibility(visibility);
        return false;
    }
}
