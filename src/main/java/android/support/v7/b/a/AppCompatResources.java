package android.support.v7.b.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.af;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class AppCompatResources
{
    private static final Object sColorStateListCacheLock;
    private static final ThreadLocal<TypedValue> sTypedValue;
    private static final WeakHashMap<Context, SparseArray<c>> sColorStateListCache;
    
    /**
     * On API 23 and later the framework resolves theme attributes itself, so the cache below is
     * used only on older releases.
     */
    public static ColorStateList getColorStateList(final Context context, final int n) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(n);
        }
        // A cached list is returned only while the configuration it was built under still matches
        // the context's current one.
        ColorStateList cachedColorStateList = getCachedColorStateList(context, n);
        if (cachedColorStateList != null) {
            return cachedColorStateList;
        }
        cachedColorStateList = inflateColorStateList(context, n);
        if (cachedColorStateList != null) {
            // Insertion happens under the same lock as lookup because the weak map and its sparse
            // arrays are not thread-safe.
            synchronized (AppCompatResources.sColorStateListCacheLock) {
                SparseArray<c> element = AppCompatResources.sColorStateListCache.get(context);
                if (element == null) {
                    element = new SparseArray<c>();
                    // Keys are weak, so a context that is no longer referenced drops its whole
                    // cache of lists.
                    AppCompatResources.sColorStateListCache.put(context, element);
                }
                element.append(n, new c(cachedColorStateList, context.getResources().getConfiguration()));
                return cachedColorStateList;
            }
        }
        // Reached when the resource is a plain color or XML inflation failed; the support-library
        // lookup then handles it.
        return android.support.v4.a.a.b(context, n);
    }
    
    public static Drawable getDrawable(final Context context, final int n) {
        return af.a().a(context, n, false);
    }
    
    private static ColorStateList inflateColorStateList(final Context context, final int n) {
        final Resources resources = context.getResources();
        // One TypedValue per thread is reused to avoid allocating on every lookup; a thread-local
        // is needed because the field is static.
        TypedValue value = AppCompatResources.sTypedValue.get();
        if (value == null) {
            value = new TypedValue();
            AppCompatResources.sTypedValue.set(value);
        }
        // The third argument resolves references, so an alias to a color is seen as the final
        // value type.
        resources.getValue(n, value, true);
        // plain color values (types 28..31) are not inflated here
        if (value.type >= 28 && value.type <= 31) {
            return null;
        }
        final Resources resources2 = context.getResources();
        final XmlResourceParser xml = resources2.getXml(n);
        try {
            return a.a(resources2, xml, context.getTheme());
        }
        catch (Exception ex) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", ex);
            return null;
        }
    }
    
    private static ColorStateList getCachedColorStateList(final Context context, final int n) {
        synchronized (AppCompatResources.sColorStateListCacheLock) {
            final SparseArray<c> element = AppCompatResources.sColorStateListCache.get(context);
            if (element != null && element.size() > 0) {
                final c colorStateListCacheEntry = element.get(n);
                if (colorStateListCacheEntry != null) {
                    // A configuration change, such as rotation or night mode, makes the entry
                    // stale; it is removed so the next call inflates again.
                    if (colorStateListCacheEntry.b.equals(context.getResources().getConfiguration())) {
                        return colorStateListCacheEntry.a;
                    }
                    element.remove(n);
                }
            }
            return null;
        }
    }
    
    static {
        sTypedValue = new ThreadLocal<TypedValue>();
        sColorStateListCache = new WeakHashMap<Context, SparseArray<c>>(0);
        sColorStateListCacheLock = new Object();
    }
}
