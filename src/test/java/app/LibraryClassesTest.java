/*
 * Drives the library-style classes from a caller's side under Robolectric. ParcelStream is written
 * and then read back by key, and a ResultReceiver is passed through a Parcel.
 * ViewPagerInsetsListener hands insets to its pages, and StringHelper's small helpers are called
 * directly. Each test builds its inputs by hand and checks only returned values, so each one also
 * shows the calling order its class needs.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.insets.ViewPagerInsetsListener;
import app.parcel.ParcelBase;
import app.parcel.ParcelStream;
import app.result.ResultReceiver;
import app.util.StringHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library classes, used from a caller's side. */
@RunWith(RobolectricTestRunner.class)
public class LibraryClassesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void parcelStreamReadsRecordsBackByKey() {
        Parcel parcel = Parcel.obtain();
        ParcelStream out = new ParcelStream(parcel);
        // Each record is a header carrying its key followed by the value. The child for key 3 is
        // written and closed with its own backfillSize before the parent goes on to key 5.
        out.writeSizeHeader(1);
        out.writeInt(42);
        out.writeSizeHeader(2);
        out.writeString("two");
        out.writeSizeHeader(3);
        ParcelBase child = out.createChild();
        child.writeSizeHeader(1);
        child.writeBoolean(true);
        child.backfillSize();
        out.writeSizeHeader(5);
        out.writeByteArray(new byte[] {7, 8});
        // The outer backfillSize runs last, after every record including the nested one.
        out.backfillSize();

        // Rewinding to 0 lets a fresh ParcelStream read the same bytes from the start.
        parcel.setDataPosition(0);
        ParcelStream in = new ParcelStream(parcel);
        assertTrue(in.hasKey(1));
        assertEquals(42, in.readInt());
        // Key 2's string is never read, yet hasKey(3) still finds key 3, so a record that is not
        // read is skipped over.
        assertTrue(in.hasKey(3));
        ParcelBase readChild = in.createChild();
        assertTrue(readChild.hasKey(1));
        assertTrue(readChild.readBoolean());
        // Key 4 was never written, so hasKey(4) is false, and the reader can still find key 5
        // after that miss.
        assertFalse(in.hasKey(4));
        assertTrue(in.hasKey(5));
        assertArrayEquals(new byte[] {7, 8}, in.readByteArray());
        parcel.recycle();
    }

    @Test
    public void resultReceiverReadFromAParcelReachesTheOriginal() throws RemoteException {
        Bundle[] received = new Bundle[1];
        Parcel noBinder = Parcel.obtain();
        // The receiver under test is built from a Parcel that holds just a null binder.
        noBinder.writeStrongBinder(null);
        noBinder.setDataPosition(0);
        ResultReceiver receiver = new ResultReceiver(noBinder) {
            @Override
            public void onReceiveResult(int result, Bundle data) {
                data.putInt("code", result);
                received[0] = data;
            }
        };
        Parcel parcel = Parcel.obtain();
        // Writing puts this receiver's binder into the Parcel. Reading it back through CREATOR and
        // calling mReceiver.send must reach onReceiveResult of this same object, which the asserts
        // confirm through code 7 and the key put in data.
        receiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle data = new Bundle();
        data.putString("key", "value");
        ResultReceiver.CREATOR.createFromParcel(parcel).mReceiver.send(7, data);
        assertEquals(7, received[0].getInt("code"));
        assertEquals("value", received[0].getString("key"));
    }

    @Test
    public void insetsListenerGivesEachPageTheInsetsAndReturnsTheSmallest() {
        ViewPager pager = new ViewPager(context);
        // Each page shrinks the insets its own way: top less 1, right set to 5, and bottom set to
        // 30 or 10.
        for (int bottom : new int[] {30, 10}) {
            View page = new View(context);
            ViewCompat.setOnApplyWindowInsetsListener(page, (v, insets) -> insets.replaceSystemWindowInsets(
                    insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop() - 1, 5, bottom));
            pager.addView(page);
        }
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(20, 40, 20, 50)).build();
        // Given 20, 40, 20, 50, both pages return left 20, top 39 and right 5, with bottoms 30 and
        // 10. The listener returns the smallest of each side across its pages: 20, 39, 5, 10.
        WindowInsetsCompat smallest = new ViewPagerInsetsListener(pager).onApplyWindowInsets(pager, insets);
        assertEquals(Insets.of(20, 39, 5, 10), smallest.getSystemWindowInsets());
    }

    @Test
    public void stringHelpersGiveWhatTheirCommentsSay() {
        assertEquals(4f, StringHelper.lerp(10, 4, 0.5f, 1), 0f);
        assertEquals("a3b", StringHelper.concatWithInt("a", 3, "b"));
        assertEquals("xyz", StringHelper.appendTwo(new StringBuilder("x"), "y", "z"));
        HashSet<Object> set = new HashSet<>();
        // The duplicate "a" collapses in the set, leaving three elements.
        StringHelper.addAllToSet(set, "a", "b", "a", "c");
        assertEquals(3, set.size());
        // map and stored are shared by the next two calls. After them, key 3 in map holds stored,
        // addAndCreateList has put "s" into first, and the list it returns is empty.
        HashMap<Object, Object> map = new HashMap<>();
        ArrayList<Object> stored = new ArrayList<>();
        assertEquals(Arrays.asList("m"), StringHelper.putAndCreateList(2, map, stored, 4, "m"));
        ArrayList<Object> first = new ArrayList<>();
        assertTrue(StringHelper.addAndCreateList(first, "s", 3, map, stored, 1).isEmpty());
        assertEquals(Arrays.asList("s"), first);
        assertEquals(stored, map.get(3));
        // One null, in the third position, is enough to throw, though the other five arguments are
        // set.
        assertThrows(NullPointerException.class, () -> StringHelper.requireNonNulls("d", "d", null, "c1", "v", "v0"));

        RecyclerView view = new RecyclerView(context);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        view.setLayoutManager(layout);
        // The expected text is the prefix, a space and the view, then the labelled adapter (null
        // here), layout manager and context.
        assertEquals("> " + view + ", adapter:null, layout:" + layout + ", context:" + context,
                StringHelper.appendViewText(view, new StringBuilder(">")));
    }
}
