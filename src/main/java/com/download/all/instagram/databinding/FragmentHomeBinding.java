/*
 * Holds every view with an id in fragment_home: an EditText and two buttons, a ProgressBar, a
 * CardView, and the views for one post, namely profile icon, user name, image, VideoView, play and
 * download icons, and caption.
 */
package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Views of layout/fragment_home.xml that have ids; the layout declares no variables.
 */
public abstract class FragmentHomeBinding extends LayoutBinding {
    /**
     * The fields are public and final, so callers read views straight from the binding, for
     * example binding.editInstaUrl.getText(), with no findViewById.
     */
    public final EditText editInstaUrl;
    public final Button btnLoadIt;
    public final Button btnOpenInsta;
    public final ProgressBar progressBar;
    public final CardView cardView;
    public final ImageView iconProfile;
    public final TextView textUserName;
    public final ImageView imageToDownload;
    public final VideoView videoToDownload;
    public final ImageView imageActionPlay;
    public final TextView textCaption;
    public final ImageView imageActionDownload;

    /**
     * The twelve parameters follow the field order, which is also the slot order 1 to 12 used by
     * FragmentHomeBindingImpl. Adding a view means changing both classes.
     */
    protected FragmentHomeBinding(DataBindingComponent bindingComponent, View root, EditText editInstaUrl, Button btnLoadIt, Button btnOpenInsta, ProgressBar progressBar, CardView cardView, ImageView iconProfile, TextView textUserName, ImageView imageToDownload, VideoView videoToDownload, ImageView imageActionPlay, TextView textCaption, ImageView imageActionDownload) {
        super(bindingComponent, root);
        this.editInstaUrl = editInstaUrl;
        this.btnLoadIt = btnLoadIt;
        this.btnOpenInsta = btnOpenInsta;
        this.progressBar = progressBar;
        this.cardView = cardView;
        this.iconProfile = iconProfile;
        this.textUserName = textUserName;
        this.imageToDownload = imageToDownload;
        this.videoToDownload = videoToDownload;
        this.imageActionPlay = imageActionPlay;
        this.textCaption = textCaption;
        this.imageActionDownload = imageActionDownload;
    }
}
