/*
 * Shows saved download-history posts in a list where each row is either a still image or a video
 * player driven by Toro and ExoPlayer, with caption, owner and action buttons. onBindViewHolder
 * reads the media from the first post page of each InstaData and wires the row's buttons to the
 * download, repost, popup-menu, delete and open-profile handlers. Download, repost and share each
 * take a local file name from the last path segment of the media URL and look it up through
 * FIleUtils, so a post must be downloaded before it can be reposted or shared. Delete posts the
 * InstaData on EventBus for the history fragment to remove and reload. Clearing each media's
 * isplay flag and rebinding, as stopVideo does, pauses bound video rows.
 */
package com.download.all.instagram.ui.history;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.download.all.instagram.R;
import com.download.all.instagram.adapter.MainAdapter;
import com.download.all.instagram.model.InstaData;
import com.download.all.instagram.model.InstaEdgeNode;
import com.download.all.instagram.model.InstaMedia;
import com.download.all.instagram.model.InstaOwner;
import com.download.all.instagram.ui.home.MainActivity;
import com.download.all.instagram.utils.AdsUtil;
import com.download.all.instagram.utils.CustomTypeFaceSpan;
import com.download.all.instagram.utils.EmptyUtils;
import com.download.all.instagram.utils.FIleUtils;
import com.download.all.instagram.utils.PermissionsUtils;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import im.ene.toro.ToroPlayer;
import im.ene.toro.ToroUtil;
import im.ene.toro.exoplayer.SimpleExoPlayerViewHelper;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Items come from MainAdapter's list. The constructor context must be a MainActivity for downloads
 * to work, because downLoadMedia casts it.
 */
public class HistoryAdapter extends MainAdapter<InstaData> {
    public HistoryAdapter(Context ctx) {
        super(ctx);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(getInflater().inflate(R.layout.history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final InstaData instaData = getItem(position);
        if (instaData == null)
            return;
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        // Only the first post page of each entry is shown.
        InstaMedia instaMedia = instaData.getEntryData().getPostPage().get(0).getGraphQl().getMedia();
        if (instaMedia != null) {
            // Each bind starts from the image layout with the play icon hidden, because recycled
            // rows may carry the state of an earlier item.
            viewHolder.mImageView.setVisibility(View.VISIBLE);
            viewHolder.mVideoView.setVisibility(View.GONE);
            viewHolder.mPlayView.setVisibility(View.GONE);

            if (instaMedia.isVideo() && instaMedia.getVideoUrl() != null) {
                // This only stores the URI; the player itself is built later, when Toro calls
                // initialize on this holder.
                viewHolder.bind(Uri.parse(instaMedia.getVideoUrl()));
                viewHolder.mImageView.setVisibility(View.GONE);
                viewHolder.mVideoView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mImageView.setVisibility(View.VISIBLE);
                viewHolder.mVideoView.setVisibility(View.GONE);
            }

            InstaOwner instaOwner = instaMedia.getOwner();
            // The display URL is loaded into the image view even for videos, where that view stays
            // hidden.
            displayPicture(instaMedia.getDisplayUrl(), viewHolder.mImageView);
            if (instaOwner != null) {
                viewHolder.mUsernameView.setText(instaOwner.getUserName());
                displayPicture(instaOwner.getProfilePicUrl(), viewHolder.mIconView);
            }
            // A missing link anywhere in the caption chain, such as an empty edge list, lands in
            // the catch and hides the caption.
            try {
                InstaEdgeNode instaNode = instaMedia.getEdgeMediaCaption().getEdges().get(0).getNode();
                if (instaNode != null) {
                    if (!TextUtils.isEmpty(instaNode.getCaption())) {
                        setTags(viewHolder.mCaptionView, instaNode.getCaption());
                        viewHolder.mCaptionView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mCaptionView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                viewHolder.mCaptionView.setVisibility(View.GONE);
            }

            // After stopVideo has cleared isplay, rebinding a video row pauses its player; if the
            // holder has no helper, nothing happens.
            if (!instaMedia.isplay) {
                if (instaMedia.isVideo()) {
                    viewHolder.pause();
                }
            }

            // With the helper cleared, isPlaying reports false and initialize builds a fresh
            // helper if this row later shows a video.
            if (!instaMedia.isVideo()) {
                viewHolder.mVideoView.setVisibility(View.GONE);
                viewHolder.helper = null;
            }
        }

        viewHolder.mMoreView.setOnClickListener(v -> showPopupMenu(v, instaData));
        // The item is removed from storage in HistoryFragment.onEventMainThread, which receives
        // this event, deletes the item from preferences and reloads the list.
        viewHolder.mDeleteView.setOnClickListener(v -> {
            notifyItemRemoved(position);
            EventBus.getDefault().postSticky(instaData);
        });
        viewHolder.mRepostView.setOnClickListener(v -> {
            // An interstitial ad is requested before each repost and each download.
            AdsUtil.getIntance().displayInterstitial();
            repostMedia(instaData);
        });
        viewHolder.mDownloadView.setOnClickListener(v -> {
            AdsUtil.getIntance().displayInterstitial();
            downLoadMedia(instaData);
        });


        viewHolder.mIconView.setOnClickListener(v -> {
            if (instaMedia != null && instaMedia.getOwner() != null)
                onClickUserName(instaMedia.getOwner().getUserName());
        });

        viewHolder.mUsernameView.setOnClickListener(v -> {
            if (instaMedia != null && instaMedia.getOwner() != null)
                onClickUserName(instaMedia.getOwner().getUserName());
        });
    }

    /**
     * Tries the app first by limiting the VIEW intent to its package. If no activity handles that,
     * the same profile opens through a plain VIEW intent on the web profile path without the _u
     * segment.
     */
    private void onClickUserName(String username) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://instagram.com/_u/" + username));
        intent.setPackage("com.instagram.android");
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/" + username)));
        }
    }


    /**
     * Clears isplay on every item so the next bind pauses video rows; each item must have a first
     * post page with media.
     */
    public void setIsplay() {
        for (InstaData instaData : items) {
            instaData.getEntryData().getPostPage().get(0).getGraphQl().getMedia().isplay = false;
        }
    }

    private void downLoadMedia(InstaData instaData) {
        // downloadBinder on this MainActivity starts the actual transfer.
        MainActivity activity = (MainActivity) mContext;
        // If the permission isn't granted yet, PermissionsUtils is asked for it with request code
        // 1 and this click ends, so the user must tap download again.
        boolean isPermissionGranted = PermissionsUtils.checkAndRequest(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                1, mContext.getString(R.string.dialog_message_why_permission), null);
        if (!isPermissionGranted) {
            return;
        }
        InstaMedia instaMedia = instaData.getEntryData().getPostPage().get(0).getGraphQl().getMedia();
        if (instaMedia == null) return;
        String fileUrl;
        String fileName;
        if (instaMedia.isVideo() && instaMedia.getVideoUrl() != null) {
            fileUrl = instaMedia.getVideoUrl();
            // The file name is the last '/'-separated segment; for example, a URL ending in
            // /media/abc_n.jpg gives abc_n.jpg, and any query string stays part of the name.
            String[] strings = fileUrl.split("/");
            fileName = strings[strings.length - 1];
        } else {
            fileUrl = instaMedia.getDisplayUrl();
            String[] strings = fileUrl.split("/");
            fileName = strings[strings.length - 1];
        }
        System.out.println("doInBackground" + fileName);

        // An existing file with this name counts as already downloaded, so no second download
        // starts and a toast is shown instead.
        File file = FIleUtils.getFile(fileName);
        if (!file.exists()) {
            activity.downloadBinder.startDownload(activity, fileUrl, 0);
        } else {
            String message = instaMedia.isVideo() ? "The video already exists on your device." : "The picture already exists on your device.";
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
        System.out.println("doInBackground" + file.exists());
    }

    /**
     * Reposting needs the file already on disk; otherwise it only shows a toast asking the user to
     * download first, worded for video or picture.
     */
    private void repostMedia(InstaData instaData) {
        if (instaData == null) return;
        InstaMedia instaMedia = instaData.getEntryData().getPostPage().get(0).getGraphQl().getMedia();
        if (instaMedia == null) return;
        String msgShare = "Please you download the picture on device.";
        String fileName;

        if (instaMedia.isVideo() && instaMedia.getVideoUrl() != null) {
            String fileUrl = instaMedia.getVideoUrl();
            String[] strings = fileUrl.split("/");
            fileName = strings[strings.length - 1];
            msgShare = "Please you download the video on device.";
        } else {
            String fileUrl = instaMedia.getDisplayUrl();
            String[] strings = fileUrl.split("/");
            fileName = strings[strings.length - 1];
        }

        System.out.println("doInBackground" + fileName);
        File file = FIleUtils.getFile(fileName);
        if (file.exists()) {
            repost(instaMedia, Uri.fromFile(file));
        } else {
            Toast.makeText(mContext, msgShare, Toast.LENGTH_SHORT).show();
        }
        System.out.println("doInBackground" + file.exists());
    }

    @SuppressLint("WrongConstant")
    private void repost(InstaMedia instaMedia, Uri uri) {
        // The app counts as installed when the package manager returns a launch intent for its
        // package; otherwise its store listing opens instead.
        boolean installed = mContext.getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null;
        if (installed) {
            Intent shareImg = new Intent();
            // The send intent carries the local file URI with a video or image MIME type that
            // matches the media.
            String type = instaMedia.isVideo() ? "video/*" : "image/*";
            shareImg.setAction(Intent.ACTION_SEND);
            shareImg.setPackage("com.instagram.android");
            shareImg.putExtra(Intent.EXTRA_STREAM, uri);
            shareImg.setType(type);
            mContext.startActivity(Intent.createChooser(shareImg, ""));
        } else {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets this start even when the context isn't an Activity.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.setData(Uri.parse("market://details?id=com.instagram.android"));
            mContext.startActivity(marketIntent);
        }
    }

    /**
     * Runs when the history page is hidden: clearing isplay and rebinding every row pauses any
     * video that is playing.
     */
    public void stopVideo() {
        setIsplay();
        notifyDataSetChanged();
    }

    private void showPopupMenu(@NonNull View view, @NonNull InstaData instaData) {
        // A missing caption edge counts as no caption; any other exception is only logged, and the
        // menu is then not shown at all.
        try {
            PopupMenu popup = new PopupMenu(mContext, view);
            popup.getMenuInflater().inflate(R.menu.history, popup.getMenu());
            InstaMedia instaMedia = instaData.getEntryData().getPostPage().get(0).getGraphQl().getMedia();
            // With null media the popup is built but never shown.
            if (instaMedia != null) {
                final String captionText = getCaption(instaMedia);
                // Copy-all is shown only for a non-empty caption, and copy-tags only when that
                // caption contains '#'. For example, "sunset #beach" shows both, while "sunset"
                // shows only copy-all.
                boolean enableCopy = captionText != null && !captionText.isEmpty();
                boolean enableCopyTags = enableCopy && captionText.contains("#");
                popup.getMenu().findItem(R.id.action_copy_all).setVisible(enableCopy);
                popup.getMenu().findItem(R.id.action_copy_tags).setVisible(enableCopyTags);

                // Copy-url and share stay available even without a caption. The listener closes
                // over captionText, so the copy actions use the caption read when the menu was
                // built.
                popup.setOnMenuItemClickListener(item -> {
                    AdsUtil.getIntance().displayInterstitial();
                    switch (item.getItemId()) {
                        case R.id.action_copy_all:
                            copyToClipboard(captionText);
                            return true;
                        case R.id.action_copy_tags:
                            copyToClipboard(getTags(captionText));
                            return true;
                        case R.id.action_copy_url:
                            copyToClipboard(instaData.getUrl());
                            return true;
                        case R.id.action_share:
                            share(instaData, instaMedia);
                            return true;
                        default:
                            break;
                    }
                    return false;
                });

                final Menu menu = popup.getMenu();
                // Every item title gets the custom font before the menu is shown.
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem menuItem = menu.getItem(i);
                    applyFontToMenuItem(menuItem);
                }
                popup.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyFontToMenuItem(MenuItem mi) {

        // The font asset is loaded again for each menu item.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/literata-regular.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        // The span covers the whole title in black; INCLUSIVE_INCLUSIVE makes it extend to text
        // inserted at either end.
        mNewTitle.setSpan(new CustomTypeFaceSpan("", typeface, Color.BLACK), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);

    }
    /**
     * Uses the same file-name rule as download; the share only goes ahead when that file exists
     * locally, otherwise a toast asks for a download.
     */
    private void share(InstaData instaData, InstaMedia instaMedia) {
        String msgShare = "Please you download the picture on device.";
        String fileUrl;
        String fileName;

        if (instaMedia.isVideo() && instaMedia.getVideoUrl() != null) {
            fileUrl = instaMedia.getVideoUrl();
            String[] strings = fileUrl.split("/");
            fileName = strings[strings.length - 1];
            msgShare = "Please you download the video on device.";
        } else {
            fileUrl = instaMedia.getDisplayUrl();
            String[] strings = fileUrl.split("/");
            fileName = strings[strings.length - 1];
        }

        File file = FIleUtils.getFile(fileName);
        if (file.exists()) {
            share(instaData, instaMedia, Uri.fromFile(file));
        } else {
            Toast.makeText(mContext, msgShare, Toast.LENGTH_SHORT).show();
        }
    }

    private void share(InstaData instaData, InstaMedia instaMedia, Uri uri) {


        String caption = getCaption(instaMedia);
        // The shared text is the caption, a blank line, then the post URL; with no caption it is
        // the URL alone.
        String strShare = caption == null ? "" : caption + "\n\n";
        strShare += instaData.getUrl();
        String type = instaMedia.isVideo() ? "video/*" : "image/*";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        // The subject is "Shared via: " followed by this app's package name.
        intent.putExtra(Intent.EXTRA_SUBJECT, "Shared via: " + mContext.getPackageName());
        intent.putExtra(Intent.EXTRA_TEXT, strShare);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        mContext.startActivity(Intent.createChooser(intent, "Shared via:"));
    }

    /**
     * The text of the first caption edge, or null when the post has no caption edges.
     */
    private String getCaption(InstaMedia instaMedia) {
        try {
            // Any exception along this chain, such as a missing edge container or a null node,
            // also yields null.
            return instaMedia.getEdgeMediaCaption().getEdges().get(0).getNode().getCaption();
        } catch (Exception e) {
            return null;
        }
    }

    private void saveInstaContent(InstaData instaData, InstaMedia instaMedia, boolean enableReverseGrid,
                                  boolean enableLoadingPlaceholder) {
    }

    private void deleteItem(int position, @NonNull final InstaData instaData) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    /**
     * Implements ToroPlayer so the Container can choose which video row plays. A player exists
     * only while helper is set, and mediaUri is what initialize plays.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder implements ToroPlayer {
        private ImageView mImageView;
        private SimpleExoPlayerView mVideoView;
        private ImageView mDownloadView;
        private TextView mCaptionView;
        private TextView mUsernameView;
        private ImageView mIconView;
        private ImageView mPlayView;
        private ImageView mMoreView;
        private TextView mDeleteView;
        private TextView mRepostView;
        private View viewVideo;
        SimpleExoPlayerViewHelper helper;
        Uri mediaUri;
        private boolean isDownloading = false;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image_preview);
            mVideoView = itemView.findViewById(R.id.video_preview);
            mDownloadView = itemView.findViewById(R.id.action_download);
            mCaptionView = itemView.findViewById(R.id.text_caption);
            mUsernameView = itemView.findViewById(R.id.text_user_name);
            mIconView = itemView.findViewById(R.id.icon_profile);
            mPlayView = itemView.findViewById(R.id.image_action_play);
            mMoreView = itemView.findViewById(R.id.action_more);
            mDeleteView = itemView.findViewById(R.id.action_delete);

            mRepostView = itemView.findViewById(R.id.action_repost);
            viewVideo = itemView.findViewById(R.id.viewVideo);
        }

        @NonNull
        @Override
        public View getPlayerView() {
            return mVideoView;
        }

        @NonNull
        @Override
        public PlaybackInfo getCurrentPlaybackInfo() {
            // Without a helper, a new default PlaybackInfo is reported.
            return helper != null ? helper.getLatestPlaybackInfo() : new PlaybackInfo();
        }

        @Override
        public void initialize(@NonNull Container container, @Nullable PlaybackInfo playbackInfo) {
            // Rows with no bound video URI never create a player.
            if (EmptyUtils.isEmpty(mediaUri)) return;
            // An existing helper is reused; a new one is built only when none exists, for example
            // after release.
            if (helper == null) {
                helper = new SimpleExoPlayerViewHelper(container, this, mediaUri);
            }
            helper.initialize(playbackInfo);
        }

        @Override
        public void play() {
            if (helper != null) helper.play();
        }

        @Override
        public void pause() {
            if (helper != null) {
                helper.pause();

            }
        }

        @Override
        public boolean isPlaying() {
            return helper != null && helper.isPlaying();
        }

        @Override
        public void release() {
            if (helper != null) {
                // Setting helper to null after release makes the next initialize build a new
                // helper.
                helper.release();
                helper = null;
            }
        }

        @Override
        public boolean wantsToPlay() {
            // A row is a candidate for playback only when at least 85% of it is visible within its
            // parent.
            return ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 0.85F;
        }

        @Override
        public int getPlayerOrder() {
            // Toro orders candidate players by their adapter position.
            return getAdapterPosition();
        }

        void bind(Uri media) {
            mediaUri = media;
        }
    }
}
