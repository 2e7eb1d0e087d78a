package com.accenture.myrenault.features.navigation;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseMapActivity;

/**
 * The map that Play services would hand to a map screen (Robolectric has no Play services, so
 * SupportMapFragment never calls back): a served GoogleMap over a delegate that keeps the markers
 * and shows a settable area, handed to the screen's onMapReady. Only the served classes' public
 * names are used; their internal delegate types are reached by name.
 */
public final class FakeMap implements InvocationHandler {
    /** The markers drawn, in order. */
    public final List<MarkerOptions> markers = new ArrayList<>();
    private final LatLngBounds visible;
    private Object cameraIdleListener;

    private FakeMap(LatLngBounds visible) {
        this.visible = visible;
    }

    /** Gives [screen] a ready map showing [visible]; its first camera idle is [idle]. */
    public static FakeMap showOn(BaseMapActivity<?, ?, ?, ?> screen, LatLngBounds visible) {
        try {
            FakeMap fake = new FakeMap(visible);
            Class<?> mapDelegate = Class.forName("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            GoogleMap map = GoogleMap.class.getConstructor(mapDelegate).newInstance(fake.proxy(mapDelegate, fake));
            install("com.google.android.gms.maps.CameraUpdateFactory", "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
            install("com.google.android.gms.maps.model.BitmapDescriptorFactory", "com.google.android.gms.internal.maps.zze");
            screen.onMapReady(map);
            return fake;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The camera stops moving, as it does once the map is shown and after each move. */
    public void idle() {
        try {
            Class.forName("com.google.android.gms.maps.internal.zzn").getMethod("onCameraIdle").invoke(cameraIdleListener);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void install(String factory, String delegate) throws ReflectiveOperationException {
        Class<?> type = Class.forName(delegate);
        Class.forName(factory).getMethod("zza", type).invoke(null, new FakeMap(null).proxy(type, new FakeMap(null)));
    }

    private Object proxy(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        switch (method.getName()) {
            case "setOnCameraIdleListener":
                cameraIdleListener = args[0];
                return null;
            case "addMarker":
                MarkerOptions options = (MarkerOptions) args[0];
                markers.add(options);
                return proxy(method.getReturnType(), (marker, call, values) ->
                        "getPosition".equals(call.getName()) ? options.getPosition() : answer(call, values));
            case "getVisibleRegion":
                return new VisibleRegion(visible.southwest, new LatLng(visible.southwest.latitude, visible.northeast.longitude),
                        new LatLng(visible.northeast.latitude, visible.southwest.longitude), visible.northeast, visible);
            case "clear":
                markers.clear();
                return null;
            default:
                return answer(method, args);
        }
    }

    private Object answer(Method method, Object[] args) {
        Class<?> type = method.getReturnType();
        if (type == void.class) {
            return null;
        } else if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == float.class) {
            return 0f;
        } else if (type == String.class) {
            return method.getName();
        } else if (type == CameraPosition.class) {
            return CameraPosition.fromLatLngZoom(visible == null ? new LatLng(0, 0) : visible.getCenter(), 12f);
        } else if (type.getName().equals("com.google.android.gms.dynamic.IObjectWrapper")) {
            return ObjectWrapper.wrap(args != null && args.length > 0 ? args[0] : new Object());
        } else if (type.isInterface()) {
            return proxy(type, this);
        }
        return null;
    }
}
