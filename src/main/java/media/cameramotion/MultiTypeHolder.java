/*
 * Packs several unrelated helpers into one class. Each constructor sets kind and fills three
 * untyped slots and the loaded flag, and each method casts those slots to the layout of the kind
 * it serves. The layouts include sink forwarding (10), track collection (11), disk cache editors
 * (9, 12), activity counters (4), an auto-init flag (6), a printable key/value list (13), a cached
 * preference (2), and matrices with the MotionReceiver the camera motion renderer uses (5 and the
 * int constructor's default). Calling a method meant for another kind fails with a
 * ClassCastException.
 */
package media.cameramotion;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.Spatializer;
import android.opengl.Matrix;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.android.gms.common.internal.G_2;
import com.google.firebase.messaging.FirebaseMessaging;

import reactive.Sink;

import subscription.ProtoMessageAdapter;
import subscription.Subscription;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import lifecycle.Releasable;

import probe.ProbeOutput;
import probe.ProbeResult;

import chain.ScopedProvider;
import entries.FlaggedNode;

import platform.Asserts;
import platform.Contact2;
import platform.DeviceChecks;
import platform.HandlerFactory;
import platform.MotionReceiver;

import playback.ComponentHandler;
import playback.ComponentListener;

import threading.SpatializerListener;

import appcore.AppInstance;

import shared.PreferencesOwner;

import audio.AudioEventListener;
import audio.AudioEventSource;

import extract.CollectorWrapper;
import app.audio.frame.Track;
import extract.TrackWriter;

import cache.CacheEntry;
import cache.DiskCache;
import disk.EditorEntry;

import components.ComponentHolder;
import queue.TaskQueue;
import handlers.EventHandler;

import keyvalue.SuspendCaller;
import alloc.MemoryAllocator;

import tasks.PendingTask;

import services.AudioServices;

public final class MultiTypeHolder
implements Sink,
CollectorWrapper {
    /**
     * Set once per constructor. Only commit, toString and getCacheFile branch on it; every other
     * method assumes the layout from its own constructor.
     */
    public final int kind;
    public Object second;
    public Object third;
    public final Object first;
    /**
     * Its meaning depends on kind. It means a pending change for kind 4, an already-read flag for
     * kinds 2 and 6, and omitting nulls for kind 13. For kind 10 it means not yet released, and
     * for kind 11 that some track of a type other than 3 was requested.
     */
    public boolean loaded;

    /**
     * Kind 1 keeps the application context rather than the given one, a handler on looper in
     * third, and a ComponentHandler bound to looper2 in second.
     */
    public MultiTypeHolder(Context context, Looper looper, Looper looper2, ComponentListener listener, HandlerFactory handlerFactory) {
        kind = 1;
        first = context.getApplicationContext();
        third = handlerFactory.createHandler(looper, null);
        second = new ComponentHandler(this, handlerFactory.createHandler(looper2, null), listener);
    }

    /**
     * Kind 3 leaves all slots null and loaded false when there is no context, no AudioManager or
     * an excluded device. Otherwise first holds the Spatializer, loaded records a nonzero
     * immersive level, and a state listener is registered. The Handler uses the calling thread's
     * looper, so checkNotNull fails on a thread without one.
     */
    public MultiTypeHolder(Context context, AudioEventSource source) {
        kind = 3;
        AudioManager manager = context == null ? null : AudioServices.getAudioManager(context);
        if (manager != null) {
            if (!DeviceChecks.isExcluded(context)) {
                Spatializer spatializer = manager.getSpatializer();
                first = spatializer;
                loaded = spatializer.getImmersiveAudioLevel() != 0;
                AudioEventListener listener = new AudioEventListener(source);
                third = listener;
                Looper looper = Looper.myLooper();
                Asserts.checkNotNull(looper);
                Handler handler = new Handler(looper);
                second = handler;
                spatializer.addOnSpatializerStateChangedListener(new SpatializerListener(handler, 0), listener);
                return;
            }
        }
        this.first = null;
        this.loaded = false;
        this.second = null;
        this.third = null;
    }

    /**
     * Kind 10 starts loaded, so the first cancel releases through the releasable instead of
     * cancelling the sink.
     */
    public MultiTypeHolder(Sink sink, Releasable releasable) {
        kind = 10;
        first = sink;
        second = releasable;
        loaded = true;
        third = new ProtoMessageAdapter(1);
    }

    /**
     * Kind 7 gives the SuspendCaller 8192 when bl is true and 1024 otherwise.
     */
    public MultiTypeHolder(MemoryAllocator allocator, boolean bl) {
        kind = 7;
        third = allocator;
        second = new AtomicReference<Object>(null);
        loaded = bl;
        SuspendCaller caller = new SuspendCaller(bl ? 8192 : 1024);
        first = new AtomicMarkableReference<>(caller, false);
    }

    public MultiTypeHolder(CollectorWrapper collectorWrapper, ProbeOutput probeOutput) {
        kind = 11;
        first = collectorWrapper;
        second = probeOutput;
        third = new SparseArray<>();
    }

    /**
     * Kinds 9 and 12 put one written flag per cache value in second, or null when the entry is
     * already readable.
     */
    public MultiTypeHolder(DiskCache diskCache, CacheEntry cacheEntry) {
        kind = 9;
        third = diskCache;
        first = cacheEntry;
        second = cacheEntry.readable ? null : new boolean[diskCache.valueCount];
    }

    public MultiTypeHolder(DiskCache diskCache, EditorEntry cacheEntry) {
        kind = 12;
        third = diskCache;
        first = cacheEntry;
        second = cacheEntry.readable ? null : new boolean[diskCache.valueCount];
    }

    @Override
    public final void addTrack(Track track) {
        ((CollectorWrapper) this.first).addTrack(track);
    }

    /**
     * Example for kind 10: a cancel before any onNext releases once and clears loaded. A second
     * cancel, or any cancel after onNext, cancels the sink in first.
     */
    @Override
    public final void cancel() {
        if (this.loaded) {
            this.loaded = false;
            ((Releasable) this.second).release(this);
        } else {
            ((Sink) this.first).cancel();
        }
    }

    /**
     * Kind 9 ends through completeEdit and every other kind through finishEdit.
     */
    public final void commit() throws IOException {
        switch (kind) {
            default: {
                DiskCache.finishEdit((DiskCache) third, this, false);
                break;
            }
            case 9: {
                DiskCache.completeEdit((DiskCache) third, this, false);
            }
        }
    }

    // Keeps only the rotation about the vertical axis.
    public static void computeAxisRotation(float[] matrix, float[] rotation) {
        // Reads only elements 8 and 10, the x and z of the third column in column-major order. It
        // normalizes them and writes an x-z rotation over an identity matrix. Example: 3 and 4
        // give length 5, so matrix[0] and matrix[10] are 0.8, matrix[2] is 0.6 and matrix[8] is
        // -0.6. If both are zero, the results are NaN.
        Matrix.setIdentityM(matrix, 0);
        float z = rotation[10];
        float x = rotation[8];
        float length = (float) Math.sqrt(x * x + z * z);
        matrix[0] = rotation[10] / length;
        float forwardX = rotation[8];
        matrix[2] = forwardX / length;
        matrix[8] = -forwardX / length;
        matrix[10] = matrix[0];
    }

    /**
     * Kind 4 returns null unless loaded is set. Otherwise it compares each count's positivity with
     * the stored state in second. It writes 1 for newly active, 2 for newly inactive and 0 for
     * unchanged, then stores the new state and clears loaded. It returns a clone of the reused
     * array. Example: stored {false, true} with counts {3, 0} gives {1, 2}.
     */
    public final int[] computeTransitions() {
        synchronized (this) {
            if (!loaded) return null;
            long[] counts = (long[]) first;
            int length = counts.length;
            int index = 0;
            int slot = 0;
            while (index < length) {
                long count = counts[index];
                int nextSlot = slot + 1;
                boolean active = count > 0L;
                if (active != ((boolean[]) second)[slot]) {
                    int transition = active ? 1 : 2;
                    ((int[]) third)[slot] = transition;
                } else {
                    ((int[]) third)[slot] = 0;
                }
                ((boolean[]) second)[slot] = active;
                ++index;
                slot = nextSlot;
            }
            loaded = false;
            return (int[]) ((int[]) third).clone();
        }
    }

    /**
     * Kind 6 reads the flag once. loaded is set even when the read gives null, so a missing value
     * is not looked up again; in that case an EventHandler task is queued.
     */
    public final synchronized void ensureAutoInitLoaded() {
        if (loaded) {
            return;
        }
        second = this.readAutoInitFlag();
        if (second == null) {
            EventHandler eventHandler = new EventHandler(11);
            TaskQueue taskQueue = (TaskQueue) first;
            taskQueue.submit(taskQueue.tasks, eventHandler);
        }
        loaded = true;
    }

    @Override
    public final void endTracks() {
        // Forwards to first, then marks every cached ProbeResult finished only if a track of a
        // type other than 3 was requested.
        SparseArray sparseArray = (SparseArray) third;
        ((CollectorWrapper) first).endTracks();
        if (!loaded) return;
        for (int i = 0; i < sparseArray.size(); ++i) {
            ((ProbeResult) sparseArray.valueAt(i)).finished = true;
        }
    }

    public final synchronized boolean isAutoInitEnabled() {
        this.ensureAutoInitLoaded();
        Boolean enabled = (Boolean) second;
        boolean result = enabled != null ? enabled : ((FirebaseMessaging) third).a.isEnabledByDefault();
        return result;
    }

    @Override
    public final void onError(Throwable throwable) {
        ((Sink) first).onError(throwable);
    }

    @Override
    public final void onNext(Object object) {
        if (loaded) {
            loaded = false;
        }
        ((Sink) first).onNext(object);
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        ((ProtoMessageAdapter) third).add(subscription);
    }

    /**
     * Takes the value before the key, unlike putString.
     */
    public final void putLong(long value, String string) {
        this.putString(string, String.valueOf(value));
    }

    public final void putObject(Object object, String string) {
        // Links a new node after the tail in third and makes it the tail, so entries print in
        // insertion order. putString uses a FlaggedNode instead, which toString prints even when
        // omitting nulls.
        ScopedProvider scopedProvider = new ScopedProvider(8, false);
        ((ScopedProvider) third).next = scopedProvider;
        third = scopedProvider;
        scopedProvider.value = object;
        scopedProvider.key = string;
    }

    public final void putString(String string, String string2) {
        ScopedProvider state = new FlaggedNode(8, false);
        ((ScopedProvider) third).next = state;
        third = state;
        state.value = string2;
        state.key = string;
    }

    /**
     * Checks the auto_init preference first, then the manifest meta-data key. It returns null when
     * neither is set, a lookup object is missing or the package is not found. 128 is
     * PackageManager.GET_META_DATA, without which metaData stays unfilled.
     */
    public final Boolean readAutoInitFlag() {
        AppInstance app = ((FirebaseMessaging) third).a;
        app.ensureInitialized();
        Context context = app.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false);
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) return null;
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
            if (applicationInfo == null) return null;
            BaseBundle bundle = applicationInfo.metaData;
            if (bundle == null) return null;
            if (!applicationInfo.metaData.containsKey("firebase_messaging_auto_init_enabled")) return null;
            return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled");
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {}
        return null;
    }

    /**
     * Schedules at most one PendingTask while loaded is set, then clears loaded so repeated calls
     * do nothing.
     */
    public final void runPending() {
        Contact2 contact2 = (Contact2) third;
        if (!loaded) return;
        contact2.schedule(new PendingTask(this, 9));
        loaded = false;
    }

    @Override
    public final TrackWriter track(int id, int type) {
        SparseArray sparseArray = (SparseArray) third;
        CollectorWrapper output = (CollectorWrapper) first;
        // Types other than 3 pass straight to first and set loaded. Type 3 tracks are wrapped once
        // per id in a ProbeResult that shares the ProbeOutput in second, and a repeated id returns
        // the cached wrapper.
        if (type != 3) {
            loaded = true;
            return output.track(id, type);
        }
        ProbeResult collectorTarget = (ProbeResult) sparseArray.get(id);
        if (collectorTarget != null) {
            return collectorTarget;
        }
        collectorTarget = new ProbeResult(output.track(id, type), (ProbeOutput) second);
        sparseArray.put(id, collectorTarget);
        return collectorTarget;
    }

    // Renders as name{key=value, ...}.
    @Override
    public final String toString() {
        switch (kind) {
            case 13: {
                // Applies to kind 13 only, where loaded means omit nulls. Printing starts after
                // the head sentinel. Keyless entries print as the value alone, and arrays go
                // through deepToString with their outer brackets cut off. Example: Foo with a=1, a
                // keyless x and b=int[]{1,2} gives Foo{a=1, x, b=[1, 2]}.
                boolean omitNulls = loaded;
                StringBuilder stringBuilder = new StringBuilder(32);
                stringBuilder.append((String) first);
                stringBuilder.append('{');
                ScopedProvider scopedProvider = (ScopedProvider) ((ScopedProvider) second).next;
                String separator = "";
                for (; scopedProvider != null; scopedProvider = (ScopedProvider) scopedProvider.next) {
                    Object object = scopedProvider.value;
                    if (scopedProvider instanceof FlaggedNode || object != null || !omitNulls) {
                        stringBuilder.append(separator);
                        String key = (String) scopedProvider.key;
                        if (key != null) {
                            stringBuilder.append(key);
                            stringBuilder.append('=');
                        }
                        if (object != null && object.getClass().isArray()) {
                            String text = Arrays.deepToString(new Object[]{object});
                            stringBuilder.append(text, 1, text.length() - 1);
                        } else {
                            stringBuilder.append(object);
                        }
                        separator = ", ";
                    }
                }
                return stringBuilder.append('}').toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    public MultiTypeHolder(FirebaseMessaging messaging, ComponentHolder componentHolder) {
        kind = 6;
        third = messaging;
        first = componentHolder;
    }

    public MultiTypeHolder(int kind, byte marker) {
        this.kind = kind;
        // Kind 5 and every kind other than 8 get two 16-float arrays and a MotionReceiver, built
        // with 0 for kind 5 and 1 otherwise. Kind 8 gets a lock object and two empty lists and
        // starts loaded.
        switch (kind) {
            case 5:
                this.first = new float[16];
                this.second = new float[16];
                this.third = new MotionReceiver(0);
                return;
            case 8:
                this.first = new Object();
                this.second = new ArrayList<>();
                this.third = new ArrayList<>();
                this.loaded = true;
                return;
            default:
                this.first = new float[16];
                this.second = new float[16];
                this.third = new MotionReceiver(1);
                return;
        }
    }

    /**
     * Kind 4 uses parallel arrays of length size, with zero counts, inactive states and zero
     * transitions at the start.
     */
    public MultiTypeHolder(int size) {
        kind = 4;
        this.first = new long[size];
        this.second = new boolean[size];
        this.third = new int[size];
    }

    /**
     * Kind 13 uses one sentinel node as the head in second and as the tail in third until the
     * first put.
     */
    public MultiTypeHolder(String name) {
        kind = 13;
        ScopedProvider scopedProvider;
        this.third = scopedProvider = new ScopedProvider(8, false);
        this.second = scopedProvider;
        this.loaded = false;
        this.first = name;
    }

    public MultiTypeHolder(PreferencesOwner owner, String key) {
        kind = 2;
        this.third = owner;
        G_2.d(key);
        this.first = key;
    }

    /**
     * Kind 2 reads the preference once and caches it, null included. Later calls return the cache,
     * which only setString updates.
     */
    public final String getCachedString() {
        if (!this.loaded) {
            this.loaded = true;
            PreferencesOwner owner = (PreferencesOwner) this.third;
            String key = (String) this.first;
            this.second = owner.getPreferences().getString(key, null);
        }
        return (String) this.second;
    }

    public final File getCacheFile() {
        switch (kind) {
            default: {
                File file;
                // Holds the DiskCache lock and throws IllegalStateException if this holder is no
                // longer the entry's editor. For an entry that is not yet readable, it marks index
                // 0 of second as written before returning the file and making sure the directory
                // exists.
                synchronized ((DiskCache) this.third) {
                    EditorEntry editorEntry = (EditorEntry) this.first;
                    if (editorEntry.editor != this) {
                        throw new IllegalStateException();
                    }
                    if (!editorEntry.readable) {
                        ((boolean[]) this.second)[0] = true;
                    }
                    file = editorEntry.files[0];
                    ((DiskCache) this.third).directory.mkdirs();
                }
                return file;
            }
            case 9: {
                File file;
                synchronized ((DiskCache) this.third) {
                    CacheEntry cacheEntry = (CacheEntry) this.first;
                    if (cacheEntry.editor != this) {
                        throw new IllegalStateException();
                    }
                    if (!cacheEntry.readable) {
                        ((boolean[]) this.second)[0] = true;
                    }
                    file = cacheEntry.files[0];
                    if (!((DiskCache) this.third).directory.exists()) {
                        ((DiskCache) this.third).directory.mkdirs();
                    }
                }
                return file;
            }
        }
    }

    public final void putBoolean(String string, boolean bl) {
        this.putString(string, String.valueOf(bl));
    }

    /**
     * apply writes to disk asynchronously, while the cache is updated at once, so getCachedString
     * sees the new value right away.
     */
    public final void setString(String string) {
        PreferencesOwner owner = (PreferencesOwner) this.third;
        SharedPreferences.Editor editor = owner.getPreferences().edit();
        editor.putString((String) this.first, string);
        editor.apply();
        this.second = string;
    }
}
