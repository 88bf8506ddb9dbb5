/*
 * Fills ItemStatusNetworkBinding from an inflated item_status_network view, whether the view is
 * inflated on its own or reached as an included layout through DataBindingUtil.bind.
 */
package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.download.all.instagram.R;

public class ItemStatusNetworkBindingImpl extends ItemStatusNetworkBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // This layout uses R.id.progress_bar, unlike the R.id.progressBar of fragment_home and
        // fragment_history. The table must name the id the layout really uses.
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.error, 2);
        sViewsWithIds.put(R.id.text_result, 3);
        sViewsWithIds.put(R.id.retry, 4);
    }

    public ItemStatusNetworkBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 goes unread, and slots 1 to 4 hold the ids above, which the private
        // constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemStatusNetworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ProgressBar) bindings[1],
                (LinearLayout) bindings[2],
                (TextView) bindings[3],
                (Button) bindings[4]);
        setRootTag(root);
    }
}
