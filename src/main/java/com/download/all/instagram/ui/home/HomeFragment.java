/*
 * Shows one post in a card and lets the user load, preview, play and download its media. A post
 * URL comes from the clipboard on every resume or from the edit text. initContentCopy looks the
 * URL up in the saved history and replays a hit through loadHistoryItem; otherwise it starts a
 * ProfileLoaderTask. loadHistoryItem posts an EventInstaPictureLoad on EventBus, and
 * onEventMainThread fills the card and sets the shared fields mIsVideo, mUrlVideo, urlImage and
 * mUserName that the click handlers read. The fragment receives events only between onStart and
 * onStop, and video playback is stopped when the page is hidden, stopped or destroyed.
 */
package com.download.all.instagram.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.download.all.instagram.R;
import com.download.all.instagram.base.BaseFragment;
import com.download.all.instagram.config.AppConfig;
import com.download.all.instagram.databinding.FragmentHomeBinding;
import com.download.all.instagram.helper.ProfileLoaderTask;
import com.download.all.instagram.model.EventInstaPictureLoad;
import com.download.all.instagram.model.InstaData;
import com.download.all.instagram.model.InstaEdges;
import com.download.all.instagram.model.InstaMedia;
import com.download.all.instagram.model.InstaOwner;
import com.download.all.instagram.utils.AdsUtil;
import com.download.all.instagram.utils.EditTextUtils;
import com.download.all.instagram.utils.FIleUtils;
import com.download.all.instagram.utils.GlideUtil;
import com.download.all.instagram.utils.PermissionsUtils;
import com.download.all.instagram.utils.PrefsUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the views wired in initView, so every tap on them goes through
 * onClick.
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements View.OnClickListener {


    /**
     * True when the last loaded post is a video; decides whether onClickDownload and
     * saveInstaContent use mUrlVideo or urlImage.
     */
    private boolean mIsVideo;
    /**
     * Set by onEventMainThread for video posts only; used both as the playback URI and as the
     * download URL.
     */
    private String mUrlVideo;
    /**
     * Display URL of the last image post; its last path segment becomes the file name checked
     * before downloading.
     */
    private String urlImage;
    /**
     * Starts as null; initContentCopy treats a URL equal to it like no usable URL and falls back
     * to history.
     */
    private String currentUrlRemove = null;
    private String mIdInstaContent;
    /**
     * Owner's user name from the last successful event; onClickUserName appends it to the profile
     * URL.
     */
    private String mUserName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // onClick shows an interstitial before dispatching on the view id.
        binding.btnLoadIt.setOnClickListener(this);
        binding.btnOpenInsta.setOnClickListener(this);
        binding.iconProfile.setOnClickListener(this);
        binding.imageActionDownload.setOnClickListener(this);
        binding.imageActionPlay.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a post link copied elsewhere loads as soon as the user returns;
        // without usable clipboard text the newest history item is shown.
        EditTextUtils.hideKeyboard(getActivity());
        initContentCopy(pasteClipboard());
    }

    private void initContentCopy(String url) {
        // The prefix test is case-sensitive, while the history lookup below ignores case. Null,
        // text without the post prefix, or text equal to currentUrlRemove all take the else
        // branch.
        if (url != null && url.contains("https://www.instagram.com/p/") && !url.equals(currentUrlRemove)) {
            final List<InstaData> historyItems = PrefsUtils.getInstance().getHistoryItems();
            InstaData item = null;
            if (!historyItems.isEmpty()) {
                // The loop never breaks, so when several history entries match, the last matching
                // one in the list is used.
                for (InstaData i : historyItems) {
                    if (i.getUrl().toLowerCase().equals(url.toLowerCase())) {
                        item = i;
                    }
                }
            }

            // A history hit replays stored data and starts no ProfileLoaderTask.
            if (item != null) {
                loadHistoryItem(item);
                return;
            }

            // Hides the card and shows the spinner while the task runs.
            makeOnlyVisible(R.id.progressBar);
            loadImageData(url);
        } else {
            binding.progressBar.setVisibility(View.GONE);
            binding.cardView.setVisibility(View.GONE);
            // Shows the list's last entry; with an empty history the card and spinner both stay
            // hidden.
            List<InstaData> historyItems = PrefsUtils.getInstance().getHistoryItems();
            if (!historyItems.isEmpty()) {
                loadHistoryItem(historyItems.get(historyItems.size() - 1));
            }
        }
    }

    /**
     * Only the progressBar and card_view ids change anything; any other id is ignored. If cardView
     * is null no visibility changes at all.
     */
    public void makeOnlyVisible(@IdRes int viewId) {
        if (binding.cardView != null) {
            switch (viewId) {
                case R.id.progressBar:
                    binding.cardView.setVisibility(View.GONE);
                    binding.progressBar.setVisibility(View.VISIBLE);
                    break;
                case R.id.card_view:
                    binding.progressBar.setVisibility(View.GONE);
                    binding.cardView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void loadImageData(String link) {
        // A new task starts on each call; this class keeps no reference to it.
        new ProfileLoaderTask().execute(link);

    }

    /**
     * Rebuilds an event from stored data and posts a failure event when the media or its owner is
     * missing. Requires the entry data to hold at least one post page, since get(0) is called
     * directly.
     */
    private void loadHistoryItem(InstaData item) {
        // The spinner stays until onEventMainThread, which receives the posted event and hides it.
        makeOnlyVisible(R.id.progressBar);
        AppConfig.log("InstaData: " + item.toString());
        InstaMedia instaMedia = item.getEntryData().getPostPage().get(0).getGraphQl().getMedia();
        if (instaMedia != null) {
            AppConfig.log("InstaMedia: " + instaMedia.toString());
            final InstaOwner instaOwner = instaMedia.getOwner();
            if (instaOwner != null) {
                AppConfig.log("InstOwner: " + instaOwner.toString());
                String userName = instaOwner.getUserName();
                String userFullName = instaOwner.getFullName();
                String urlProfile = instaOwner.getProfilePicUrl();
                AppConfig.log("userName: " + userName + ", fullName: " + userFullName + ", urlProfile: " + urlProfile);
                // Caption stays null when any link of the edge chain is missing or the edge list
                // is empty; the catch swallows that.
                String caption = null;
                try {
                    InstaEdges instaEdges = instaMedia.getEdgeMediaCaption().getEdges().get(0);
                    caption = instaEdges.getNode().getCaption();
                } catch (Exception e) {

                }

                // Stores the item again each time it is displayed.
                PrefsUtils.getInstance().saveHistoryItem(item);
                EventBus.getDefault().post(new EventInstaPictureLoad(
                        userName,
                        userFullName,
                        item.getUrl() + "media/?size=l",
                        urlProfile,
                        instaMedia.getId(),
                        instaMedia.isVideo(),
                        instaMedia.getVideoUrl(),
                        instaMedia.getDisplayUrl(),
                        caption
                ));
            } else {
                EventBus.getDefault().post(new EventInstaPictureLoad(false));
            }
        } else {
            EventBus.getDefault().post(new EventInstaPictureLoad(false));
        }
    }

    @Override
    public void onClick(View v) {
        // The interstitial is requested before any click is handled, whichever view was tapped.
        AdsUtil.getIntance().displayInterstitial();

        switch (v.getId()) {
            case R.id.btn_load_it:
                onClickLoadIt();
                break;
            case R.id.btn_open_insta:
                onClickOpenInstagram();
                break;
            case R.id.icon_profile:
            case R.id.text_user_name:
                onClickUserName();
                break;
            case R.id.image_action_download:
                onClickDownload();
                break;
            case R.id.image_action_play:
                onClickPlayVideo();
                break;
        }
    }

    protected void onClickPlayVideo() {
        // Toggles: a playing video is stopped and the still image returns; otherwise mUrlVideo
        // plays in place of the image. mUrlVideo comes from a video event, and the play icon is
        // visible only for video posts.
        if (binding.videoToDownload.isPlaying()) {
            binding.videoToDownload.setVisibility(View.GONE);
            binding.videoToDownload.stopPlayback();
            binding.imageToDownload.setVisibility(View.VISIBLE);
        } else {
            binding.videoToDownload.setVideoURI(Uri.parse(mUrlVideo));
            binding.videoToDownload.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {

                    // Looping is set once prepared, so the clip repeats until toggled off or
                    // stopped by a lifecycle method.
                    mp.setLooping(true);
                }
            });
            binding.videoToDownload.start();
            binding.imageToDownload.setVisibility(View.GONE);
            binding.videoToDownload.setVisibility(View.VISIBLE);
        }
    }

    protected void onClickDownload() {
        // Continues only when checkAndRequest returns true; request code 1 identifies this
        // permission request.
        if (PermissionsUtils.checkAndRequest(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 1,
                getString(R.string.dialog_message_why_permission), null)) {
            String fileName;
            // The file name is the part after the last '/', e.g. a/b/c.mp4?x=1 gives c.mp4?x=1,
            // because only '/' is split on.
            if (mIsVideo) {
                final String[] split = mUrlVideo.split("/");
                fileName = split[split.length - 1];

            } else {
                final String[] split = urlImage.split("/");
                fileName = split[split.length - 1];

            }
            System.out.println("doInBackground" + fileName);
            // An existing file with that name blocks a second download and shows a toast instead.
            if (FIleUtils.getFile(fileName).exists()) {
                Toast.makeText(getActivity(), mIsVideo ? "The video already exists on your device." : "The picture already exists on your device.", Toast.LENGTH_SHORT).show();
            } else {
                saveInstaContent();
            }
        }
    }

    /**
     * Hands the transfer to the activity's bound download service, so downloadBinder must already
     * be connected when this runs.
     */
    private void saveInstaContent() {
        if (mIsVideo) {
            // A playing preview is stopped and replaced by the still image before the download
            // starts.
            if (binding.videoToDownload != null && binding.videoToDownload.isPlaying()) {
                binding.videoToDownload.stopPlayback();
                binding.videoToDownload.setVisibility(View.GONE);
                binding.imageToDownload.setVisibility(View.VISIBLE);
            }
            getMainActivity().downloadBinder.startDownload(getActivity(), mUrlVideo, 0);
        } else {
            getMainActivity().downloadBinder.startDownload(getActivity(), urlImage, 0);

            // Image downloads only: polls every 2000 ms for a cancel. It then sends an empty
            // message to the activity's handler. An exception, such as no activity once the
            // fragment is detached, is logged and ends the loop.
            new Thread() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            // downloadBinder is read from this background thread; the Handler,
                            // created with no looper argument, delivers the message on the thread
                            // that created it.
                            if (getMainActivity().downloadBinder.getDownloadManager().isDownloadCanceled()) {
                                Message message = new Message();
                                getMainActivity().updateButtonStateHandler.sendMessage(message);
                                break;
                            }
                            Thread.sleep(2000);
                        } catch (Exception e) {
                            Log.e("TAG_DOWNLOAD_MANAGER", e.getMessage(), e);
                            break;
                        }
                    }
                }
            }.start();
        }
    }

    private void onClickUserName() {
        // Tries the app package first with the _u/ profile URL; when no activity handles that, the
        // plain web profile URL is opened with any handler.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + mUserName));
        intent.setPackage("com.instagram.android");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + mUserName)));
        }
    }

    private void onClickLoadIt() {
        String link = binding.editInstaUrl.getText().toString();
        // Empty input and input without the post prefix each get their own toast; valid links take
        // the same path as clipboard links, including the currentUrlRemove check.
        if (TextUtils.isEmpty(link)) {
            Toast.makeText(getActivity(), R.string.snackbar_input_empty, Toast.LENGTH_SHORT).show();
        } else {
            if (link.contains("https://www.instagram.com/p/")) {
                EditTextUtils.hideKeyboard(getActivity());
                initContentCopy(link);
            } else {
                Toast.makeText(getActivity(), R.string.snackbar_no_insta_url, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void onClickOpenInstagram() {
        // Launches the installed app when a launch intent exists, otherwise opens its market:
        // store page; if neither can be handled a toast is shown.
        PackageManager manager = getActivity().getPackageManager();
        String packageName = "com.instagram.android";
        Intent i = manager.getLaunchIntentForPackage(packageName);
        if (i == null) {
            i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=" + packageName));
        }
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), R.string.snackbar_no_instagram, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the first item of a plain-text primary clip as a string, or null when there is no
     * clip or the clip is not plain text.
     */
    private String pasteClipboard() {
        String conversionResult = null;
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (!clipboard.hasPrimaryClip()) {
        } else if (!(clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
            //since the clipboard has data but it is not plain text

        } else {
            //since the clipboard contains plain text.
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);

            // Gets the clipboard as text.
            conversionResult = item.getText().toString();
        }

        return conversionResult;
    }

    /**
     * EventBus calls this on the main thread whatever thread posted the event, so views are
     * touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventInstaPictureLoad event) {
        binding.progressBar.setVisibility(View.GONE);
        if (event != null && event.isLoadWell()) {
            mUserName = event.getUserName();
            mIdInstaContent = event.getIdContent();
            binding.textUserName.setText(event.getUserFullName());
            // The caption view is shown only for a non-empty caption, while setTags runs for any
            // non-null caption.
            binding.textCaption.setVisibility(!TextUtils.isEmpty(event.getCaption()) ? View.VISIBLE : View.GONE);
            if (event.getCaption() != null) {
                setTags(binding.textCaption, event.getCaption());
            }
            // Resets to image mode so a previous video preview does not stay on screen.
            binding.videoToDownload.setVisibility(View.GONE);
            binding.imageToDownload.setVisibility(View.VISIBLE);
            // Only the URL for the current media type is updated; the other keeps its old value,
            // so mIsVideo decides which one is valid.
            if (event.isVideo()) {
                mIsVideo = true;
                mUrlVideo = event.getUrlVideo();
                binding.imageActionPlay.setVisibility(View.VISIBLE);
            } else {
                mIsVideo = false;
                urlImage = event.getDisplayUrl();
                binding.imageActionPlay.setVisibility(View.GONE);
            }

            // The card is also shown right after this call, so it appears even when the image load
            // fails; onError changes nothing.
            GlideUtil.loadImage(getActivity(), event.getDisplayUrl(), binding.imageToDownload, new GlideUtil.OnCallbackGlide() {
                @Override
                public void onSuccess() {
                    makeOnlyVisible(R.id.card_view);
                }

                @Override
                public void onError() {
                }
            });
            GlideUtil.loadImage(getActivity(), event.getUrlIconProfil(), binding.iconProfile);
            // Clears the input after a successful load.
            binding.editInstaUrl.setText("");
            makeOnlyVisible(R.id.card_view);

        } else {
            binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), R.string.snackbar_load_photo_failed, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Pairs with unregister in onStop; events posted while the fragment is stopped are not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        if (binding.videoToDownload.isPlaying()) {
            binding.videoToDownload.setVisibility(View.GONE);
            binding.videoToDownload.stopPlayback();
            binding.imageToDownload.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops the preview when the pager page is no longer visible; binding is null-checked
        // because this can be called before the view exists.
        if (!getUserVisibleHint()) {
            if (binding != null) {
                if (binding.videoToDownload != null && binding.videoToDownload.isPlaying()) {
                    binding.videoToDownload.setVisibility(View.GONE);
                    binding.videoToDownload.stopPlayback();
                    binding.imageToDownload.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops any playing preview before the fragment is destroyed.
        if (binding.videoToDownload.isPlaying()) {
            binding.videoToDownload.setVisibility(View.GONE);
            binding.videoToDownload.stopPlayback();
            binding.imageToDownload.setVisibility(View.VISIBLE);
        }
        super.onDestroy();
    }
}
