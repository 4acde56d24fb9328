package app.insets;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import f.i.j.j_2;
import f.i.j.p;
import f.i.j.w;

/**
 * Applies window insets to the ViewPager and its children, and returns
 * the smallest insets found among them.
 */
public class ViewPagerInsetsListener implements j_2 {
    public final ViewPager viewPager;
    public final Rect insets = new Rect();

    public ViewPagerInsetsListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public w a(View v, w insets) {
        w consumed = p.p(v, insets);
        if (consumed.g()) {
            // If we've consumed all of the insets, return early
            return consumed;
        }

        // Setup an initial rect which is the insets
        Rect rect = this.insets;
        rect.left = consumed.c();
        rect.top = consumed.e();
        rect.right = consumed.d();
        rect.bottom = consumed.b();

        // Now iterate through all children, dispatching the insets to each
        for (int i = 0, count = viewPager.getChildCount(); i < count; i++) {
            // Every child gets the same insets, not what an earlier child left.
            w childInsets = p.e(viewPager.getChildAt(i), consumed);
            // Now we update the rect to the smallest inset on each side
            rect.left = Math.min(childInsets.c(), rect.left);
            rect.top = Math.min(childInsets.e(), rect.top);
            rect.right = Math.min(childInsets.d(), rect.right);
            rect.bottom = Math.min(childInsets.b(), rect.bottom);
        }

        // Finally we return the smallest insets
        return consumed.h(rect.left, rect.top, rect.right, rect.bottom);
    }
}
