/*
 * Shows a centered dialog that either lists nearby Cast devices to pick from or, when a Cast
 * session is already running, shows a status text with a disconnect action. onViewCreated picks
 * between these two modes by asking the shared CastContext's SessionManager for a current session.
 * In list mode, devices are read from the MediaRouter's routes and shown through
 * CastDeviceAdapter. A tap selects the matching route, tells the host through
 * DeviceSelectionListener and dismisses. Views are looked up through a per-instance id-to-view
 * cache, which onDestroyView empties.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CastDeviceDialog extends CenterDialogFragment {

    /**
     * Shown as the info text only in the connected-session branch of onViewCreated, so it takes
     * effect only if assigned before that method runs.
     */
    public String statusText;

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ((BaseImageView) findViewCached(R.id.imageViewClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
            }
        });
        // getContext() is null only while the fragment is detached; throwNpe turns that into an
        // immediate NullPointerException here instead of a failure inside CastContext.
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        SessionManager sessionManager = CastContext.getSharedInstance(context).getSessionManager();
        Intrinsics.checkExpressionValueIsNotNull(sessionManager, "CastContext.getSharedIns…context!!).sessionManager");
        // No current session means nothing is connected yet, so the dialog offers devices and
        // returns early. Otherwise it falls through to the disconnect layout below.
        if (sessionManager.getCurrentCastSession() == null) {
            BaseTextView textViewInfo = (BaseTextView) findViewCached(R.id.textViewInfo);
            Intrinsics.checkExpressionValueIsNotNull(textViewInfo, "textViewInfo");
            textViewInfo.setText(ResourceHelper.INSTANCE.getString2(2131820877));
            BaseTextView textViewDisconnect = (BaseTextView) findViewCached(R.id.textViewDisconnect);
            Intrinsics.checkExpressionValueIsNotNull(textViewDisconnect, "textViewDisconnect");
            // In picking mode the disconnect action is hidden and the list is shown; the connected
            // branch does the reverse, so only one of the two is visible at a time.
            ViewKt.setVisible(textViewDisconnect, false);
            RecyclerView recyclerViewDevices = (RecyclerView) findViewCached(R.id.recyclerViewDevices);
            Intrinsics.checkExpressionValueIsNotNull(recyclerViewDevices, "recyclerViewDevices");
            ViewKt.setVisible(recyclerViewDevices, true);
            Context context2 = getContext();
            if (context2 == null) {
                Intrinsics.throwNpe();
            }
            MediaRouter mediaRouter = MediaRouter.getInstance(context2);
            Intrinsics.checkExpressionValueIsNotNull(mediaRouter, "MediaRouter\n            …  .getInstance(context!!)");
            List<MediaRouter.RouteInfo> routes = mediaRouter.getRoutes();
            Intrinsics.checkExpressionValueIsNotNull(routes, "MediaRouter\n            …)\n                .routes");
            // Keeps only routes whose extras carry a CastDevice, because getFromBundle yields null
            // for the others. Routes [built-in speaker, living-room TV] give a one-item list
            // holding the TV's device.
            Collection arrayList = new ArrayList();
            for (MediaRouter.RouteInfo route : routes) {
                Intrinsics.checkExpressionValueIsNotNull(route, "it");
                CastDevice fromBundle = CastDevice.getFromBundle(route.getExtras());
                if (fromBundle != null) {
                    arrayList.add(fromBundle);
                }
            }
            final List list2 = (List) arrayList;
            // The adapter stores this same list reference, so a clicked position indexes list2
            // exactly as the rows were rendered.
            CastDeviceAdapter castDeviceAdapter = new CastDeviceAdapter(list2);
            castDeviceAdapter.onItemClickListener = new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer position) {
                    // The position comes from a rendered row, so it lies within 0 to list2.size()
                    // - 1.
                    CastDevice selectedDevice = (CastDevice) list2.get(position.intValue());
                    Context routerContext = getContext();
                    if (routerContext == null) {
                        Intrinsics.throwNpe();
                    }
                    MediaRouter router = MediaRouter.getInstance(routerContext);
                    Intrinsics.checkExpressionValueIsNotNull(router, "MediaRouter\n            \u2026  .getInstance(context!!)");
                    // Routes are read again at click time rather than kept from setup, so the
                    // chosen device is matched against the router's current routes.
                    List<MediaRouter.RouteInfo> currentRoutes = router.getRoutes();
                    Intrinsics.checkExpressionValueIsNotNull(currentRoutes, "MediaRouter\n            \u2026                  .routes");
                    // Find the route that belongs to the chosen cast device
                    MediaRouter.RouteInfo selectedRoute = null;
                    for (MediaRouter.RouteInfo route : currentRoutes) {
                        Intrinsics.checkExpressionValueIsNotNull(route, "route");
                        CastDevice routeDevice = CastDevice.getFromBundle(route.getExtras());
                        String routeDeviceId = routeDevice != null ? routeDevice.getDeviceId() : null;
                        // Equality is null-safe and compares device ids, and the first route with
                        // the same id as the tapped device is taken. Tapping row 1 of [A, B] picks
                        // the route whose CastDevice id equals B's.
                        if (Intrinsics.areEqual(routeDeviceId, selectedDevice.getDeviceId())) {
                            selectedRoute = route;
                            break;
                        }
                    }
                    // If the device has left the router since the list was built, no route matches
                    // and nothing is selected, but the host is still notified and the dialog still
                    // closes.
                    if (selectedRoute != null) {
                        selectedRoute.select();
                    }
                    // The result of findHost is cast directly, so the host must be null or
                    // implement DeviceSelectionListener.
                    DeviceSelectionListener listener = (DeviceSelectionListener) findHost();
                    if (listener != null) {
                        listener.onDeviceSelected();
                    }
                    dismiss();
                    return Unit.INSTANCE;
                }
            };
            RecyclerView recyclerViewDevices2 = (RecyclerView) findViewCached(R.id.recyclerViewDevices);
            Intrinsics.checkExpressionValueIsNotNull(recyclerViewDevices2, "recyclerViewDevices");
            recyclerViewDevices2.setAdapter(castDeviceAdapter);
            RecyclerView recyclerViewDevices3 = (RecyclerView) findViewCached(R.id.recyclerViewDevices);
            Intrinsics.checkExpressionValueIsNotNull(recyclerViewDevices3, "recyclerViewDevices");
            // The vertical list setup runs after the adapter is attached to the same RecyclerView.
            ViewUtils.setupVerticalList(recyclerViewDevices3);
            // Returning here skips the connected-session setup below.
            return;
        }
        BaseTextView textViewInfo2 = (BaseTextView) findViewCached(R.id.textViewInfo);
        Intrinsics.checkExpressionValueIsNotNull(textViewInfo2, "textViewInfo");
        textViewInfo2.setText(statusText);
        BaseTextView textViewDisconnect2 = (BaseTextView) findViewCached(R.id.textViewDisconnect);
        Intrinsics.checkExpressionValueIsNotNull(textViewDisconnect2, "textViewDisconnect");
        ViewKt.setVisible(textViewDisconnect2, true);
        RecyclerView recyclerViewDevices4 = (RecyclerView) findViewCached(R.id.recyclerViewDevices);
        Intrinsics.checkExpressionValueIsNotNull(recyclerViewDevices4, "recyclerViewDevices");
        ViewKt.setVisible(recyclerViewDevices4, false);
        ((BaseTextView) findViewCached(R.id.textViewDisconnect)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Context currentContext = getContext();
                if (currentContext == null) {
                    Intrinsics.throwNpe();
                }
                CastContext castContext = CastContext.getSharedInstance(currentContext);
                Intrinsics.checkExpressionValueIsNotNull(castContext, "CastContext.getSharedInstance(context!!)");
                // Passing true ends the session and also stops casting on the receiver, rather
                // than only detaching this sender.
                castContext.getSessionManager().endCurrentSession(true);
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        // Layout resource inflated for this dialog.
        return 2131558474;
    }

    /**
     * Views cached by resource id. The map is created on first lookup and emptied in
     * onDestroyView.
     */
    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A miss triggers a fresh findViewById; so does a cached null from an id absent in the
        // layout. Before the view exists, getView() is null and the method returns null without
        // caching anything.
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view hierarchy is torn down stops a later onViewCreated from getting
        // views of the old, detached hierarchy.
        clearViewCache();
    }

    /**
     * Adapter that renders one row per CastDevice showing its friendly name. Row taps reach the
     * dialog through onItemClickListener, which the dialog sets after construction.
     */
    public static final class CastDeviceAdapter extends BaseRecyclerAdapter {

        @Override
        public final void bindItem(ClickableViewHolder clickableViewHolder, int i) {
            bindDevice((DeviceViewHolder) clickableViewHolder, i);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindDevice((DeviceViewHolder) viewHolder, i);
        }

        private final List<CastDevice> castDeviceList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int i) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            return new DeviceViewHolder(parent);
        }

        @Override
        public int getItemCount() {
            return this.castDeviceList.size();
        }

        /**
         * Runs the base bindItem first, then writes the friendly name of the device at position i
         * into the row.
         */
        private void bindDevice(@NotNull DeviceViewHolder deviceViewHolder, int i) {
            Intrinsics.checkParameterIsNotNull(deviceViewHolder, "holder");
            super.bindItem(deviceViewHolder, i);
            CastDevice castDevice = this.castDeviceList.get(i);
            Intrinsics.checkParameterIsNotNull(castDevice, "castDevice");
            BaseTextView textViewDeviceName = (BaseTextView) deviceViewHolder.findCachedView(R.id.textViewDeviceName);
            Intrinsics.checkExpressionValueIsNotNull(textViewDeviceName, "textViewDeviceName");
            textViewDeviceName.setText(castDevice.getFriendlyName());
        }

        @SuppressWarnings("unchecked")
        public CastDeviceAdapter(@NotNull List<? extends CastDevice> list) {
            Intrinsics.checkParameterIsNotNull(list, "castDeviceList");
            // Keeps the caller's list itself rather than a copy; the dialog relies on this to
            // index the same list when a row is clicked.
            this.castDeviceList = (List<CastDevice>) list;
        }

        /**
         * Row holder built on the row layout passed to BaseViewHolder. It keeps its own per-row
         * id-to-view cache.
         */
        public static final class DeviceViewHolder extends BaseViewHolder {
            private HashMap viewCache;

            @Override
            public View findCachedView(int i) {
                if (this.viewCache == null) {
                    this.viewCache = new HashMap();
                }
                View view = (View) this.viewCache.get(Integer.valueOf(i));
                if (view == null) {
                    // Lookups are made inside the row's container view; a null container returns
                    // null and caches nothing.
                    View rootView = getContainerView();
                    if (rootView == null) {
                        return null;
                    }
                    view = rootView.findViewById(i);
                    this.viewCache.put(Integer.valueOf(i), view);
                }
                return view;
            }

            public DeviceViewHolder(@NotNull ViewGroup parent) {
                super(parent, 2131558539);
            }
        }
    }

    /**
     * Called on the dialog's host after a device has been picked and its route selected, just
     * before the dialog dismisses.
     */
    public interface DeviceSelectionListener {
        void onDeviceSelected();
    }
}
