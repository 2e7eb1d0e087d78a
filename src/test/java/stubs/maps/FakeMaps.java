// Stands in for the Google Maps and fused location services, which need Play services that
// Robolectric lacks: Robolectric shadows of MapView, MapsInitializer and
// FusedLocationProviderClient. The map is the served GoogleMap class over a delegate that keeps
// what is drawn (markers with their tags, polygons, circles), the camera, the shown area and the
// my-location layer; showOn hands one to a map screen, whose SupportMapFragment never calls back
// here. The location client answers the LocationManager's last known GPS position (set it with
// ShadowLocationManager).
package stubs.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.zzar;
import com.google.android.gms.maps.internal.zzn;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BaseMapActivity;

/**
 * Each map handed out, through showOn or through ShadowMapView.getMapAsync, is added to the static
 * maps list, so a test can read back what a screen drew through lastMap. Nothing here clears the
 * list, so maps from earlier tests stay in it.
 */
public final class FakeMaps {
    /** The shadows to name in @Config(shadows = ...). */
    public static final Class<?>[] SHADOWS = {ShadowMapView.class, ShadowMapsInitializer.class,
            ShadowFusedLocationProviderClient.class};

    /** The maps handed out, the latest last. */
    public static final List<FakeMap> maps = new CopyOnWriteArrayList<>();

    private FakeMaps() {
    }

    public static FakeMap lastMap() {
        // Null before any map has been handed out; otherwise the most recently added one.
        return maps.isEmpty() ? null : maps.get(maps.size() - 1);
    }

    /** Hands [screen] a ready map showing [visible]. */
    public static FakeMap showOn(BaseMapActivity<?, ?, ?, ?> screen, LatLngBounds visible) {
        // Installs the camera-update and bitmap-descriptor factories first, because
        // CameraUpdateFactory and BitmapDescriptorFactory calls fail until they are initialized.
        ShadowMapsInitializer.initialize(screen);
        FakeMap map = new FakeMap();
        map.visible = visible;
        maps.add(map);
        // onMapReady is called directly on the caller's thread, not posted, so it has run by the
        // time showOn returns.
        screen.onMapReady(map.map);
        return map;
    }

    /** A marker put on a map: where, for what (its tag), and whether it is still there. */
    public static final class FakeMarker {
        public final LatLng position;
        /**
         * Set by the delegate's zze call, which unwraps its argument, and returned wrapped again
         * by zzk, so tests see the tag object itself.
         */
        public Object tag;
        /**
         * Set by remove or by the map's clear. The marker stays in FakeMap.markers either way.
         */
        public boolean removed;
        /**
         * addMarker returns this proxy to GoogleMap, and tap passes it to the click listener.
         */
        final zzt delegate;

        FakeMarker(MarkerOptions options) {
            position = options.getPosition();
            // Only the cases listed are answered. Every other call returns null, which proxy turns
            // into false, zero or an empty proxy, according to the return type.
            delegate = proxy(zzt.class, (p, m, a) -> {
                switch (m.getName()) {
                    case "remove": removed = true; return null;
                    case "getPosition": return position;
                    case "zze": tag = ObjectWrapper.unwrap((IObjectWrapper) a[0]); return null;
                    case "zzk": return ObjectWrapper.wrap(tag);
                    // With no arguments it returns the proxy's identity hash; with one it compares
                    // identity with it, so two delegates match only when they are the same object.
                    case "zzj": return a == null ? System.identityHashCode(p) : (Object) (p == a[0]);
                    default: return null;
                }
            });
        }
    }

    /** What a map shows. */
    public static final class FakeMap {
        /**
         * Each call on this GoogleMap reaches the switch below through a proxy delegate; no real
         * map runs behind it.
         */
        public final GoogleMap map;
        public boolean myLocationEnabled;
        /**
         * Null until the first camera move, and until then getCameraPosition reports (0, 0).
         */
        public LatLng cameraTarget;
        /** The area shown; none (null) until a test sets it. */
        public LatLngBounds visible;
        /**
         * Every marker ever added, removed ones included; shownMarkers filters out the removed
         * ones.
         */
        public final List<FakeMarker> markers = new CopyOnWriteArrayList<>();
        /**
         * The options exactly as passed. The add calls return null here, which proxy replaces
         * according to the method's return type.
         */
        public final List<PolygonOptions> polygons = new CopyOnWriteArrayList<>();
        public final List<CircleOptions> circles = new CopyOnWriteArrayList<>();
        /**
         * Only the latest listener of each kind is kept; idle and tap call it.
         */
        private zzar markerClickListener;
        private zzn cameraIdleListener;

        FakeMap() {
            map = new GoogleMap(proxy(IGoogleMapDelegate.class, (p, m, a) -> {
                switch (m.getName()) {
                    case "setMyLocationEnabled": myLocationEnabled = (Boolean) a[0]; return null;
                    case "isMyLocationEnabled": return myLocationEnabled;
                    // All four camera calls take the wrapped update first. The factory that
                    // ShadowMapsInitializer installs wraps its raw argument, so unwrapping returns
                    // the LatLng, bounds or CameraPosition that moveTo reads; a zoom given to
                    // newLatLngZoom is dropped.
                    case "moveCamera":
                    case "animateCamera":
                    case "animateCameraWithCallback":
                    case "animateCameraWithDurationAndCallback":
                        moveTo(ObjectWrapper.unwrap((IObjectWrapper) a[0]));
                        return null;
                    case "getCameraPosition":
                        // Zoom is always reported as 10, and tilt and bearing as 0, whatever
                        // update was made.
                        return new CameraPosition(cameraTarget == null ? new LatLng(0, 0) : cameraTarget, 10, 0, 0);
                    case "addMarker":
                        FakeMarker marker = new FakeMarker((MarkerOptions) a[0]);
                        markers.add(marker);
                        // The marker's own delegate is returned, so later remove and tag calls on
                        // the screen's Marker reach this FakeMarker.
                        return marker.delegate;
                    case "addPolygon": polygons.add((PolygonOptions) a[0]); return null;
                    case "addCircle": circles.add((CircleOptions) a[0]); return null;
                    case "setOnMarkerClickListener": markerClickListener = (zzar) a[0]; return null;
                    case "setOnCameraIdleListener": cameraIdleListener = (zzn) a[0]; return null;
                    case "getProjection":
                        // Only getVisibleRegion is answered, and only once visible is set. Its
                        // corners come from the bounds in VisibleRegion's order: near-left,
                        // near-right, far-left, far-right. For SW (1, 2) and NE (3, 4), near-right
                        // is (1, 4) and far-left is (3, 2).
                        return proxy(IProjectionDelegate.class, (q, n, b) -> visible == null || !n.getName().equals("getVisibleRegion") ? null
                                : new VisibleRegion(visible.southwest, new LatLng(visible.southwest.latitude, visible.northeast.longitude),
                                        new LatLng(visible.northeast.latitude, visible.southwest.longitude), visible.northeast, visible));
                    case "clear":
                        // clear only marks the markers removed; the polygons and circles stay in
                        // their lists.
                        for (FakeMarker shown : markers) shown.removed = true;
                        return null;
                    default: return null;
                }
            }));
        }

        private void moveTo(Object update) {
            // Bounds move the camera to their center: SW (0, 0) and NE (2, 2) give a target of (1,
            // 1). Any other kind of update leaves the camera where it was.
            if (update instanceof LatLng) cameraTarget = (LatLng) update;
            else if (update instanceof LatLngBounds) cameraTarget = ((LatLngBounds) update).getCenter();
            else if (update instanceof CameraPosition) cameraTarget = ((CameraPosition) update).target;
        }

        /** The markers still on the map. */
        public List<FakeMarker> shownMarkers() {
            // A new list is built on each call, so changing it does not change the map's markers.
            List<FakeMarker> shown = new ArrayList<>();
            for (FakeMarker marker : markers) {
                if (!marker.removed) shown.add(marker);
            }
            return shown;
        }

        /** The camera stops moving, as it does once the map is shown and after each move. */
        public void idle() {
            try {
                // Throws NullPointerException unless the screen has already called
                // setOnCameraIdleListener.
                cameraIdleListener.onCameraIdle();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Taps [marker] as the user would. */
        public void tap(FakeMarker marker) throws Exception {
            // When no click listener was set, the tap does nothing.
            if (markerClickListener != null) markerClickListener.zza(marker.delegate);
        }
    }

    /**
     * MapView's lifecycle calls do nothing here, so a screen can forward its lifecycle without
     * Play services.
     */
    @Implements(MapView.class)
    public static class ShadowMapView extends org.robolectric.shadows.ShadowViewGroup {
        @Implementation
        protected void onCreate(Bundle savedInstanceState) {
        }

        @Implementation
        protected void onResume() {
        }

        @Implementation
        protected void onPause() {
        }

        @Implementation
        protected void onStart() {
        }

        @Implementation
        protected void onStop() {
        }

        @Implementation
        protected void onDestroy() {
        }

        @Implementation
        protected void onSaveInstanceState(Bundle outState) {
        }

        /** As the real view: the map arrives later, on the main thread. */
        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            // A new map for each request. It is recorded in maps before the callback is posted, so
            // lastMap already finds it before the main looper runs.
            FakeMap map = new FakeMap();
            maps.add(map);
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map.map));
        }
    }

    @Implements(MapsInitializer.class)
    public static class ShadowMapsInitializer {
        @Implementation
        protected static int initialize(Context context) {
            // Each factory method listed wraps its first argument unchanged, for FakeMap's camera
            // calls to unwrap again. Any other method, such as a zoom step, wraps null, which
            // moveTo ignores.
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, a) -> {
                switch (m.getName()) {
                    case "newLatLng":
                    case "newLatLngZoom":
                    case "newLatLngBounds":
                    case "newLatLngBoundsWithSize":
                    case "newCameraPosition":
                        return ObjectWrapper.wrap(a[0]);
                    default:
                        return ObjectWrapper.wrap(null);
                }
            }));
            // A bitmap descriptor wraps its first argument, or null when the call has no
            // arguments.
            BitmapDescriptorFactory.zza(proxy(zze.class, (p, m, a) -> ObjectWrapper.wrap(a == null ? null : a[0])));
            // 0 is the success result code.
            return 0;
        }
    }

    @Implements(FusedLocationProviderClient.class)
    public static class ShadowFusedLocationProviderClient {
        private static Location position() {
            LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.LOCATION_SERVICE);
            // Robolectric's LocationManager keeps the position set through ShadowLocationManager;
            // this is null when none was set.
            return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        @Implementation
        protected Task<Location> getLastLocation() {
            // The task is already complete when returned, and its result may be null.
            return Tasks.forResult(position());
        }

        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            // Delivers one result, posted to the main looper rather than to the looper passed in.
            // With no position set no callback ever comes, though the task still succeeds.
            Location location = position();
            if (location != null) {
                new Handler(Looper.getMainLooper()).post(() ->
                        callback.onLocationResult(LocationResult.create(Collections.singletonList(location))));
            }
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            // Completes at once; there are no running updates to stop, since each request delivers
            // at most one result.
            return Tasks.forResult(null);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, InvocationHandler handler) {
        // Object methods work by identity and asBinder returns null, while every other call goes
        // to handler. A null answer is then replaced by a default for the return type, because a
        // proxy that returns null for a primitive return type throws NullPointerException.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals": return p == a[0];
                    case "hashCode": return System.identityHashCode(p);
                    // toString, and any other Object method, gives the interface's simple name
                    // followed by "@fake".
                    default: return type.getSimpleName() + "@fake";
                }
            }
            // Answered here, so handlers never see asBinder.
            if (m.getName().equals("asBinder")) return null;
            Object result = handler.invoke(p, m, a);
            if (result != null) return result;
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            if (r == long.class) return 0L;
            if (r == double.class) return 0d;
            // An interface return type gets a fresh proxy whose calls all default, so calls
            // chained on a result do not hit null; void and class return types get null.
            if (r.isInterface()) return proxy(r, (q, n, b) -> null);
            return null;
        });
    }
}
