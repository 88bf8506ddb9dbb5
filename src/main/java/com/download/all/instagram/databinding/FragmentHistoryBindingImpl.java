/*
 * Fills FragmentHistoryBinding from an inflated fragment_history layout by mapping three ids to
 * slots and casting the views found.
 */
package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.download.all.instagram.R;
import im.ene.toro.widget.Container;

public class FragmentHistoryBindingImpl extends FragmentHistoryBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.player_container, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }

    public FragmentHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 4 leaves slot 0 unread and uses slots 1 to 3 for player_container, empty_view and
        // progressBar. The slot order must match the cast order in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (Container) bindings[1],
                (TextView) bindings[2],
                (ProgressBar) bindings[3]);
        setRootTag(root);
    }
}
