package com.download.all.instagram.base;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

/**
 * base Activity cho toan bo project: binds getLayoutId(), then runs initView() and initData().
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    protected T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initView();
        initData();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void openActivity(Class<? extends Activity> to) {
        startActivity(new Intent(this, to));
    }

    /**
     * An empty title, as the fragments give, keeps the title that is shown.
     */
    public void setTitleApp(String title) {
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    public void onRefresh() {
    }

    /**
     * The BaseFragment shown to the user now, or null.
     */
    public BaseFragment getCurrentBaseFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.isVisible() && fragment.getUserVisibleHint()) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }
}
