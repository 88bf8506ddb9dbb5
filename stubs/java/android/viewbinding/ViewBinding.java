// Stand-in for com.android.databinding:viewbinding, which no registry here serves.
package android.viewbinding;

import android.view.View;

/**
 * A binding of a layout; ViewDataBinding implements it.
 */
public interface ViewBinding {
    /**
     * The outermost view of the bound layout.
     */
    View getRoot();
}
