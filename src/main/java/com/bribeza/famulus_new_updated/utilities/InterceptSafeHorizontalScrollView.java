package com.bribeza.famulus_new_updated.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView whose touch interception cannot crash. With several fingers down the
 * framework can throw IllegalArgumentException ("pointerIndex out of range") while deciding
 * whether to take over a gesture; that gesture is then left to the child views instead.
 */
public class InterceptSafeHorizontalScrollView extends HorizontalScrollView {

    public InterceptSafeHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
