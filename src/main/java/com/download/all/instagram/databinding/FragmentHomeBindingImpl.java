/*
 * Fills FragmentHomeBinding from an inflated fragment_home layout. The static table maps twelve
 * view ids to slots 1 to 12, mapBindings finds the views, and the private constructor casts each
 * slot to its field's type.
 */
package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;
import com.download.all.instagram.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edit_insta_url, 1);
        sViewsWithIds.put(R.id.btn_load_it, 2);
        sViewsWithIds.put(R.id.btn_open_insta, 3);
        // R.id.progressBar is the same id FragmentHistoryBindingImpl maps. Each table belongs to
        // its own layout, so the two do not collide.
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.card_view, 5);
        sViewsWithIds.put(R.id.icon_profile, 6);
        sViewsWithIds.put(R.id.text_user_name, 7);
        sViewsWithIds.put(R.id.image_to_download, 8);
        sViewsWithIds.put(R.id.video_to_download, 9);
        sViewsWithIds.put(R.id.image_action_play, 10);
        sViewsWithIds.put(R.id.text_caption, 11);
        sViewsWithIds.put(R.id.image_action_download, 12);
    }

    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 13 is the twelve ids plus slot 0, which this class never reads. The count must grow
        // whenever the table does.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot i goes to the i-th parameter; for example, slot 9 is cast to VideoView for
        // videoToDownload. A view of another type under that id throws ClassCastException here.
        super(bindingComponent, root,
                (EditText) bindings[1],
                (Button) bindings[2],
                (Button) bindings[3],
                (ProgressBar) bindings[4],
                (CardView) bindings[5],
                (ImageView) bindings[6],
                (TextView) bindings[7],
                (ImageView) bindings[8],
                (VideoView) bindings[9],
                (ImageView) bindings[10],
                (TextView) bindings[11],
                (ImageView) bindings[12]);
        setRootTag(root);
    }
}
