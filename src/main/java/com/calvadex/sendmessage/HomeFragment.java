/*
 * Builds the main screen. On the first view creation it inflates the layout, wires a menu button
 * to open the navigation drawer, fills a ViewPager with one messaging page linked to a tab bar,
 * and makes sure a Download folder exists under external storage. The inflated view is cached in
 * rootView, so later calls reuse the same views instead of building them again. Drawer menu
 * choices go through navigationItemListener, which opens the privacy policy link, shares the app
 * as plain text, opens the store listing, or navigates to the history screen through the
 * fragment's NavController. Once the view exists, the hosting window is set to fullscreen.
 */
package com.calvadex.sendmessage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import app.history.actions.MessagingFragment;
import app.history.ui.HistoryPagerAdapter;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import androidx.navigation.NavAction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class HomeFragment extends Fragment {

    /**
     * Sentinel for a missing destination id in the history branch of navigationItemListener, where
     * it is compared against the resolved destination id.
     */
    public static final int noId = 0;
    /**
     * The view fields are public and filled only inside the rootView == null branch of
     * onCreateView, so they stay null until the first call.
     */
    public ImageButton menuButton;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public View rootView;
    /**
     * The share and rate menu branches put a short label into this bundle, under the key app_share
     * or rate.
     */
    public Bundle myBundle;

    @SuppressLint({"ResourceType", "InflateParams", "UseCompatLoadingForDrawables"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are inflated and wired only while rootView is still null, so a later call on the
        // same instance returns the tree already built, with its listeners and adapter in place.
        if (rootView == null) {
            // attachToRoot is false because the fragment framework attaches the returned view to
            // the container itself.
            rootView = inflater.inflate(R.layout.activity_main, container, false);
            myBundle = new Bundle();

            menuButton = rootView.findViewById(R.id.ib_nav_drawer_manu_id);
            drawerLayout = rootView.findViewById(R.id.drawer_layout_id);
            navigationView = rootView.findViewById(R.id.navigationview_id);
            // navigationItemListener is assigned by its field initializer when the fragment is
            // constructed, so it is already set when this line runs.
            navigationView.setNavigationItemSelectedListener(this.navigationItemListener);
            viewPager = rootView.findViewById(R.id.viewPager);
            tabLayout = rootView.findViewById(R.id.tab_layout_id);
            // Each null branch here calls throwUninitializedPropertyAccessException, which throws,
            // so the throw null after it is never reached.
            if (menuButton != null) {
                menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Opens the drawer at the start edge
                        drawerLayout.openDrawer(Gravity.START, true);
                    }
                });
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("menuButton");
                throw null;
            }
        /* ================================TabLayout=======================================*/


            HistoryPagerAdapter historyPagerAdapter = new HistoryPagerAdapter(getChildFragmentManager());

            // fragments and titles are filled in step, so the page and its title share the
            // same index.
            MessagingFragment messagingFragment = new MessagingFragment();
            historyPagerAdapter.fragments.add(messagingFragment);
            historyPagerAdapter.titles.add("Messaging");

            // The adapter is set before setupWithViewPager so the tab layout can build one tab per
            // page title from it when the two are linked.
            if (viewPager != null) {
                viewPager.setAdapter(historyPagerAdapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            }
            if (viewPager != null) {
                // Keeps up to two pages on either side of the current one alive; with a single
                // page in the adapter, there is nothing beside it yet.
                viewPager.setOffscreenPageLimit(2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            }
            if (tabLayout != null) {
                if (viewPager != null) {
                    // Links tabs and pages both ways: selecting a tab changes the page, and
                    // swiping changes the selected tab.
                    tabLayout.setupWithViewPager(viewPager);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                throw null;
            }

            File path = Environment.getExternalStorageDirectory();
            // File(parent, child) joins the two paths, so the leading slash in the child still
            // names a Download folder inside the external storage root rather than a folder at the
            // filesystem root.
            File file = new File(path, "/Download");
            if (!file.exists()) {
                file.mkdirs(); //folder create si direction me nhi hai tho
            }
        }

        // This check runs on every call, including calls that reuse the cached rootView.
        if (navigationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigationView");
            throw null;
        }


        // First header view of the navigation drawer
        View header = navigationView.getHeaderView(0);

        ImageView imageView = header.findViewById(R.id.imageView);

        // Returns the same rootView object on every call for this fragment instance.
        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Only forwards to the superclass; the cached rootView and its view fields are kept after
        // the view is destroyed.
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // checkParameterIsNotNull throws if view is null, before any window change is made.
        Intrinsics.checkParameterIsNotNull(view, "view");
        Activity currentActivity = getActivity();
        if (currentActivity != null) {
            Window window = currentActivity.getWindow();
            if (window != null) {
                // The flag goes on the hosting activity's window, and nothing here clears it
                // again. When getActivity() or its window is null, the flag is simply not applied.
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        // Only checks that both arrays are non-null; the permission results are not acted on here.
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
    }


    /**
     * The listener returns true for the four handled menu ids, which marks the item as selected,
     * and false for any other id.
     */
    public final NavigationView.OnNavigationItemSelectedListener navigationItemListener = new NavigationView.OnNavigationItemSelectedListener() {
        @Override
        public final boolean onNavigationItemSelected(MenuItem it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            switch (it.getItemId()) {
                case R.id.nav_about_id: {
                    // requireContext throws if the fragment is not attached, unlike the getContext
                    // calls in the other branches, which tolerate null.
                    Context context = HomeFragment.this.requireContext();
                    Context applicationContext = context.getApplicationContext();
                    // The privacy_policy string is parsed as the URI to view, so it must hold a
                    // full link with its scheme for a viewer to handle it.
                    String policyUrl = HomeFragment.this.getResources().getString(R.string.privacy_policy);
                    Intrinsics.checkExpressionValueIsNotNull(policyUrl, "resources.getString(R.string.privacy_policy)");

                    Uri uri = Uri.parse(policyUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The activity is started from the application context, which is not an
                    // activity, so FLAG_ACTIVITY_NEW_TASK is needed for it to launch in a task of
                    // its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    applicationContext.startActivity(intent);
                    return true;
                }

                case R.id.nav_share_id: {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // getContext() is treated as possibly null. The subject, the text and the chooser each
                    // fetch it again and fall back to null or skip the step rather than fail.
                    Context subjectContext = HomeFragment.this.getContext();
                    Resources subjectResources;
                    String appName;
                    if (subjectContext != null && (subjectResources = subjectContext.getResources()) != null) {
                        appName = subjectResources.getString(R.string.app_name);
                    } else {
                        appName = null;
                    }
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, appName);

                    Context textContext = HomeFragment.this.getContext();
                    Resources textResources;
                    String shareText;
                    if (textContext != null && (textResources = textContext.getResources()) != null) {
                        shareText = textResources.getString(R.string.share_app);
                    } else {
                        shareText = null;
                    }
                    Context packageContext = HomeFragment.this.getContext();
                    // stringPlus joins the share text and the package name with no separator, and
                    // a null on either side is written as the text null; with no context, for
                    // example, the text ends in null rather than raising an exception.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, Intrinsics.stringPlus(shareText, packageContext != null ? packageContext.getPackageName() : null));

                    // With ACTION_SEND and type text/plain, the chooser lists apps that accept
                    // plain text; its title Share is a fixed string, not a resource.
                    sendIntent.setType("text/plain");
                    Context chooserContext = HomeFragment.this.getContext();
                    if (chooserContext != null) {
                        chooserContext.startActivity(Intent.createChooser(sendIntent, "Share"));
                    }
                    // The label is stored after the chooser has been started or skipped; myBundle
                    // is set by then, because the drawer is only reachable through the view
                    // created in onCreateView.
                    Bundle bundle = HomeFragment.this.myBundle;
                    if (bundle != null) {
                        bundle.putString("app_share", "shared by user");
                        return true;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bundle");
                        throw null;
                    }
                }
                case R.id.nav_rate_us_id: {
                    Context context = HomeFragment.this.getContext();
                    Uri uri = Uri.parse("market://details?id=" + (context != null ? context.getPackageName() : null));
                    Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(\"market://deta\u2026d=\"+context?.packageName)");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store activity out of the history stack once the user
                    // leaves it, and CLEAR_WHEN_TASK_RESET drops it when the task is reset.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Context storeContext = HomeFragment.this.getContext();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + (storeContext != null ? storeContext.getPackageName() : null))));
                        Bundle bundle = HomeFragment.this.myBundle;
                        if (bundle != null) {
                            bundle.putString("rate", "rating");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("bundle");
                            throw null;
                        }
                    }
                    return true;
                }
                case R.id.nav_history_id: {
                    // Follows the history action from the current navigation destination
                    NavController controller = NavHostFragment.findNavController(HomeFragment.this);
                    // args is always empty, so the destination receives only the action's default
                    // arguments.
                    Bundle args = new Bundle();
                    NavDestination currentNode;
                    // Resolution starts at the current destination, or at the graph itself when
                    // nothing has been navigated to yet.
                    if (controller.getCurrentDestination() == null) {
                        currentNode = controller.getGraph();
                    } else {
                        currentNode = controller.getCurrentDestination();
                    }
                    if (currentNode == null) {
                        throw new IllegalStateException("no current navigation node");
                    }
                    // When the action exists, its destination, options and default arguments are
                    // used. Otherwise the action id itself is tried as a destination id: for
                    // example, with no such action, findDestination looks up
                    // R.id.action_mainActivity_to_historyFragment3 as a destination and, finding
                    // none, the Navigation action/destination error is thrown.
                    NavAction navAction = currentNode.getAction(R.id.action_mainActivity_to_historyFragment3);
                    NavOptions navOptions;
                    int destId;
                    Bundle combinedArgs;
                    if (navAction != null) {
                        navOptions = navAction.getNavOptions();
                        destId = navAction.getDestinationId();
                        Bundle defaultArgs = navAction.getDefaultArguments();
                        if (defaultArgs != null) {
                            // Default arguments are copied into a fresh bundle, so merging args
                            // below leaves the action's own bundle unchanged.
                            combinedArgs = new Bundle();
                            combinedArgs.putAll(defaultArgs);
                        } else {
                            combinedArgs = null;
                        }
                    } else {
                        destId = R.id.action_mainActivity_to_historyFragment3;
                        navOptions = null;
                        combinedArgs = null;
                    }
                    if (combinedArgs == null) {
                        combinedArgs = new Bundle();
                    }
                    combinedArgs.putAll(args);
                    // destId 0 is allowed only as a pure pop. With a popUpTo other than -1 the
                    // back stack is popped, and no new destination is opened.
                    if (destId == noId && navOptions != null) {
                        int popUpTo = navOptions.getPopUpToId();
                        if (popUpTo != -1) {
                            controller.popBackStack(popUpTo, navOptions.isPopUpToInclusive());
                            return true;
                        }
                    }
                    if (destId == noId) {
                        throw new IllegalArgumentException("Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo");
                    }
                    NavDestination node = controller.findDestination(destId);
                    // A null node means the id cannot be reached from here; the two messages
                    // differ only in whether an action was found.
                    if (node == null) {
                        String destinationName = NavDestination.getDisplayName(controller.getContext(), destId);
                        if (navAction != null) {
                            throw new IllegalArgumentException("Navigation destination " + destinationName
                                    + " referenced from action "
                                    + NavDestination.getDisplayName(controller.getContext(), R.id.action_mainActivity_to_historyFragment3)
                                    + " cannot be found from the current destination " + currentNode);
                        }
                        throw new IllegalArgumentException("Navigation action/destination " + destinationName
                                + " cannot be found from the current destination " + currentNode);
                    }
                    // Navigates by the node's own id with the merged arguments and the action's
                    // options, or with null options when no action was found; no navigator extras
                    // are passed.
                    controller.navigate(node.getId(), combinedArgs, navOptions, null);
                    return true;
                }
                default:
                    return false;
            }
        }
    };

}
