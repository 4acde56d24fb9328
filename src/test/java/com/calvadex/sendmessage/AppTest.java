/*
 * Exercises the whole app through HostActivity under Robolectric, clicking views and drawer items
 * as a user would. It checks the screen shown, the rows in the shared history database and the
 * intents the app starts. Helpers start the activity, find navigation's current fragment after
 * idling the main looper, and fill in and send the Messaging form. Each test starts from an empty
 * table, because startWithNoHistory clears it before the test runs.
 */
package com.calvadex.sendmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.history.actions.MessagingFragment;
import app.history.db.HistoryEntry;
import app.history.ui.HistoryAdapter;
import app.history.ui.HistoryPagerAdapter;

import com.calvadex.sendmessage.Fragments.HistoryFragment;
import com.calvadex.sendmessage.RoomDb.MyDatabase;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs, tried from HostActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startWithNoHistory() {
        // One database serves the whole test run, as it serves the app's whole process.
        MyDatabase.getInstance(app).clearAllTables();
    }

    /**
     * setup runs create, start and resume, so the activity and its home screen are live when it
     * returns.
     */
    private HostActivity start() {
        return Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    /**
     * Idling the main looper first lets pending navigation and fragment transactions finish, so
     * the primary navigation fragment is the screen a user would now see.
     */
    private static Fragment current(HostActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * A null message means send without one. The check box is clicked only when its state differs
     * from the wanted one, since each click flips it and shows or hides the message field. The
     * field is filled only when a message is given.
     */
    private static void send(HostActivity activity, String number, String message) {
        CheckBox box = activity.findViewById(R.id.checkbox_for_message_id);
        if (box.isChecked() != (message != null)) {
            box.performClick();
        }
        ((EditText) activity.findViewById(R.id.phone_number_id)).setText(number);
        if (message != null) {
            ((EditText) activity.findViewById(R.id.textView3)).setText(message);
        }
        activity.findViewById(R.id.btn_send_id).performClick();
    }

    /**
     * performIdentifierAction reports whether the item's click was handled, which
     * drawerButtonAndItems checks for an unknown id.
     */
    private static boolean drawerItem(HostActivity activity, int id) {
        NavigationView drawer = activity.findViewById(R.id.navigationview_id);
        return drawer.getMenu().performIdentifierAction(id, 0);
    }

    /**
     * Reads the rows straight from the database, in the order the table returns them.
     */
    private List<HistoryEntry> history() {
        return MyDatabase.getInstance(app).historyDao().getAll();
    }

    /**
     * Leaves two rows: one with the message hello, and one with an empty message, because the box
     * is unchecked for the second send.
     */
    private HostActivity startWithTwoSends() {
        HostActivity activity = start();
        send(activity, "5551234", "hello");
        send(activity, "5559876", null);
        return activity;
    }

    /**
     * Home is recognised by its pager: exactly one page, titled Messaging, holding a resumed
     * MessagingFragment.
     */
    private void assertOnHome(HostActivity activity) {
        HomeFragment home = (HomeFragment) current(activity);
        HistoryPagerAdapter pages = (HistoryPagerAdapter) home.viewPager.getAdapter();
        assertEquals(1, pages.getCount());
        assertEquals("Messaging", pages.getPageTitle(0));
        assertTrue(pages.getItem(0) instanceof MessagingFragment);
        assertTrue(pages.getItem(0).isResumed());
    }

    @Test
    public void startsOnHomeWithTheMessagingPage() {
        assertOnHome(start());
    }

    @Test
    public void sendSavesTheMessageAndOpensTheComposer() {
        HostActivity activity = start();
        View messageField = activity.findViewById(R.id.textView3);
        // The message field starts hidden because the box starts unchecked.
        assertEquals(View.GONE, messageField.getVisibility());

        // A number of only spaces is refused after trimming. The error is set, nothing is saved
        // and no activity starts, though the box was still checked, so the field now shows.
        send(activity, "  ", "ignored");
        assertEquals(View.VISIBLE, messageField.getVisibility());
        assertEquals(app.getString(R.string.enter_number), ((EditText) activity.findViewById(R.id.phone_number_id)).getError().toString());
        assertTrue(history().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The test expects the picker to give +1 under the test's default locale. substring(2)
        // strips that +1, and spaces are put around the digits to prove they are trimmed.
        String[][] sent = {{"+15551234", "hello"}, {"+15559876", ""}};
        for (int i = 0; i < 2; i++) {
            send(activity, " " + sent[i][0].substring(2) + " ", i == 0 ? "hello" : null);
            // The first send leaves the box checked, so the field stays visible. The second
            // unchecks it, hiding the field, and the message it stores and sends is empty.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, messageField.getVisibility());
            List<HistoryEntry> rows = history();
            assertEquals(i + 1, rows.size());
            assertEquals(sent[i][0], rows.get(i).phone);
            assertEquals(sent[i][1], rows.get(i).message);
            assertFalse(rows.get(i).date.isEmpty());
            // getNextStartedActivity removes what it returns, so each pass sees only its own
            // composer intent.
            Intent composer = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, composer.getAction());
            assertEquals(Uri.parse("smsto:" + sent[i][0]), composer.getData());
            assertEquals(sent[i][1], composer.getStringExtra("sms_body"));
        }
    }

    @Test
    public void historyListsWhatWasSent() {
        HostActivity activity = startWithTwoSends();
        drawerItem(activity, R.id.nav_history_id);
        assertTrue(current(activity) instanceof HistoryFragment);
        RecyclerView list = activity.findViewById(R.id.rv_history_id);
        // RecyclerView makes rows only during layout, so the list is measured and laid out at 480
        // by 800 by hand before its children are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        List<HistoryEntry> rows = history();
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows.get(i).phone, ((TextView) row.findViewById(R.id.tv_phone_id)).getText().toString());
            assertEquals(rows.get(i).date, ((TextView) row.findViewById(R.id.tv_date_id)).getText().toString());
        }
        TextView first = list.getChildAt(0).findViewById(R.id.tv_message_id);
        assertEquals("hello", first.getText().toString());
        assertEquals(View.VISIBLE, first.getVisibility());
        TextView second = list.getChildAt(1).findViewById(R.id.tv_message_id);
        assertEquals(View.GONE, second.getVisibility());
        // The row that hid an empty message, reused for one that has a message, shows it again.
        ((HistoryAdapter) list.getAdapter()).entries.set(1, rows.get(0));
        // bindViewHolder rebinds the holder already at position 1 without a new layout pass, so
        // the same TextView is checked again.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(1)), 1);
        assertEquals("hello", second.getText().toString());
        assertEquals(View.VISIBLE, second.getVisibility());
    }

    @Test
    public void clearEmptiesTheHistoryAndGoesHome() {
        HostActivity activity = startWithTwoSends();
        drawerItem(activity, R.id.nav_history_id);
        // The clear button is found in the current fragment's view; ShadowDialog.getLatestDialog
        // then gives the confirmation dialog that click opened.
        current(activity).requireView().findViewById(R.id.btn_clear_history_id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_confirm_clear_id).performClick();
        assertTrue(history().isEmpty());
        assertFalse(dialog.isShowing());
        // Confirming deletes every row, closes the dialog, shows a toast and leaves the app back
        // on home.
        assertEquals("History clear", ShadowToast.getTextOfLatestToast());
        assertOnHome(activity);
    }

    @Test
    public void drawerButtonAndItems() {
        HostActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout_id);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        activity.findViewById(R.id.ib_nav_drawer_manu_id).performClick();
        // Idling one second of looper time runs the drawer slide's scheduled steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // what a drawn frame does: the slide settles
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView navigation = activity.findViewById(R.id.navigationview_id);
        // An item added at run time with id 1 has no handler, so its click is reported unhandled.
        navigation.getMenu().add(0, 1, 0, "other");
        assertFalse(drawerItem(activity, 1));
        assertTrue(drawerItem(activity, R.id.nav_about_id));
        // The About item's intent opens the privacy policy link and must carry
        // FLAG_ACTIVITY_NEW_TASK.
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals(Uri.parse(app.getString(R.string.privacy_policy)), about.getData());
        assertTrue((about.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        drawerItem(activity, R.id.nav_share_id);
        // Share wraps a plain-text ACTION_SEND in a chooser titled Share; its text is the
        // share_app string with the package name appended.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(app.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app.getString(R.string.share_app) + "com.calvadex.sendmessage", share.getStringExtra(Intent.EXTRA_TEXT));

        drawerItem(activity, R.id.nav_rate_us_id);
        // Rate us tries the market URI first; with activity checks off, that start goes through.
        assertEquals(Uri.parse("market://details?id=com.calvadex.sendmessage"), shadowOf(app).getNextStartedActivity().getData());

        // With no store app the web page opens instead.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.calvadex.sendmessage"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        drawerItem(activity, R.id.nav_rate_us_id);
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }
}
