/*
 * Stand-in for the Google Maps host (Play services' map renderer, a host that is not rebuilt): a
 * Robolectric shadow of MapView, registered for every run in src/test/resources/robolectric.properties.
 * onCreate makes the marker icon and camera update factories usable (as the host does when a map
 * starts); getMapAsync answers on the main thread with a GoogleMap over a small delegate. The
 * delegate draws nothing: it keeps the markers, circles and lines it is given (markers() reads
 * them), takes the listeners, info window adapter and settings, and answers the camera position
 * from the last move. Only the calls that the app and android-maps-utils' ClusterManager make are
 * answered; any other call gets a plain default (nothing, false, 0).
 */
package stubmaps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzl;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(MapView.class)
public class MapsHost extends ShadowViewGroup {

    /**
     * How Marker, Circle and Polyline call their delegates (the library's own short names): the
     * member that removes it, the one that answers hashCode, and each getter with the setter whose
     * value it answers.
     */
    private static final class Kind {
        final Class<?> type;
        final String remove;
        final String hash;
        final Map<String, String> getters;

        Kind(Class<?> type, String remove, String hash, Map<String, String> getters) {
            this.type = type;
            this.remove = remove;
            this.hash = hash;
            this.getters = getters;
        }
    }

    // position, title, snippet, tag, visible
    private static final Kind MARKER = new Kind(zzx.class, "zzn", "zzg", Map.of("zzi", "zzu", "zzl", "zzy", "zzk", "zzw", "zzh", "zzx", "zzG", "zzz"));
    // center, radius, visible
    private static final Kind CIRCLE = new Kind(zzl.class, "zzn", "zzi", Map.of("zzk", "zzo", "zzd", "zzr", "zzA", "zzw"));
    private static final Kind LINE = new Kind(zzad.class, "zzo", "zzh", Map.of());

    /** A map without a size shows the whole world. */
    private static final VisibleRegion WORLD = new VisibleRegion(new LatLng(-90, -180), new LatLng(-90, 180), new LatLng(90, -180),
            new LatLng(90, 180), new LatLngBounds(new LatLng(-90, -180), new LatLng(90, 180)));

    private GoogleMap map;
    /** What is on the map: markers, circles and lines, in the order they were added. */
    private final List<Shape> shapes = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        BitmapDescriptorFactory.zza(proxy(zzi.class, (icons, method, args) -> ObjectWrapper.wrap(args == null ? "default marker" : args[0])));
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (updates, method, args) -> cameraUpdate(method, args)));
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) map = new GoogleMap(proxy(IGoogleMapDelegate.class, (delegate, method, args) -> mapCall(method, args)));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** The markers on the map now, read through Marker (title, snippet, position, tag, visibility). */
    public List<Marker> markers() {
        List<Marker> markers = new ArrayList<>();
        for (Shape shape : shapes) {
            if (shape.kind == MARKER) markers.add(new Marker((zzx) shape.proxy));
        }
        return markers;
    }

    private Object mapCall(Method method, Object[] args) {
        switch (method.getName()) {
            case "addMarker":
                MarkerOptions marker = (MarkerOptions) args[0];
                return new Shape(MARKER, "zzu", marker.getPosition(), "zzy", marker.getTitle(), "zzw", marker.getSnippet(), "zzz", marker.isVisible()).proxy;
            case "addCircle":
                CircleOptions circle = (CircleOptions) args[0];
                return new Shape(CIRCLE, "zzo", circle.getCenter(), "zzr", circle.getRadius(), "zzw", circle.isVisible()).proxy;
            case "addPolyline":
                return new Shape(LINE).proxy;
            case "clear":
                shapes.clear();
                return null;
            case "moveCamera":
            // Every camera call jumps to the new position at once. The callback passed with the
            // animate calls is not called here, where a real map calls its onFinish when the
            // animation ends.
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                @SuppressWarnings("unchecked") UnaryOperator<CameraPosition> move = (UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                camera = move.apply(camera);
                return null;
            case "getCameraPosition":
                return camera;
            case "getProjection":
                // Only getVisibleRegion is answered, and always with the whole world whatever the
                // camera. A real projection's region follows the camera and the view's size, and
                // its other calls get null or 0 here.
                return proxy(IProjectionDelegate.class, (projection, call, none) -> call.getName().equals("getVisibleRegion") ? WORLD : plain(call));
            default:
                return plain(method);
        }
    }

    /** A camera update holds the move it stands for: the new camera, from the one before it. */
    private static Object cameraUpdate(Method method, Object[] args) {
        UnaryOperator<CameraPosition> move;
        switch (method.getName()) {
            case "newLatLngZoom":
                move = before -> new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0);
                break;
            case "newLatLngBounds":
                // the zoom at which the bounds' longer side fills a map one world wide
                LatLngBounds bounds = (LatLngBounds) args[0];
                // Adding 360 and taking % 360 keeps a span across the 180th meridian positive:
                // southwest 170 and northeast -170 give (-340 + 360) % 360 = 20, and so zoom
                // log2(360 / 20) ≈ 4.17. The padding argument is ignored and the view's size is
                // not used, where a real map fits the bounds into its laid-out size less the
                // padding.
                double width = (bounds.northeast.longitude - bounds.southwest.longitude + 360) % 360;
                double span = Math.max(1e-6, Math.max(width, bounds.northeast.latitude - bounds.southwest.latitude));
                move = before -> new CameraPosition(bounds.getCenter(), (float) (Math.log(360 / span) / Math.log(2)), 0, 0);
                break;
            case "zoomTo":
                move = before -> new CameraPosition(before.target, (Float) args[0], before.tilt, before.bearing);
                break;
            default:
                return plain(method);
        }
        return ObjectWrapper.wrap(move);
    }

    /** A marker, circle or line: what it was added with, then what its setters were given. */
    private final class Shape implements InvocationHandler {
        final Kind kind;
        final Object proxy;
        final Map<String, Object> values = new HashMap<>();

        Shape(Kind kind, Object... setterAndValue) {
            this.kind = kind;
            for (int i = 0; i < setterAndValue.length; i += 2) values.put((String) setterAndValue[i], setterAndValue[i + 1]);
            proxy = proxy(kind.type, this);
            shapes.add(this);
        }

        @Override
        public Object invoke(Object self, Method method, Object[] args) {
            String name = method.getName();
            if (kind.getters.containsKey(name)) return values.get(kind.getters.get(name));
            if (kind.getters.containsValue(name)) values.put(name, args[0]);
            else if (name.equals(kind.remove)) shapes.remove(this);
            else if (name.equals(kind.hash) || name.equals("hashCode")) return System.identityHashCode(self);
            else if (args != null && args.length == 1 && (name.equals("equals") || method.getParameterTypes()[0] == kind.type)) return args[0] == self;
            return plain(method);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    /** Nothing, false or 0, as the call's type needs. */
    private static Object plain(Method method) {
        Class<?> type = method.getReturnType();
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }
}
