package app.util;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.xmlpull.v1.XmlPullParser;

/**
 * Shared helpers for building strings and filling collections.
 */
public class StringHelper {
    public static float lerp(float a, float b, float f, float f2) {
        // Computes (a - b) * f + f2. With a = 10, b = 4, f = 0.5 and f2 = 1 the result is 4. The
        // argument order is not start, end, fraction.
        return ((a - b) * f) + f2;
    }

    public static String appendViewText(RecyclerView view, StringBuilder builder) {
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        // Returns the builder's whole contents, including anything appended before this call.
        return builder.toString();
    }

    /**
     * Puts the list into the map, then creates a new list holding the string
     */
    public static ArrayList putAndCreateList(int key, HashMap map, ArrayList list, int initialCapacity, String message) {
        // The int is boxed as the key, and any entry already under it is replaced.
        map.put(key, list);
        // The new list holds only the message. The capacity only presizes it.
        ArrayList created = new ArrayList<>(initialCapacity);
        created.add(message);
        return created;
    }

    /**
     * Adds string to list, then puts the second list on the map, then
     * creates a new list
     */
    public static ArrayList addAndCreateList(ArrayList list,
                                             String value,
                                             int key,
                                             HashMap map,
                                             ArrayList storedList,
                                             int initCapacity)
    {
        // The string goes into list, but storedList is what gets stored in the map. The returned list
        // is empty.
        list.add(value);
        // Add list to map
        map.put(key, storedList);
        // Create new list
        return new ArrayList<>(initCapacity);
    }

    public static void requireNonNulls(Object first, String firstMessage,
                                       Object second, String secondMessage, Object third, String thirdMessage) {
        Intrinsics.checkNotNull(first, firstMessage);
        Intrinsics.checkNotNull(second, secondMessage);
        Intrinsics.checkNotNull(third, thirdMessage);
    }

    /**
     * Appends the fragment to the builder and logs the result under the tag
     */
    public static void logFragment(StringBuilder builder, Fragment fragment, String tag) {
        builder.append(fragment);
        Log.d(tag, builder.toString());
    }

    /**
     * Add four strings to a set
     */
    public static void addAllToSet(HashSet set, String first,
                                   String second, String third, String fourth) {
        // A HashSet drops duplicates, so the set may grow by fewer than four.
        set.add(first);
        set.add(second);
        set.add(third);
        set.add(fourth);
    }

    /**
     * Concatenate string with an int
     */
    public static String concatWithInt(String prefix, int value, String suffix) {
        // The int is appended as decimal text: "a", 3, "b" gives "a3b". Null strings appear as
        // "null".
        return prefix + value + suffix;
    }

    /**
     * Concatenate string with fragment
     */
    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        // The fragment is added through its toString form.
        return prefix + fragment + suffix;
    }

    /**
     * Concat 2 strings
     */
    public static String concat2(String first, String second) {
        return first + second;
    }

    /**
     * Concat 3 strings
     */
    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends two strings to the builder and returns its contents
     */
    public static String appendTwo(StringBuilder sb, String firstString, String secondString) {
        sb.append(firstString);
        sb.append(secondString);
        // Returns everything in sb, not just the two new parts. ParcelStream passes an empty
        // builder to build its indent.
        return sb.toString();
    }

    /**
     * For when there is a mention of position description from XML file
     */
    public static String appendPositionDescription(XmlPullParser xmlPullParser, StringBuilder sb, String message) {
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(message);
        return sb.toString();
    }

    /**
     * For when there's a single string append
     */
    public static StringBuilder newBuilder(String string) {
        // Appending null adds the text "null".
        return new StringBuilder().append(string);
    }

    /**
     * For when there are 3 strings appended, and needs to be set
     * in a string builder
     */
    public static StringBuilder newBuilderWith3(String firstString, String secondString, String thirdString) {
        return new StringBuilder().append(firstString).append(secondString).append(thirdString);
    }
}
