/*
 * Hosts the home and history pages in a tabbed pager under a custom toolbar, and owns the download
 * service connection that HomeFragment uses through the public downloadBinder and
 * updateButtonStateHandler fields. initView starts and binds DownloadService, sets up ads,
 * restyles the tab fonts and fetches remote app info that may prompt an update. initData starts
 * DataCopyService and asks for storage permissions on Android 6.0 and later. onDestroy stops and
 * unbinds the download service, and back must be pressed twice within 1500 ms to exit.
 */
package com.download.all.instagram.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.download.all.instagram.R;
import com.download.all.instagram.adapter.MainFragmentAdapter;
import com.download.all.instagram.base.BaseActivity;
import com.download.all.instagram.databinding.ActivityMainBinding;
import com.download.all.instagram.download.DownloadBinder;
import com.download.all.instagram.download.DownloadService;
import com.download.all.instagram.model.AppInfoResponse;
import com.download.all.instagram.network.BaseObserver;
import com.download.all.instagram.network.DisposableManager;
import com.download.all.instagram.network.NfcFootballApi;
import com.download.all.instagram.service.DataCopyService;
import com.download.all.instagram.ui.history.HistoryFragment;
import com.download.all.instagram.ui.info.InfoAppActivity;
import com.download.all.instagram.utils.AdsUtil;
import com.download.all.instagram.utils.DialogUtils;
import com.download.all.instagram.utils.ShareUtil;
import com.download.all.instagram.utils.SharedReferenceUtils;
import com.download.all.instagram.widget.ToolBarApp;

import io.reactivex.disposables.Disposable;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Set by the first back press and cleared 1500 ms later; a press while it is set finishes the
     * activity.
     */
    private boolean doubleBackToExitPressedOnce;
    /**
     * Null until onServiceConnected runs after bindService, so callers must not use it before the
     * connection is made.
     */
    public DownloadBinder downloadBinder = null;
    /**
     * Created once in initControls; HomeFragment's polling thread sends it a message when an image
     * download is canceled.
     */
    public Handler updateButtonStateHandler = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        binding.toolBar.setIconToolBarLeft(getResources().getDrawable(R.mipmap.ic_launcher));
        binding.toolBar.setIconToolBarRight(getResources().getDrawable(R.drawable.ic_get_app_black_24dp));
        binding.toolBar.setOnClickItemIconToolBar(new ToolBarApp.OnClickItemToolBar() {
            @Override
            public void onItemRight() {
                openActivity(InfoAppActivity.class);
            }

            @Override
            public void onItemLeft() {
                // A non-cancelable info dialog: the neutral button calls ShareUtil.rateAppContext
                // with this package name, and the positive button only dismisses.
                AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
                        .setIcon(ContextCompat.getDrawable(MainActivity.this, R.mipmap.ic_launcher))
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(getResources().getString(R.string.info_message))
                        .setCancelable(false)
                        .setNeutralButton(getString(R.string.dialog_button_rate_app), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ShareUtil.rateAppContext(MainActivity.this, getPackageName());
                            }
                        })
                        .setPositiveButton(getResources().getString(R.string.msg_cancel), null)

                        .create();
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                    }
                });

                dialog.show();
            }
        });
        binding.toolBar.setTitleApp(R.string.app_name_toolbar);
        MainFragmentAdapter adapter = new MainFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment("Home", new HomeFragment());
        adapter.addFragment("History", new HistoryFragment());

        // A limit of 2 keeps both pages alive off screen, so switching tabs does not destroy the
        // home page.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Binding completes asynchronously, so downloadBinder is still null right after this call.
        startAndBindDownloadService();

        initControls();
        AdsUtil.getIntance().initAdBanner(this, null, R.id.banner);
        AdsUtil.getIntance().initInterstitialAd(this);
        // Must run after setupWithViewPager, because it walks the tab views that call creates.
        setCustomFont();

        // On success the response is cached under the class name and an update dialog appears when
        // versionCode exceeds 3; a failure only prints a line.
        NfcFootballApi.getInfoApp("https://app-config.example/insta/appinfo.json", new BaseObserver<AppInfoResponse>() {
            @Override
            protected void onResponse(final AppInfoResponse response) {

                if (response != null) {
                    SharedReferenceUtils.put(MainActivity.this, AppInfoResponse.class.getName(), response);
                    if (response.versionCode > 3) {
                        DialogUtils.showDialogConfirm(MainActivity.this, response.title, response.message, response.msgUpdate, response.msgCancel, new DialogUtils.OnClickListenerDialog() {
                            @Override
                            public void onClickPositiveButton() {
                                ShareUtil.updateApp(MainActivity.this);
                            }

                            @Override
                            public void onClickNegativeButton() {
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure() {
                System.out.println("getInfoApp");
            }

            @Override
            protected void addDisposableManager(Disposable disposable) {

                // Registers the subscription with DisposableManager under the key getInfoApp.
                DisposableManager.add("getInfoApp", disposable);
            }
        });
    }


    public void setCustomFont() {
        // Assumes the TabLayout's first child holds one ViewGroup per tab; each TextView inside
        // gets the asset font, with a new Typeface created for every text view.
        ViewGroup vg = (ViewGroup) binding.tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/literata-regular.ttf"));
                }
            }
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only when DownloadService returns a DownloadBinder from onBind in
            // this process.
            downloadBinder = (DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private void startAndBindDownloadService() {
        Intent intent = new Intent(this, DownloadService.class);
        // A started service keeps running after unbinding until stopService is called in
        // onDestroy.
        startService(intent);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @SuppressLint("HandlerLeak")
    private void initControls() {
        // The null guard keeps a single handler per activity instance if this runs again.
        if (updateButtonStateHandler == null) {
            updateButtonStateHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                }
            };
        }
    }

    @Override
    public void finishAfterTransition() {
        // finishAfterTransition exists only from API 21; older versions fall back to finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.finishAfterTransition();
        } else {
            super.finish();
        }
    }


    @Override
    public void initData() {
        startService(new Intent(this, DataCopyService.class));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Read and write are requested together, with request code 3, whenever read access is
            // not yet granted.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,}, 3);
            }
        }


    }

    @Override
    protected void onDestroy() {
        // The service was both started and bound, so it is stopped and unbound here.
        stopService(new Intent(this, DownloadService.class));
        unbindService(serviceConnection);
        super.onDestroy();
        AdsUtil.getIntance().displayInterstitial(true);
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            AdsUtil.getIntance().displayInterstitial();
            finish();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Press again to exit the app!", Toast.LENGTH_SHORT).show();

        // Clears the flag after 1500 ms: a second press at 1.2 s exits, while one at 2 s only
        // shows the toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 1500);
    }
}
