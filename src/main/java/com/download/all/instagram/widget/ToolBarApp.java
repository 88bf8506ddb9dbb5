/*
 * A toolbar view that inflates the tool_bar_app layout into itself. It offers setters for the left
 * icon, the right icon and the title, plus one listener for taps on both icons. Every constructor
 * calls init, so the binding exists before any setter runs.
 */
package com.download.all.instagram.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.download.all.instagram.R;
import com.download.all.instagram.base.BaseRelativeLayout;
import com.download.all.instagram.databinding.ToolBarAppBinding;

/**
 * The app's own toolbar: an icon on each side and the title between them.
 */
public class ToolBarApp extends BaseRelativeLayout {
    private ToolBarAppBinding binding;

    /**
     * One listener serves both sides: the left icon calls onItemLeft and the right icon calls
     * onItemRight.
     */
    public interface OnClickItemToolBar {
        void onItemLeft();

        void onItemRight();
    }

    public ToolBarApp(Context context) {
        super(context);
        init();
    }

    public ToolBarApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToolBarApp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // attachToRoot is true, so the layout's views become children of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tool_bar_app, this, true);
    }

    public void setIconToolBarLeft(Drawable drawable) {
        binding.iconLeft.setImageDrawable(drawable);
    }

    public void setIconToolBarRight(Drawable drawable) {
        binding.iconRight.setImageDrawable(drawable);
    }

    public void setTitleApp(@StringRes int title) {
        binding.titleApp.setText(title);
    }

    /**
     * The listener must be non-null. A second call replaces both click handlers.
     */
    public void setOnClickItemIconToolBar(final OnClickItemToolBar listener) {
        binding.iconLeft.setOnClickListener(v -> listener.onItemLeft());
        binding.iconRight.setOnClickListener(v -> listener.onItemRight());
    }
}
