/*
 * Provides the base Fragment, which inflates a data-binding layout and runs subclass setup hooks
 * in a fixed order. onCreateView makes a fresh CompositeDisposable, clears isDestroy, inflates
 * getLayoutId() into binding and calls initView. onActivityCreated then calls initData and pushes
 * getTitleApp() to the hosting BaseActivity. onDestroyView marks the view destroyed, unbinds, and
 * disposes subscriptions. Subclasses may override onRefresh and onLoadMore, which BaseRecyclerView
 * calls on the current fragment, and getContainerId for replaceFragment. The remaining helpers
 * start activities, build Parcelable bundles, and repeat MainAdapter's caption tag parsing.
 */
package com.download.all.instagram.base;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.download.all.instagram.ui.home.MainActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * base Fragment cho toan bo project
 */

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {
    //binding cho Fragment
    protected T binding;
    //danh dau view da bi huy
    protected boolean isDestroy;
    /**
     * Recreated in each onCreateView, so subscriptions added to it last for one view lifetime
     * only.
     */
    protected CompositeDisposable compositeDisposable;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A fresh container is needed because a disposed CompositeDisposable immediately disposes
        // anything added to it later.
        compositeDisposable = new CompositeDisposable();
        isDestroy = false;
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // initView runs once binding exists; initData waits for onActivityCreated.
        initView();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // Requires a BaseActivity host, since getBaseActivity returns null for any other activity.
        getBaseActivity().setTitleApp(getTitleApp());
    }

    /**
     * tra ve BaseActivity
     *
     * @return BaseActivity
     */
    public BaseActivity getBaseActivity() {
        if (getActivity() instanceof BaseActivity) {
            return (BaseActivity) getActivity();
        }
        return null;
    }

    /**
     * Khoi tao giao dien
     */
    public abstract void initView();

    /**
     * Khoi tao Data
     */
    public abstract void initData();

    /**
     * Khai bao id layout
     *
     * @return layout id
     */
    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        // Subclass callbacks can check isDestroy to skip view work after this point.
        isDestroy = true;
        if (binding != null)
            binding.unbind();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }
        super.onDestroyView();
    }


    /**
     * Empty defaults, so only fragments that page or refresh need to override them.
     */
    public void onRefresh() {
    }

    public void onLoadMore() {
    }

    /**
     * Arguments are set before the transaction, and the replaced fragment goes to the back stack
     * so Back returns to it.
     */
    public void replaceFragment(BaseFragment target, Bundle pushBundle) {
        FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
        target.setArguments(pushBundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(getContainerId(), target);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Zero is not a view id, so a fragment using replaceFragment must override this with its
     * container's id.
     */
    public int getContainerId() {
        return 0;
    }


    public void openActivity(Class<? extends Activity> to) {
        openActivity(to, null);
    }

    /**
     * The new activity is started before the host is finished.
     */
    public void openActivity(Class<? extends Activity> to, boolean isFinish) {
        openActivity(to);
        if (isFinish) {
            getBaseActivity().finish();
        }
    }

    public void openActivity(Class<? extends Activity> to, Bundle bundle) {
        Intent intent = new Intent(getBaseActivity(), to);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Keys the parcel by the runtime class name of data, so the receiver must read it with that
     * same name. data must be non-null and implement Parcelable, or the getClass call or the cast
     * fails.
     */
    public <K> Bundle pushBundle(K data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(data.getClass().getName(), (Parcelable) data);
        return bundle;
    }

    public String getTitleApp() {
        return "";
    }

    /**
     * Works like MainAdapter.setTags: '#' or '@' opens a span, and a space or the end of the
     * caption closes it.
     */
    public void setTags(TextView tv, String strCaption) {
        SpannableString ss = new SpannableString(strCaption);
        int hash = -1;
        for (int i = 0; i < strCaption.length(); i++) {
            if (strCaption.charAt(i) == '#' || strCaption.charAt(i) == '@') {
                hash = i;
            } else {
                if (strCaption.charAt(i) == ' ' || (i == strCaption.length() - 1 && hash != -1)) {
                    if (hash != -1) {
                        if (i == strCaption.length() - 1) {
                            i++;
                        }
                        String tag = strCaption.substring(hash, i);
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                Log.d("Hash", String.format("Clicked %s!", tag));
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(Color.parseColor("#196B98"));
                                ds.setUnderlineText(false);
                            }
                        };
                        ss.setSpan(clickableSpan, hash, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        hash = -1;
                    }
                }
            }
        }
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(ss);
    }

    /**
     * Works like MainAdapter.getTags: only '#' tags are collected, joined by ", ", with nothing
     * after a tag closed by the last character.
     */
    public String getTags(String strCaption) {
        StringBuilder s = new StringBuilder();
        int hash = -1;
        for (int i = 0; i < strCaption.length(); i++) {
            if (strCaption.charAt(i) == '#') {
                hash = i;
            } else {
                if (strCaption.charAt(i) == ' ' || (i == strCaption.length() - 1 && hash != -1)) {
                    if (hash != -1) {
                        boolean seperator;
                        if (i == strCaption.length() - 1) {
                            i++;
                            seperator = true;
                        } else
                            seperator = false;
                        String tag = strCaption.substring(hash, i);
                        s.append(tag).append(seperator ? "" : ", ");


                        hash = -1;
                    }
                }
            }
        }
        return s.toString();

    }

    public MainActivity getMainActivity() {
        // The cast fails unless the host activity is a MainActivity.
        return (MainActivity) getActivity();
    }
}
