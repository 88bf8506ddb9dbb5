// Stand-in for the Toro video list library's ToroUtil.
package im.ene.toro;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

public final class ToroUtil {
    private ToroUtil() {
    }

    /**
     * The visible fraction (0..1) of the player's view on screen; a view clipped away by any
     * parent (such as an off-screen pager page) or not shown gives 0.
     */
    public static float visibleAreaOffset(ToroPlayer player, ViewParent container) {
        View view = player.getPlayerView();
        int area = view.getWidth() * view.getHeight();
        Rect visible = new Rect();
        if (area <= 0 || !view.isShown() || !view.getGlobalVisibleRect(visible)) return 0F;
        return visible.width() * visible.height() / (float) area;
    }
}
