package com.download.all.instagram.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that knows the BaseActivity it is shown in.
 */
public class BaseRelativeLayout extends RelativeLayout {

    public BaseRelativeLayout(Context context) {
        super(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns null when the view is not shown in a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        return getContext() instanceof BaseActivity ? (BaseActivity) getContext() : null;
    }
}
