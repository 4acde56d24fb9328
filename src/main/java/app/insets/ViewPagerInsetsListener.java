package app.insets;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Applies window insets to the ViewPager and its children, and returns
 * the smallest insets found among them.
 */
public class ViewPagerInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewPager viewPager;
    public final Rect insets = new Rect();

    public ViewPagerInsetsListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        WindowInsetsCompat consumed = ViewCompat.onApplyWindowInsets(v, insets);
        if (consumed.isConsumed()) {
            // If we've consumed all of the insets, return early
            return consumed;
        }

        // Setup an initial rect which is the insets
        Rect rect = this.insets;
        rect.left = consumed.getSystemWindowInsetLeft();
        rect.top = consumed.getSystemWindowInsetTop();
        rect.right = consumed.getSystemWindowInsetRight();
        rect.bottom = consumed.getSystemWindowInsetBottom();

        // Now iterate through all children, dispatching the insets to each
        for (int i = 0, count = viewPager.getChildCount(); i < count; i++) {
            // Every child gets the same insets, not what an earlier child left.
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i), consumed);
            // Now we update the rect to the smallest inset on each side
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }

        // Finally we return the smallest insets
        return consumed.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }
}
