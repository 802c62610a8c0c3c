package app.adinfo;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;

/**
 * Moves the web view into the root group and animates it to the requested position and size. These
 * are given in dp, relative to where it first sat.
 */
public final class ResizeRunnable implements Runnable {
    public final int leftDp;
    public final int topDp;
    public final int widthDp;
    public final int heightDp;
    public final boolean ignoreBounds;
    public final AdViewHolderImpl host;


    public ResizeRunnable(
            AdViewHolderImpl host, int leftDp, int topDp, int widthDp, int heightDp,
            boolean ignoreBounds) {
        this.host = host;
        this.leftDp = leftDp;
        this.topDp = topDp;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.ignoreBounds = ignoreBounds;
    }

    @Override
    public final void run() {
        ViewGroup rootView = ViewUtils.findRootGroup(host.webView);
        // Without a root group the resize is reported as an error, yet the resize event still
        // fires.
        if (rootView == null) {
            host.reportError("resize", "rootview doesn't exist");
            host.fireEvent("resize");
            return;
        }
        host.prepareLayout();

        // Get host's absolute location.
        int[] locInWindow = new int[2];
        host.webView.getLocationInWindow(locInWindow);

        // Get rootView's absolute location.
        int[] rootLocInWindow = new int[2];
        rootView.getLocationInWindow(rootLocInWindow);

        // Only the first resize saves the default size, origin and parent. Later ones reuse them,
        // so offsets stay relative to the first position.
        if (host.parentContainer == null) {
            host.webView.getX();
            host.webView.getY();

            // Save current size and position.
            host.defaultWidth = host.webView.getWidth();
            host.defaultHeight = host.webView.getHeight();
            host.originX = locInWindow[0] - rootLocInWindow[0];
            host.originY = locInWindow[1] - rootLocInWindow[1];

            host.parentContainer = (ViewGroup) host.webView.getParent();
            host.originalLayoutParams = host.webView.getLayoutParams();

            // Detach host from parent and put it inside rootView
            host.parentContainer.removeView(host.webView);
        }
        // Calculate left and top corner according to requested left and top.
        int rootHeight = rootView.getHeight();
        int rootWidth = rootView.getWidth();

        // Converted to absolutle coordinates
        int left = host.originX + ViewUtils.dpToPx(leftDp);
        int top = host.originY + ViewUtils.dpToPx(topDp);

        // Clamp to root bounds unless told to ignore them.
        if (!ignoreBounds) {
            // Left and top may come no closer than 20 px to the root's right and bottom edges: a
            // root width of 1080 with left 1200 gives 1060. The zero check runs last, so it wins
            // on a root narrower than 20 px.
            if (left > rootWidth - 20) {
                left = rootWidth - 20;
            }
            if (left < 0) {
                left = 0;
            }
            if (top > rootHeight - 20) {
                top = rootHeight - 20;
            }
            if (top < 0) {
                top = 0;
            }
        }

        // Get host size.
        host.currentBounds = new AdViewHolderImpl.Bounds(
                // Calculate relative to root left corner used for animation.
                locInWindow[0] - rootLocInWindow[0],
                locInWindow[1] - rootLocInWindow[1],
                host.webView.getWidth(), host.webView.getHeight());

        // Calculate target size.
        int widthPx = ViewUtils.dpToPx(widthDp);
        int heightPx = ViewUtils.dpToPx(heightDp);

        // Clamp to root bounds unless told to ignore them.
        if (!ignoreBounds) {
            // If right corner out of rooView, squeeze it to width bounds
            if (left + widthPx >= rootWidth) {
                // Left 1000 with width 200 in a 1080 px root leaves a width of 80.
                widthPx = rootWidth - left;
            }
            if (widthPx < 0) {
                widthPx = 0;
            }
            // If bottom right corner out of rootView, squeeze it to height bounds
            if (top + heightPx >= rootHeight) {
                heightPx = rootHeight - top;
            }
            if (heightPx < 0) {
                heightPx = 0;
            }
        }

        // If host doesn't belong to rootView then add it to the rootView
        if (host.webView.getParent() != rootView) {
            // Added at its current size, with margins equal to its current offset in the root, so
            // the animation starts where the view was shown.
            int width = host.webView.getWidth();
            int height = host.webView.getHeight();

            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(width, height);

            // Set host relative to root left corner used for animation.
            params.leftMargin = host.currentBounds.left;
            params.topMargin = host.currentBounds.top;

            rootView.addView(host.webView, params);
        }
        // Save target size.
        host.targetBounds = new AdViewHolderImpl.Bounds(left, top, widthPx, heightPx);
        float animationWidth = ViewUtils.pxToDp(widthPx);
        float animationHeight = ViewUtils.pxToDp(heightPx);
        // When set, the animation also gets the view's on-screen position as its start.
        if (host.useScreenLocation) {
            int[] offset = new int[2];
            host.webView.getLocationOnScreen(offset);
            host.animateFrom(animationWidth, animationHeight, offset[0], offset[1]);
        }
        host.animator = ObjectAnimator.ofFloat(host, "animationProgress", 0.0f, 1.0f);
        host.animator.addUpdateListener(
                new ResizeAnimationListener(host, widthPx, heightPx, left, top));
        // The resize animation always lasts 500 ms.
        host.animator.setDuration(500);
        host.animator.start();
    }
}
