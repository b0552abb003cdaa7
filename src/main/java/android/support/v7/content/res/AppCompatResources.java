/*
 * Resolves color state lists and drawables for a context. Below API 23 it inflates color state
 * lists itself with the context's theme and caches them. getColorStateList tries the cache first,
 * then inflateColorStateList, then ContextCompat. Each cached result is stored under its context
 * and resource id together with the configuration it was built under, and getCachedColorStateList
 * drops the entry once that configuration differs. The cache map and its per-context arrays are
 * shared across threads, so they are read and written only while holding sColorStateListCacheLock.
 */
package android.support.v7.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class AppCompatResources
{
    /**
     * Guards sColorStateListCache and every SparseArray inside it, since neither WeakHashMap nor
     * SparseArray is synchronized.
     */
    private static final Object sColorStateListCacheLock;
    /**
     * Per-thread scratch TypedValue, so each lookup in inflateColorStateList avoids a new
     * allocation and concurrent callers never overwrite each other's value.
     */
    private static final ThreadLocal<TypedValue> sTypedValue;
    /**
     * Weak keys let a cached Context be garbage-collected along with its entries, each mapping a
     * resource id to its inflated list.
     */
    private static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> sColorStateListCache;
    
    public static ColorStateList getColorStateList(final Context context, final int resId) {
        // From API 23 the framework resolves themed color state lists itself, so no cache is used
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        }
        ColorStateList cachedColorStateList = getCachedColorStateList(context, resId);
        if (cachedColorStateList != null) {
            return cachedColorStateList;
        }
        cachedColorStateList = inflateColorStateList(context, resId);
        // Only successful inflations are cached; a null result (plain color or failed parse) falls
        // through to ContextCompat at the end.
        if (cachedColorStateList != null) {
            synchronized (AppCompatResources.sColorStateListCacheLock) {
                SparseArray<ColorStateListCacheEntry> entries = AppCompatResources.sColorStateListCache.get(context);
                if (entries == null) {
                    entries = new SparseArray<ColorStateListCacheEntry>();
                    AppCompatResources.sColorStateListCache.put(context, entries);
                }
                // append replaces any existing entry with the same id, and the stored
                // configuration lets later lookups detect a rotation or locale change.
                entries.append(resId, new ColorStateListCacheEntry(cachedColorStateList, context.getResources().getConfiguration()));
                return cachedColorStateList;
            }
        }
        return ContextCompat.getColorStateList(context, resId);
    }
    
    public static Drawable getDrawable(final Context context, final int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId, false);
    }
    
    private static ColorStateList inflateColorStateList(final Context context, final int resId) {
        final Resources resources = context.getResources();
        TypedValue value = AppCompatResources.sTypedValue.get();
        if (value == null) {
            value = new TypedValue();
            AppCompatResources.sTypedValue.set(value);
        }
        // Passing true resolves references, so a reference to a color ends up with a color-int
        // type and is rejected below.
        resources.getValue(resId, value, true);
        // plain color values are not inflated here
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return null;
        }
        // Reached only for non-color values, which are expected to be XML color state list files.
        final XmlResourceParser xml = resources.getXml(resId);
        try {
            return AppCompatColorStateListInflater.createFromXml(resources, xml, context.getTheme());
        }
        catch (Exception ex) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", ex);
            return null;
        }
    }
    
    private static ColorStateList getCachedColorStateList(final Context context, final int resId) {
        synchronized (AppCompatResources.sColorStateListCacheLock) {
            final SparseArray<ColorStateListCacheEntry> entries = AppCompatResources.sColorStateListCache.get(context);
            if (entries != null && entries.size() > 0) {
                final ColorStateListCacheEntry colorStateListCacheEntry = entries.get(resId);
                if (colorStateListCacheEntry != null) {
                    // Whole-Configuration equality: any difference at all makes the entry stale.
                    if (colorStateListCacheEntry.configuration.equals(context.getResources().getConfiguration())) {
                        return colorStateListCacheEntry.value;
                    }
                    // Removing the stale entry makes the caller inflate and store a fresh one.
                    entries.remove(resId);
                }
            }
            return null;
        }
    }
    
    static {
        sTypedValue = new ThreadLocal<TypedValue>();
        sColorStateListCache = new WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>>(0);
        sColorStateListCacheLock = new Object();
    }
}
