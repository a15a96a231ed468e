/*
 * Packs unrelated roles into four shared fields: each constructor fills them for one role and each
 * instance method casts them back, so a method works only on an object built by the matching
 * constructor. The roles are posting DRM license and provisioning requests through an
 * HttpDataSource, and checking and watching Android spatializer support. Others are storing
 * key/value pairs with one pending persist task, and answering an install-tracking request by
 * completing a ResultLatch. The rest are writing protobuf extension entries in the map's sorted
 * order, and editing the caller, group or default settings of a ContactData.
 */
package unnamed;

import androidx.work.ListenableWorker;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.TimedValueQueue;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import com.android.volley.Cache;
import com.google.common.collect.ImmutableMap;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.MessageLite;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.WireFormat;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.Spatializer;
import android.net.Uri;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.altarel.mobile.android.analytics.install.InstallTracker;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

// The meaning of the fields depends on the constructor used.
public final class PlatformBridge implements Response.ErrorListener, Response.Listener, ContactDataTransform
{
    public final Object primary;
    public Object secondary;
    public Object extra;
    public boolean flag;
    
    public PlatformBridge() {
        // Two 16-float arrays, the size of an android.opengl.Matrix 4x4 matrix, and a queue of
        // values keyed by time.
        this.primary = new float[16];
        this.secondary = new float[16];
        this.extra = new TimedValueQueue();
    }
    
    public PlatformBridge(final String type, final String id, final boolean add, final Song preferences) {
        // Either an id or add must be given, otherwise IllegalArgumentException is thrown. The
        // Song is kept only when present and not hidden, and updateSettings requires it to match
        // any IGT id in an added setting.
        if (id != null || add) {
            this.secondary = type;
            this.primary = id;
            this.flag = add;
            this.extra = ((preferences == null || preferences.hidden) ? null : preferences);
            return;
        }
        throw new IllegalArgumentException((String) null);
    }
    
    public PlatformBridge(final Object result, final Cache.Entry cacheEntry) {
        this.flag = false;
        this.primary = result;
        this.secondary = cacheEntry;
        this.extra = null;
    }
    
    public PlatformBridge(final String licenseUrl, final boolean forceLicenseUrl, final HttpDataSource.Factory sourceFactory) {
        // Forcing the license URL requires a non-empty one; extra starts as an empty header map
        // that getLicenseRequest copies while holding that map's own monitor.
        Assertions.checkArgument(!forceLicenseUrl || !TextUtils.isEmpty(licenseUrl));
        this.primary = sourceFactory;
        this.secondary = licenseUrl;
        this.flag = forceLicenseUrl;
        this.extra = new HashMap();
    }
    
    public PlatformBridge(final VolleyError failure) {
        this.flag = false;
        this.primary = null;
        this.secondary = null;
        this.extra = failure;
    }
    
    public PlatformBridge(final UserMetadataStore store, final boolean large) {
        this.extra = store;
        this.secondary = new AtomicReference<Object>(null);
        this.flag = large;
        // The store is sized 8192 when large and 1024 otherwise. tryPut sets the mark on primary
        // after each change, and secondary holds the one pending persist task, or null when there
        // is none.
        final KeyValueStore values = new KeyValueStore(large ? 8192 : 1024);
        this.primary = new AtomicMarkableReference<KeyValueStore>(values, false);
    }
    
    public PlatformBridge(final InstallTracker installTracker, final HashMap map, final boolean withMsisdn) {
        this.secondary = installTracker;
        // secondary is the tracker whose preferences onResponse writes, extra holds the logged
        // values whose hash is saved, and primary is the latch that both callbacks complete.
        this.primary = new ResultLatch();
        this.extra = map;
        this.flag = withMsisdn;
    }
    
    public PlatformBridge(final ExtendableMessage message) {
        this.extra = message;
        final ExtensionSet extensions = message.extensions;
        final boolean hasLazyField = extensions.hasLazyField;
        final SortedMap fields = extensions.fields;
        Object iterator;
        // With lazy fields present, entries are read through UnwrappingIterator. The first entry
        // is loaded ahead into secondary, which writeEntries treats as the next one to write, null
        // meaning none.
        if (hasLazyField) {
            iterator = new UnwrappingIterator(fields.entrySet().iterator());
        }
        else {
            iterator = fields.entrySet().iterator();
        }
        this.primary = iterator;
        if (((Iterator) this.primary).hasNext()) {
            this.secondary = (Map.Entry) ((Iterator) this.primary).next();
        }
        this.flag = false;
    }
    
    public PlatformBridge(final Spatializer spatializer) {
        this.primary = spatializer;
        // flag is true for any immersive level other than 0, which is
        // SPATIALIZER_IMMERSIVE_LEVEL_NONE.
        this.flag = spatializer.getImmersiveAudioLevel() != 0;
    }
    
    /**
     * Builds, in android.opengl.Matrix column-major layout, a rotation about the Y axis from
     * elements 8 and 10 of the source after normalising that pair. For 8 = 3 and 10 = 4 the length
     * is 5, giving 0.8 at indices 0 and 10, 0.6 at index 2 and -0.6 at index 8. All other entries
     * stay identity.
     */
    public static void buildRotationMatrix(final float[] array, final float[] array2) {
        Matrix.setIdentityM(array, 0);
        final float n = array2[10];
        final float n2 = array2[8];
        final float sqrt = (float)Math.sqrt(n2 * n2 + n * n);
        final float n3 = array2[10];
        array[0] = n3 / sqrt;
        final float n4 = array2[8];
        array[2] = n4 / sqrt;
        array[8] = -n4 / sqrt;
        array[10] = n3 / sqrt;
    }
    
    public final boolean canSpatialize(final androidx.media3.common.AudioAttributes attributes, final Format format) {
        final boolean equals = Objects.equals(format.sampleMimeType, "audio/eac3-joc");
        int channelCount = format.channelCount;
        // Some channel counts are checked as others: "audio/eac3-joc" with 16 is checked as 12,
        // "audio/iamf" with an unknown count (-1) as 6, and "audio/ac4" with 18 or 21 as 24.
        if (equals) {
            if (channelCount == 16) {
                channelCount = 12;
            }
        }
        else if (Objects.equals(format.sampleMimeType, "audio/iamf")) {
            if (channelCount == -1) {
                channelCount = 6;
            }
        }
        else if (Objects.equals(format.sampleMimeType, "audio/ac4") && (channelCount == 18 || channelCount == 21)) {
            channelCount = 24;
        }
        final int channelMask = Util.getAudioTrackChannelConfig(channelCount);
        // A count with no AudioTrack channel mask is reported as not spatializable.
        if (channelMask == 0) {
            return false;
        }
        // The query uses 16-bit PCM (encoding 2) with that mask, adding the sample rate only when
        // it is known, that is not -1.
        final AudioFormat.Builder builder = new AudioFormat.Builder().setEncoding(2).setChannelMask(channelMask);
        final int sampleRate = format.sampleRate;
        if (sampleRate != -1) {
            builder.setSampleRate(sampleRate);
        }
        return ((Spatializer) this.primary).canBeSpatialized((AudioAttributes) attributes.getAudioAttributesV21().audioAttributes, builder.build());
    }
    
    public final void addStateListener(final SelectionHost host, final Looper looper) {
        // Registers at most once: while a listener or handler is held, later calls do nothing.
        // Callbacks arrive through a HandlerExecutor on a handler for the given looper.
        if (this.extra == null && this.secondary == null) {
            this.extra = new SpatializerStateListener(host);
            final Handler handler = new Handler(looper);
            this.secondary = handler;
            ((Spatializer) this.primary).addOnSpatializerStateChangedListener(new HandlerExecutor(null, handler, 1), (Spatializer.OnSpatializerStateChangedListener) this.extra);
        }
    }
    
    public final byte[] getLicenseRequest(final UUID uuid, final ExoMediaDrm.KeyRequest request) throws HttpResponseException {
        final String requestUrl = request.getLicenseServerUrl();
        String url;
        // The stored URL is used when forced or when the key request names none; otherwise the
        // request's own URL wins.
        if (this.flag || TextUtils.isEmpty(requestUrl)) {
            url = (String) this.secondary;
        }
        else {
            url = requestUrl;
        }
        if (!TextUtils.isEmpty(url)) {
            final HashMap hashMap = new HashMap();
            String s;
            // Content-Type follows the DRM scheme UUID: text/xml for C.PLAYREADY_UUID, which also
            // gets a SOAPAction header, application/json for C.CLEARKEY_UUID, and
            // application/octet-stream otherwise.
            if (C.PLAYREADY_UUID.equals(uuid)) {
                s = "text/xml";
            }
            else if (C.CLEARKEY_UUID.equals(uuid)) {
                s = "application/json";
            }
            else {
                s = "application/octet-stream";
            }
            hashMap.put("Content-Type", s);
            if (C.PLAYREADY_UUID.equals(uuid)) {
                hashMap.put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");
            }
            // Stored headers are copied last, so a stored Content-Type overrides the scheme
            // default.
            synchronized ((Map) this.extra) {
                hashMap.putAll((Map) this.extra);
            }
            return DrmHttp.post(((HttpDataSource.Factory) this.primary).createDataSource(), url, request.getData(), hashMap);
        }
        // With no URL at all, an HttpResponseException is thrown for an empty DataSpec, carrying
        // an IllegalStateException as cause.
        final Map emptyMap = Collections.emptyMap();
        final Uri empty = Uri.EMPTY;
        Assertions.checkNotNull(empty, "The uri must be set.");
        final DataSpec specification = new DataSpec.Builder().setUri(empty).setHttpRequestHeaders(emptyMap).build();
        throw new HttpResponseException(specification, Uri.EMPTY, ImmutableMap.of(), 0L, new IllegalStateException("No license URL"));
    }
    
    public final byte[] getProvisionRequest(final ExoMediaDrm.ProvisionRequest request) throws HttpResponseException {
        // The request data, decoded as UTF-8, is appended to the default URL as the signedRequest
        // value; DrmHttp.post then gets a null body and no headers.
        final String url = request.getDefaultUrl() + "&signedRequest=" + Util.fromUtf8Bytes(request.getData());
        return DrmHttp.post(((HttpDataSource.Factory) this.primary).createDataSource(), url, null, Collections.emptyMap());
    }
    
    public final boolean tryPut(final String key, final String value) {
        boolean scheduled;
        // Under this object's monitor the value is put and, if that changed the store, the
        // reference is marked; a put that changes nothing returns false and schedules nothing.
        synchronized (this) {
            final boolean changed = ((KeyValueStore) ((AtomicMarkableReference) this.primary).getReference()).put(key, value);
            scheduled = false;
            if (!changed) {
                return false;
            }
            final AtomicMarkableReference reference = (AtomicMarkableReference) this.primary;
            reference.set((KeyValueStore) reference.getReference(), true);
        }
        // At most one persist task is pending: compareAndSet installs this one only into an empty
        // slot, and the loop retries only while the slot reads empty. So when another task is
        // already pending, this one is dropped and the pending task is left to run.
        final PersistTask task = new PersistTask(1, this);
        final AtomicReference pending = (AtomicReference) this.secondary;
        do {
            if (pending.compareAndSet(null, task)) {
                scheduled = true;
                break;
            }
        } while (pending.get() == null);
        if (scheduled) {
            ((WorkerHolder) ((UserMetadataStore) this.extra).worker).queue.submit(task);
        }
        return true;
    }
    
    @Override
    public final void onResponse(final Object o) {
        // On SUCCESS, the hash of the logged values is saved asynchronously through apply. It goes
        // under one of two keys in the referralSource preferences, the MSISDN key when flag is
        // set.
        if (((ResultEvent) o).status == ResultStatus.SUCCESS) {
            final SharedPreferences.Editor edit = ((InstallTracker) this.secondary).getApplicationContext().getSharedPreferences("referralSource", 0).edit();
            final int hashCode = ((Map) this.extra).hashCode();
            final boolean withMsisdn = this.flag;
            String s = "lastLoggedValuesHash";
            if (withMsisdn) {
                s = "lastLoggedValuesHashWithMsisdn";
            }
            edit.putInt(s, hashCode).apply();
        }
        final ResultLatch latch = (ResultLatch) this.primary;
        final ListenableWorker.Result outcome = ListenableWorker.Result.success();
        // The latch keeps only the first result set by either callback and wakes waiters with
        // notifyAll; a later result is ignored.
        synchronized (latch) {
            if (!latch.done) {
                latch.done = true;
                latch.value = outcome;
                latch.notifyAll();
            }
        }
    }
    
    public final void writeEntries(final CodedOutputStream writer) throws IOException {
        // Writes entries starting from the one held in secondary, and stops when none is left or
        // at a field number of 536870912 or more. That value is 2^29, one above the largest
        // protobuf field number, so every valid entry is written.
        while (true) {
            final Map.Entry current = (Map.Entry) this.secondary;
            if (current == null || ((Descriptors.FieldDescriptor) current.getKey()).getNumber() >= 536870912) {
                return;
            }
            final Descriptors.FieldDescriptor field = (Descriptors.FieldDescriptor) ((Map.Entry) this.secondary).getKey();
            // With flag set, a singular message extension is written as a message-set item keyed
            // by its field number instead of as a normal field.
            if (this.flag && field.getLiteJavaType() == WireFormat.JavaType.MESSAGE && !field.isRepeated()) {
                final Map.Entry entry = (Map.Entry) this.secondary;
                if (entry instanceof DeferredEntry) {
                    final int number = field.getNumber();
                    ((DeferredEntry) entry).getClass();
                    throw null;
                }
                final int number = field.getNumber();
                final MessageLite value = (MessageLite) entry.getValue();
                // message-set item: start group, type id, message, end group
                writer.writeTag(1, 3);
                writer.writeTag(2, 0);
                writer.writeUInt32NoTag(number);
                writer.writeMessage(3, value);
                writer.writeTag(1, 4);
            }
            else {
                ExtensionSet.writeField(field, ((Map.Entry) this.secondary).getValue(), writer);
            }
            // Advance; secondary becomes null once the iterator is exhausted, which ends the loop
            // on the next pass.
            final Iterator iterator = (Iterator) this.primary;
            if (iterator.hasNext()) {
                this.secondary = (Map.Entry) iterator.next();
                continue;
            }
            this.secondary = null;
        }
    }
    
    @Override
    public final void onErrorResponse(final VolleyError failure) {
        final ResultLatch latch = (ResultLatch) this.primary;
        // An error completes the latch with a failure result unless a result is already recorded.
        final ListenableWorker.Result outcome = ListenableWorker.Result.failure();
        synchronized (latch) {
            if (!latch.done) {
                latch.done = true;
                latch.value = outcome;
                latch.notifyAll();
            }
        }
    }
    
    @Override
    public final ContactData updateSettings(final ContactData current, final ContactData update) {
        // Inserting without an update is refused at once.
        if (update == null && this.flag) {
            return null;
        }
        final VectorProtoBuilder builder = ContactData.newBuilder(current);
        final String id = (String) this.primary;
        // With no id there is nothing to remove, so the edit counts as changed from the start.
        boolean changed = id == null;
        final String type = (String) this.secondary;
        type.getClass();
        int index = -1;
        switch (type) {
            case "caller":
                index = 0;
                break;
            case "group":
                index = 1;
                break;
            case "default":
                index = 2;
                break;
            default:
                break;
        }
        LoadedView setting;
        switch (index) {
            case 0: {
                int position;
                findCaller: {
                    // The first caller whose view id equals id is removed and its position kept,
                    // so the replacement lands in the same slot; with no match or no id, it goes
                    // to index 0. Each access checks fillBuilder because the builder keeps the
                    // list either plainly or in a RepeatedFieldBuilderV3.
                    if (id != null) {
                        position = 0;
                        while (true) {
                            final RepeatedFieldBuilderV3 callersBuilder = builder.fillBuilder;
                            if (position >= (callersBuilder == null ? builder.entries.size() : callersBuilder.getCount())) {
                                break;
                            }
                            final RepeatedFieldBuilderV3 lookup = builder.fillBuilder;
                            if (id.equals((lookup == null ? (CallerInfo) builder.entries.get(position) : (CallerInfo) lookup.getMessage(position)).loadedView.getId())) {
                                final RepeatedFieldBuilderV3 remover = builder.fillBuilder;
                                if (remover == null) {
                                    builder.ensureFillListMutable();
                                    builder.entries.remove(position);
                                }
                                else {
                                    remover.remove(position);
                                }
                                changed = true;
                                break findCaller;
                            }
                            position++;
                        }
                    }
                    position = 0;
                }
                if (this.flag) {
                    // Only an update with exactly one caller may be inserted; for example,
                    // removing the match at index 2 puts update's caller back at index 2.
                    if (update.getEntryCount() != 1) {
                        return null;
                    }
                    final CallerInfo caller = update.getEntry(0);
                    final RepeatedFieldBuilderV3 adder = builder.fillBuilder;
                    if (adder == null) {
                        caller.getClass();
                        builder.ensureFillListMutable();
                        builder.entries.add(position, caller);
                    }
                    else {
                        adder.addMessage(position, caller);
                    }
                    setting = caller.loadedView;
                    break;
                }
                setting = null;
                break;
            }
            case 1: {
                int position;
                findGroup: {
                    // Same search and placement as the caller case, on the alias list and
                    // clipBuilder.
                    if (id != null) {
                        position = 0;
                        while (true) {
                            final RepeatedFieldBuilderV3 groupsBuilder = builder.clipBuilder;
                            if (position >= (groupsBuilder == null ? builder.aliases.size() : groupsBuilder.getCount())) {
                                break;
                            }
                            final RepeatedFieldBuilderV3 lookup = builder.clipBuilder;
                            if (id.equals((lookup == null ? (AliasInfo) builder.aliases.get(position) : (AliasInfo) lookup.getMessage(position)).loadedView.getId())) {
                                final RepeatedFieldBuilderV3 remover = builder.clipBuilder;
                                if (remover == null) {
                                    builder.ensureClipListMutable();
                                    builder.aliases.remove(position);
                                }
                                else {
                                    remover.remove(position);
                                }
                                changed = true;
                                break findGroup;
                            }
                            position++;
                        }
                    }
                    position = 0;
                }
                if (this.flag) {
                    if (update.aliases.size() != 1) {
                        return null;
                    }
                    final AliasInfo group = (AliasInfo) update.aliases.get(0);
                    final RepeatedFieldBuilderV3 adder = builder.clipBuilder;
                    if (adder == null) {
                        group.getClass();
                        builder.ensureClipListMutable();
                        builder.aliases.add(position, group);
                    }
                    else {
                        adder.addMessage(position, group);
                    }
                    setting = group.loadedView;
                    break;
                }
                setting = null;
                break;
            }
            case 2: {
                // The default case needs flag and update details, and always counts as a change.
                if (!this.flag) {
                    return null;
                }
                if (!update.hasDetails()) {
                    return null;
                }
                setting = update.details;
                builder.setDetails(setting);
                changed = true;
                break;
            }
            default: {
                return null;
            }
        }
        // An id that matched nothing gives null, even if a replacement was inserted.
        if (!changed) {
            return null;
        }
        // A kept setting whose IGT id findSongByName does not find in current must match the held
        // Song, which is then appended to the IGT list; otherwise a warning is logged and null is
        // returned.
        if (setting != null && setting.hasIgtId() && RbtHelper.findSongByName(current, setting) == null) {
            final Song preferences = (Song) this.extra;
            if (preferences == null || !preferences.getId().equals(setting.getIgtId())) {
                Log.w("RbtPlus", "updateProfile: add setting has IGT ID " + setting.getIgtId() + ", but this IGT is not available");
                return null;
            }
            // Setting this bit marks the IGT list (extra) as present; the held IGT is appended to
            // it and its count set to the new size.
            builder.bitField0 |= 0x800;
            // The IGT list is read from boundBuilder when present, else from the plain field, and
            // written back the same way. After appending, a list of 3 becomes 4 with total count
            // 4.
            final ItemInfoBuilder igtSettings = ItemInfo.newBuilder(builder.boundBuilder == null ? builder.extra : (ItemInfo) builder.boundBuilder.getMessage());
            igtSettings.addAllItems(Collections.singletonList((Song) this.extra));
            final ItemInfo igts = igtSettings.setTotalCount(igtSettings.buildPartial().items.size()).buildPartial();
            if (builder.boundBuilder == null) {
                builder.extra = igts;
            }
            else {
                builder.boundBuilder.setMessage(igts);
            }
        }
        return builder.build();
    }
}
