/*
 * Bundles many unrelated callbacks into one class that implements several callback interfaces, so
 * a single instance can be handed to whichever API expects any of them. The only shared state is
 * the immutable `variant` fixed at construction. Methods that switch on it read the same number
 * differently, so one value can pick different branches in different methods. For example, 9
 * restores DRM keys in `invoke` but lands in the default branch of `accept`. Each method is called
 * independently by its owner through its interface, and `onMessage`, `getScore`, `then` and
 * `extract` ignore `variant` entirely.
 */
package app.dispatch;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import app.dialog.VideoUtils;
import app.media.VideoModel;
import app.store.VideoStore;

import components.Container;
import components.Factory;
import drm.DrmEventDispatcher;
import encoders.JsonEncoder;
import eventstore.EventStoreDatabase;
import listeners.ListenerRegistry;
import mediacodec.CodecInfo;
import mediacodec.CodecUtil;
import messaging.MessageDispatcher;
import messaging.MessageHandler;
import platforminfo.VersionComponent;
import reactive.ValueConsumer;
import reportjson.ReportJsonTransform;
import reportmodel.ReportFile;
import reportmodel.ThreadRecord;
import text.Strings;
import transport.PayloadEncoding;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Pattern;

public final class MergedCallbacks implements ValueConsumer, EventStoreDatabase.Operation, MessageDispatcher.Callback,
        ListenerRegistry.Event, CodecUtil.Scorer, VersionComponent.Extractor, ReportJsonTransform.ValueParser,
        SuccessContinuation, Factory {
    // Selects which callback body this instance runs.
    public final int variant;

    @Override // reactive.ValueConsumer
    public final void accept(Object th) {
        // Variants 0 to 3 log through `p` with fixed text and a fragment or utility tag. Every
        // other value, negative ones included, falls to the default branch using
        // `MainDispatcher.TAG`. A non-`Throwable` argument fails the cast with
        // `ClassCastException`.
        switch (this.variant) {
            case 0:
                Throwable th2 = (Throwable) th;
                String recentTag = RecentFragment.TAG;
                android.support.v4.media.session.a_2.p("error delete data + ", th2.getMessage(), recentTag);
                return;
            case 1:
                Throwable th3 = (Throwable) th;
                String videosTag = VideosFragment.TAG;
                android.support.v4.media.session.a_2.p("error delete data + ", th3.getMessage(), videosTag);
                return;
            case 2:
                android.support.v4.media.session.a_2.p("error add favorite data + ", ((Throwable) th).getMessage(), "TAG");
                return;
            case 3:
                Throwable th4 = (Throwable) th;
                List<VideoModel> favoriteVideos = VideoStore.videos;
                String favoriteTag = VideoUtils.TAG;
                android.support.v4.media.session.a_2.p("error add favorite data + ", th4.getMessage(), favoriteTag);
                return;
            default:
                Throwable th5 = (Throwable) th;
                List<VideoModel> dispatcherVideos = VideoStore.videos;
                String dispatcherTag = MainDispatcher.TAG;
                android.support.v4.media.session.a_2.p("error delete data + ", th5.getMessage(), dispatcherTag);
                return;
        }
    }

    @Override // messaging.MessageDispatcher.Callback
    public final void onMessage(MessageHandler.Message message) {
        // Forwards the message unconditionally, whatever the variant.
        message.send();
    }

    @Override // mediacodec.CodecUtil.Scorer
    public final int getScore(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = CodecUtil.PROFILE_PATTERN;
        // The prefix test is case-sensitive: "OMX.google.h264.decoder" scores 1, while
        // "OMX.qcom.video.decoder" or "omx.google.x" score 0, so only these software codecs rank
        // higher.
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override // components.Factory
    public final Object create(Container container) {
        // Variant 0 yields the scheduled executor held by `ExecutorsRegistrar.b`. Any other value
        // hands the container to `FirebaseMessagingRegistrar.a` and returns its result.
        switch (this.variant) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                return FirebaseMessagingRegistrar.a(container);
        }
    }

    @Override // listeners.ListenerRegistry.Event
    public final void invoke(Object obj) {
        // Only 9 calls `keysRestored`; every other variant, including 0, 5 or 13, calls
        // `keysRemoved` on the listener.
        switch (this.variant) {
            case 9:
                ((DrmEventDispatcher) obj).keysRestored();
                return;
            default:
                ((DrmEventDispatcher) obj).keysRemoved();
                return;
        }
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.b_2.a_2 response = (com.google.firebase.remoteconfig.internal.b_2.a_2) obj;
        // Whatever the response holds, the continuation yields an already-completed task whose
        // result is null.
        return Tasks.forResult(null);
    }

    @Override // eventstore.EventStoreDatabase.Operation
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 5:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                PayloadEncoding contextsEncoding = EventStoreDatabase.ENCODING;
                // The join keeps only transport contexts referenced by at least one event.
                // DISTINCT collapses duplicates when a context has several events, and the empty
                // array means the query has no bind arguments. Rows are mapped by the cursor
                // handler passed alongside.
                return (List) EventStoreDatabase.useCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), new com.applovin.exoplayer2.e.f.h_2(23));
            case 6:
                // Advances the cursor and reports whether a row was there, so false means the
                // cursor is exhausted.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            default:
                Cursor cursor = (Cursor) obj;
                PayloadEncoding rowEncoding = EventStoreDatabase.ENCODING;
                // Reads column 0 of the next row as a Long. An empty or exhausted cursor gives
                // null rather than throwing.
                return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
        }
    }

    @Override // reportjson.ReportJsonTransform.ValueParser
    public final Object parse(JsonReader jsonReader) throws IOException {
        // Variant 13 parses a file object with filename and Base64 contents; any other variant
        // parses a thread record.
        switch (this.variant) {
            case 13:
                JsonEncoder fileEncoder = ReportJsonTransform.ENCODER;
                jsonReader.beginObject();
                String str = null;
                byte[] bArr = null;
                // Unknown keys are skipped so extra fields are tolerated. If a key repeats, its
                // last value wins.
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    if (nextName.equals("filename")) {
                        str = jsonReader.nextString();
                        if (str == null) {
                            throw new NullPointerException("Null filename");
                        }
                    } else if (nextName.equals("contents")) {
                        // Flag 2 is `Base64.NO_WRAP`. Malformed Base64 makes `decode` throw
                        // `IllegalArgumentException` before the null check is reached.
                        bArr = Base64.decode(jsonReader.nextString(), 2);
                        if (bArr == null) {
                            throw new NullPointerException("Null contents");
                        }
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                // Missing names accumulate with a leading space each. With both absent, the
                // message becomes "Missing required properties: filename contents"; with only
                // contents absent, it becomes "Missing required properties: contents".
                String str2 = str == null ? " filename" : "";
                if (bArr == null) {
                    str2 = Strings.concat(str2, " contents");
                }
                if (str2.isEmpty()) {
                    return new ReportFile(str, bArr);
                }
                throw new IllegalStateException(Strings.concat("Missing required properties:", str2));
            default:
                JsonEncoder threadEncoder = ReportJsonTransform.ENCODER;
                ThreadRecord.Builder builder = new ThreadRecord.Builder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    // Each recognised key fills one builder field, and any other key is skipped.
                    // `nextInt` throws if importance is not numeric, and frames are read element
                    // by element by `parseArray` with the given element parser.
                    switch (key) {
                        case "frames":
                            builder.frames = ReportJsonTransform.parseArray(jsonReader, new androidx.fragment.app.y_2(5));
                            break;
                        case "name":
                            String threadName = jsonReader.nextString();
                            if (threadName == null) {
                                throw new NullPointerException("Null name");
                            }
                            builder.name = threadName;
                            break;
                        case "importance":
                            builder.importance = jsonReader.nextInt();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // `build` is reached even when some keys never appeared, so any checking of
                // required fields is left to the builder.
                return builder.build();
        }
    }

    @Override // platforminfo.VersionComponent.Extractor
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Gives the target SDK as a decimal string, for example 34 becomes "34". When the context
        // has no `ApplicationInfo`, it gives an empty string.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    /**
     * The number chosen here must match the branch wanted in the specific method the instance will
     * be used through, since each method interprets it separately.
     */
    public MergedCallbacks(int variant) {
        this.variant = variant;
    }
}
