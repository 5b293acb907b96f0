/*
 * Holds a single Object in `delegate`, and each method casts it to the type that method needs, so
 * an instance works only with the methods that match what it was built around. A mismatched call
 * fails at the cast with ClassCastException. The int constructor picks among a sparse array, hash
 * map, list, completable task, flag or access-ordered map, and the density constructor builds
 * spring fling state for the scroll-physics methods. Other groups send authentication REST calls
 * through an API client, create and verify a four-table SQLite schema, queue RecyclerView item
 * animations and carry pointer state from one input event to the next. The rest complete tasks or
 * relay callbacks from task, analytics, audio and push-token sources, with `delegate` as the only
 * state they share.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;

import kotlin.collections.CollectionsKt;

// Unified class representing multiple shared state holders
public final class SharedStateHolder implements OnCompleteListener, PropertyNode, ClientCall, Interpolator, ParcelableWriterCallback, PropertyValueHolder, VelocityTracker, TextSegmenter, TokenCallback, Continuation,
        OnFailureListener, AuthStatusListener, ValueAnimator2 {

    /**
     * The single backing object for every method; its runtime type must match the method being
     * called, because each method casts it without checking.
     */
    public Object delegate;

    // The kind selects which backing state this holder wraps.
    public SharedStateHolder(int kind) {
        // Kinds 3, 7, 8, 12 and 25 each select one container; every other value, including 0 and
        // negatives, falls through to the access-ordered map.
        switch (kind) {
            case 3:
                // The sparse array is the store that convertPointerEvents reads and updates
                // between events.
                delegate = new LongSparseArray(null);
                return;
            case 7:
                delegate = new HashMap<>(3);
                return;
            case 8:
                delegate = new ArrayList<>(9);
                return;
            case 12:
                // A task instance is what cancelTask, setTaskException and setTaskResult cast
                // `delegate` to.
                delegate = new CompletableTask();
                return;
            case 25:
                delegate = new AtomicBoolean(false);
                return;
            default:
                // Access order is true, so each get or put moves that entry to the end and
                // iteration runs from least to most recently used; initial capacity 0 grows on
                // first insert.
                delegate = new LinkedHashMap<>(0, 0.75F, true);
                return;
        }
    }

    /**
     * Wraps an existing object as-is; the caller decides which method group this instance can
     * serve.
     */
    public SharedStateHolder(Object obj) {
        this.delegate = obj;
    }

    /**
     * Builds the spring fling state whose friction and physical coefficient feed
     * computeOffsetPosition and the other scroll-physics methods.
     */
    public SharedStateHolder(ItemSpacing context) {
        float friction = ScrollDefaults.friction;
        SpringState spring = new SpringState();
        spring.friction = friction;
        float density = context.getDensity();
        float decelerationRate = SpringConstants.decelerationRate;
        // 386.0878 is standard gravity in inches per second squared and 160 is the baseline dots
        // per inch, so the coefficient scales with screen density; for density 2.0 it is 2 ×
        // 386.0878 × 160 × 0.84 ≈ 103,780.
        spring.physicalCoefficient = density * 386.0878f * 160.0f * 0.84f;
        this.delegate = spring;
    }

    public SharedStateHolder() {
    }

    /**
     * Requires `sharedStateHolder` to wrap an AuthApiClient. Both null checks run before any
     * network work, and the request is posted to the identity toolkit "/setAccountInfo" endpoint.
     * AccountInfoCallback receives every argument so it can continue the flow once the response
     * arrives.
     */
    public static void requestAccountInfoUpdate(RequestContext requestContext, SharedStateHolder sharedStateHolder, AuthCallback authCallback, TokenCallback tokenCallback, AccountInfoRequest accountInfoRequest, TokenResponse tokenResponse) {
        ParcelHelper.checkNotNull(tokenResponse);
        ParcelHelper.checkNotNull(accountInfoRequest);
        AuthApiClient authApiClient = (AuthApiClient) sharedStateHolder.delegate;
        AccountInfoCallback accountInfoCallback = new AccountInfoCallback(requestContext, sharedStateHolder, authCallback, tokenCallback, accountInfoRequest, tokenResponse);
        ApiConfig apiConfig = authApiClient.identityToolkitConfig;
        RestClient.execute(apiConfig.buildUrl("/setAccountInfo", authApiClient.settings), requestContext, accountInfoCallback, new JsonParser(), (ResponseListener) apiConfig.responseListener);
    }

    /**
     * Despite the name, this looks up account info using the token's access token; the
     * ResponseListener holds the callbacks and the token response for when that lookup returns.
     */
    public static void sendVerificationEmail(RequestContext requestContext, SharedStateHolder sharedStateHolder, AuthCallback authCallback, TokenCallback tokenCallback, TokenResponse tokenResponse) {
        ParcelHelper.checkNotNull(tokenResponse);
        EmailRequest emailRequest = new EmailRequest(tokenResponse.accessToken);
        ((AuthApiClient) sharedStateHolder.delegate).getAccountInfo(emailRequest, new ResponseListener(requestContext, sharedStateHolder, authCallback, tokenCallback, tokenResponse));
    }

    /**
     * Turns one auth response into either a failure delivered to authCallback or a completed
     * sign-in through completeSignIn.
     */
    public static void handleTokenResult(SharedStateHolder sharedStateHolder, AuthResultData authResultData, AuthCallback authCallback, TokenCallback tokenCallback) {
        // needsConfirmation wins over an error message: if both are set, the status is the fixed
        // 17012 code rather than one mapped from the message.
        if (authResultData.needsConfirmation || !TextUtils.isEmpty(authResultData.errorMessage)) {
            authCallback.onAuthResult(new AuthResult(authResultData.getUserMetadata(), authResultData.email, authResultData.tenantId, authResultData.needsConfirmation ? new Status(17012, null, null, null) : StatusMapper.fromErrorMessage(authResultData.errorMessage), 23));
        } else {
            // The token response is rebuilt from the refresh token, ID token and expiresIn with
            // token type "Bearer" before the account lookup in completeSignIn.
            sharedStateHolder.completeSignIn(new TokenResponse(authResultData.refreshToken, authResultData.idToken, Long.valueOf(authResultData.expiresIn), "Bearer"), authResultData.providerId, authResultData.rawUserInfo, authResultData.isNewUser, authResultData.getUserMetadata(), authCallback, tokenCallback);
        }
    }

    /**
     * Every statement uses IF NOT EXISTS or INSERT OR REPLACE, so running this again on an
     * existing database leaves it unchanged instead of failing.
     */
    public static void createTables(SupportDatabase db) {
        SQLiteDatabase database = db.database;
        // `updates` references `assets` before that table is created; SQLite allows this because
        // foreign keys are checked when rows are written, not when tables are created. Deleting an
        // asset cascades to the updates that launch from it.
        database.execSQL("CREATE TABLE IF NOT EXISTS `updates` (`id` BLOB NOT NULL, `commit_time` INTEGER NOT NULL, `runtime_version` TEXT NOT NULL, `scope_key` TEXT NOT NULL, `manifest` TEXT NOT NULL, `url` TEXT, `headers` TEXT, `launch_asset_id` INTEGER, `status` INTEGER NOT NULL, `keep` INTEGER NOT NULL, `last_accessed` INTEGER NOT NULL, `successful_launch_count` INTEGER NOT NULL DEFAULT 0, `failed_launch_count` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`), FOREIGN KEY(`launch_asset_id`) REFERENCES `assets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_updates_launch_asset_id` ON `updates` (`launch_asset_id`)");
        // The unique index rejects two updates with the same scope_key and commit_time.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_updates_scope_key_commit_time` ON `updates` (`scope_key`, `commit_time`)");
        // Join table with a composite primary key; deleting either the update or the asset
        // cascades and removes the link row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `updates_assets` (`update_id` BLOB NOT NULL, `asset_id` INTEGER NOT NULL, PRIMARY KEY(`update_id`, `asset_id`), FOREIGN KEY(`update_id`) REFERENCES `updates`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`asset_id`) REFERENCES `assets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_updates_assets_asset_id` ON `updates_assets` (`asset_id`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `assets` (`key` TEXT, `type` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `headers` TEXT, `extra_request_headers` TEXT, `metadata` TEXT, `download_time` INTEGER, `relative_path` TEXT, `hash` BLOB, `hash_type` INTEGER NOT NULL, `expected_hash` TEXT, `marked_for_deletion` INTEGER NOT NULL)");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_assets_key` ON `assets` (`key`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `json_data` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, `last_updated` INTEGER NOT NULL, `scope_key` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_json_data_scope_key` ON `json_data` (`scope_key`)");
        // Fixed-id row holding the schema identity hash; INSERT OR REPLACE keeps exactly one such
        // row across repeated runs.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f2331836f27deacc936e75b3f1a360bd')");
    }

    /**
     * Checks the four tables in the order updates, updates_assets, assets, json_data, and stops at
     * the first mismatch. That mismatch is reported with the expected and found descriptions so
     * the two can be compared.
     */
    public static ValidationResult validateSchema(SupportDatabase db) {
        HashMap hashMap = new HashMap(13);
        // The first argument is the column's position in the primary key (0 when it is not part of
        // it) and the last is NOT NULL. These must agree exactly with the DDL in createTables, or
        // validation fails on the first check.
        hashMap.put("id", new TableColumnInfo(1, 1, "id", "BLOB", null, true));
        hashMap.put("commit_time", new TableColumnInfo(0, 1, "commit_time", "INTEGER", null, true));
        hashMap.put("runtime_version", new TableColumnInfo(0, 1, "runtime_version", "TEXT", null, true));
        hashMap.put("scope_key", new TableColumnInfo(0, 1, "scope_key", "TEXT", null, true));
        hashMap.put("manifest", new TableColumnInfo(0, 1, "manifest", "TEXT", null, true));
        hashMap.put("url", new TableColumnInfo(0, 1, "url", "TEXT", null, false));
        hashMap.put("headers", new TableColumnInfo(0, 1, "headers", "TEXT", null, false));
        hashMap.put("launch_asset_id", new TableColumnInfo(0, 1, "launch_asset_id", "INTEGER", null, false));
        hashMap.put("status", new TableColumnInfo(0, 1, "status", "INTEGER", null, true));
        hashMap.put("keep", new TableColumnInfo(0, 1, "keep", "INTEGER", null, true));
        hashMap.put("last_accessed", new TableColumnInfo(0, 1, "last_accessed", "INTEGER", null, true));
        // The default "0" must match the DEFAULT 0 in the CREATE TABLE text; dropping either side
        // makes TableInfo.equals fail.
        hashMap.put("successful_launch_count", new TableColumnInfo(0, 1, "successful_launch_count", "INTEGER", "0", true));
        hashMap.put("failed_launch_count", new TableColumnInfo(0, 1, "failed_launch_count", "INTEGER", "0", true));
        HashSet hashSet = new HashSet(1);
        // Argument order is target table, on-delete, on-update, local columns, then target
        // columns, which mirrors ON DELETE CASCADE with ON UPDATE NO ACTION in the DDL.
        hashSet.add(new ForeignKeyInfo("assets", "CASCADE", "NO ACTION", CollectionsKt.listOf("launch_asset_id"), CollectionsKt.listOf("id")));
        HashSet hashSet2 = new HashSet(2);
        hashSet2.add(new IndexInfo("index_updates_launch_asset_id", false, CollectionsKt.listOf("launch_asset_id"), CollectionsKt.listOf("ASC")));
        // The composite index lists its columns and their ASC orders in the same order as the
        // CREATE UNIQUE INDEX statement.
        hashSet2.add(new IndexInfo("index_updates_scope_key_commit_time", true, ArrayHelper.toList(new String[]{"scope_key", "commit_time"}), ArrayHelper.toList(new String[]{"ASC", "ASC"})));
        TableInfo tableInfo = new TableInfo("updates", hashMap, hashSet, hashSet2);
        TableInfo found = TableInfoReader.read(db, "updates");
        // If, for example, a column is added to `updates` in createTables but not here, validation
        // returns false at this point and later tables are never read.
        if (!tableInfo.equals(found)) {
            return new ValidationResult(false, "updates(expo.modules.updates.db.entity.UpdateEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + found);
        }
        HashMap hashMap2 = new HashMap(2);
        // update_id is position 1 and asset_id position 2, matching PRIMARY KEY(`update_id`,
        // `asset_id`).
        hashMap2.put("update_id", new TableColumnInfo(1, 1, "update_id", "BLOB", null, true));
        hashMap2.put("asset_id", new TableColumnInfo(2, 1, "asset_id", "INTEGER", null, true));
        HashSet hashSet3 = new HashSet(2);
        hashSet3.add(new ForeignKeyInfo("updates", "CASCADE", "NO ACTION", CollectionsKt.listOf("update_id"), CollectionsKt.listOf("id")));
        hashSet3.add(new ForeignKeyInfo("assets", "CASCADE", "NO ACTION", CollectionsKt.listOf("asset_id"), CollectionsKt.listOf("id")));
        HashSet hashSet4 = new HashSet(1);
        hashSet4.add(new IndexInfo("index_updates_assets_asset_id", false, CollectionsKt.listOf("asset_id"), CollectionsKt.listOf("ASC")));
        TableInfo tableInfo2 = new TableInfo("updates_assets", hashMap2, hashSet3, hashSet4);
        TableInfo found2 = TableInfoReader.read(db, "updates_assets");
        if (!tableInfo2.equals(found2)) {
            return new ValidationResult(false, "updates_assets(expo.modules.updates.db.entity.UpdateAssetEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + found2);
        }
        HashMap hashMap3 = new HashMap(13);
        hashMap3.put("key", new TableColumnInfo(0, 1, "key", "TEXT", null, false));
        hashMap3.put("type", new TableColumnInfo(0, 1, "type", "TEXT", null, false));
        hashMap3.put("id", new TableColumnInfo(1, 1, "id", "INTEGER", null, true));
        hashMap3.put("url", new TableColumnInfo(0, 1, "url", "TEXT", null, false));
        hashMap3.put("headers", new TableColumnInfo(0, 1, "headers", "TEXT", null, false));
        hashMap3.put("extra_request_headers", new TableColumnInfo(0, 1, "extra_request_headers", "TEXT", null, false));
        hashMap3.put("metadata", new TableColumnInfo(0, 1, "metadata", "TEXT", null, false));
        hashMap3.put("download_time", new TableColumnInfo(0, 1, "download_time", "INTEGER", null, false));
        hashMap3.put("relative_path", new TableColumnInfo(0, 1, "relative_path", "TEXT", null, false));
        hashMap3.put("hash", new TableColumnInfo(0, 1, "hash", "BLOB", null, false));
        hashMap3.put("hash_type", new TableColumnInfo(0, 1, "hash_type", "INTEGER", null, true));
        hashMap3.put("expected_hash", new TableColumnInfo(0, 1, "expected_hash", "TEXT", null, false));
        hashMap3.put("marked_for_deletion", new TableColumnInfo(0, 1, "marked_for_deletion", "INTEGER", null, true));
        // `assets` declares no foreign keys, so the expected set is empty.
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(1);
        hashSet6.add(new IndexInfo("index_assets_key", true, CollectionsKt.listOf("key"), CollectionsKt.listOf("ASC")));
        TableInfo tableInfo3 = new TableInfo("assets", hashMap3, hashSet5, hashSet6);
        TableInfo found3 = TableInfoReader.read(db, "assets");
        if (!tableInfo3.equals(found3)) {
            return new ValidationResult(false, "assets(expo.modules.updates.db.entity.AssetEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + found3);
        }
        HashMap hashMap4 = new HashMap(5);
        hashMap4.put("key", new TableColumnInfo(0, 1, "key", "TEXT", null, true));
        hashMap4.put("value", new TableColumnInfo(0, 1, "value", "TEXT", null, true));
        hashMap4.put("last_updated", new TableColumnInfo(0, 1, "last_updated", "INTEGER", null, true));
        hashMap4.put("scope_key", new TableColumnInfo(0, 1, "scope_key", "TEXT", null, true));
        hashMap4.put("id", new TableColumnInfo(1, 1, "id", "INTEGER", null, true));
        HashSet hashSet7 = new HashSet(0);
        HashSet hashSet8 = new HashSet(1);
        hashSet8.add(new IndexInfo("index_json_data_scope_key", false, CollectionsKt.listOf("scope_key"), CollectionsKt.listOf("ASC")));
        TableInfo tableInfo4 = new TableInfo("json_data", hashMap4, hashSet7, hashSet8);
        TableInfo found4 = TableInfoReader.read(db, "json_data");
        if (!tableInfo4.equals(found4)) {
            return new ValidationResult(false, "json_data(expo.modules.updates.db.entity.JSONDataEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + found4);
        }
        // Reached only when all four tables match; a null message accompanies success.
        return new ValidationResult(true, null);
    }

    /**
     * Resolves "d1" to slot 0 and "d2" to slot 1; any other name yields null, so callers must
     * handle an unknown name.
     */
    @Override
    public Descriptor createDescriptor(PropertyRef propRef) {
        String refName = propRef.getName();
        if ("d1".equals(refName)) {
            return new NamedDescriptor(this, 0);
        } else if ("d2".equals(refName)) {
            return new NamedDescriptor(this, 1);
        }
        return null;
    }

    @Override
    public void onDataChanged(PropertyRef ref, ChangeInfo info) {
    }

    @Override
    public void onValueUpdated(PropertyRef ref, ParentNode parent, PropertyRef child) {
    }

    @Override
    public PropertyNode createChild(ParentNode parent, PropertyRef ref) {
        return null;
    }

    @Override
    public void onReset() {
    }

    // Binds every argument to the writer according to its recorded type.
    @Override
    public void writeTo(ProgramBindings writer) {
        // `delegate` must be a FieldTable whose argTypes, longArgs, doubleArgs, stringArgs and
        // blobArgs arrays are indexed alike.
        FieldTable fieldTable = (FieldTable) this.delegate;
        int length = fieldTable.argTypes.length;
        // Starts at 1 because bind indices are 1-based; slot 0 of each array is never bound. Types
        // 1 to 5 map to long, double, string, blob and null, and any other code leaves that index
        // unbound.
        for (int i = 1; i < length; i++) {
            int type = fieldTable.argTypes[i];
            if (type == 1) {
                writer.bindLong(i, fieldTable.longArgs[i]);
            } else if (type == 2) {
                // bindDouble and bindBlob take the value first and the index second, unlike
                // bindLong and bindString.
                writer.bindDouble(fieldTable.doubleArgs[i], i);
            } else if (type == 3) {
                String str = fieldTable.stringArgs[i];
                // getClass() fails fast with a NullPointerException if a slot typed as string has
                // no value.
                str.getClass();
                writer.bindString(i, str);
            } else if (type == 4) {
                byte[] bytes = fieldTable.blobArgs[i];
                bytes.getClass();
                writer.bindBlob(bytes, i);
            } else if (type == 5) {
                writer.bindNull(i);
            }
        }
    }

    @Override
    public String getName() {
        // The name reported here is the SQL text stored in the FieldTable.
        return ((FieldTable) this.delegate).sql;
    }

    /**
     * Animates a holder whose old position is in itemInfo and whose new position comes from
     * itemInfo2, or from the view itself when itemInfo2 is null.
     */
    public void animateChangeOrMove(RecyclerView.ViewHolder viewHolder, ItemInfo itemInfo, ItemInfo itemInfo2) {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        recyclerView.mRecycler.unscrapView(viewHolder);
        recyclerView.addAnimatingView(viewHolder);
        // Recycling is turned off so the holder is not reused while its animation runs.
        viewHolder.setIsRecyclable(false);
        AnimatorImpl animatorImpl = (AnimatorImpl) recyclerView.mItemAnimator;
        int oldLeft = itemInfo.left;
        int oldTop = itemInfo.top;
        View view = viewHolder.itemView;
        int left = itemInfo2 == null ? view.getLeft() : itemInfo2.left;
        int top = itemInfo2 == null ? view.getTop() : itemInfo2.top;
        boolean scheduled;
        // A live holder that moved is laid out at its new position before animateMove. For
        // example, old (0, 100) to new (0, 200) moves it; an unmoved or removed holder is queued
        // as a pending removal instead.
        if (!viewHolder.isRemoved() && (oldLeft != left || oldTop != top)) {
            view.layout(left, top, view.getWidth() + left, view.getHeight() + top);
            scheduled = animatorImpl.animateMove(viewHolder, oldLeft, oldTop, left, top);
        } else {
            animatorImpl.resetAnimation(viewHolder);
            animatorImpl.pendingRemovals.add(viewHolder);
            scheduled = true;
        }
        // The animation runner is posted only when something was queued; animateMove can return
        // false, in which case nothing is posted.
        if (scheduled) {
            recyclerView.postAnimationRunner();
        }
    }

    /**
     * Builds one entry per pointer in the event, pairing its current values with the previous
     * uptime, position and down flag taken from `delegate`, the map of pointers that are still
     * down.
     */
    public SuspendFunction convertPointerEvents(PointerInputEvent pointerInputEvent, AndroidComposeView view) {
        LongSparseArray prev = (LongSparseArray) this.delegate;
        LongSparseArray next = new LongSparseArray(((List) pointerInputEvent.pointers).size());
        List list = (List) pointerInputEvent.pointers;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            PointerEventSnapshot snapshot = (PointerEventSnapshot) list.get(i);
            long id = snapshot.id;
            PointerState prevState = (PointerState) prev.get(id);
            long prevUncorrected;
            long prevPos;
            boolean prevDown;
            // A pointer with no stored state uses its own current uptime and position as the
            // previous values, with previous-down false.
            if (prevState == null) {
                prevUncorrected = snapshot.uptime;
                prevDown = false;
                prevPos = snapshot.position;
            } else {
                prevUncorrected = prevState.uptime;
                prevDown = prevState.down;
                // The stored position is in screen coordinates and is converted to the view's
                // local coordinates so it compares with the snapshot's local position.
                prevPos = view.screenToLocal_MK_Hz9U(prevState.positionOnScreen);
            }
            next.put(snapshot.id, new PointerEventEntry(snapshot.id, snapshot.uptime, snapshot.position, snapshot.down, snapshot.pressure, prevUncorrected, prevPos, prevDown, snapshot.type, snapshot.activeHover, snapshot.historical, snapshot.scrollDelta, snapshot.originalEventPosition, snapshot.classification));
            // Only pointers that are still down are kept. A pointer that lifts is removed, so a
            // later pointer reusing that id starts again with no previous state.
            if (snapshot.down) {
                prev.put(id, new PointerState(snapshot.uptime, snapshot.positionOnScreen, snapshot.down));
            } else {
                prev.remove(id);
            }
        }
        return new SuspendFunction(next, pointerInputEvent);
    }

    /**
     * Delegates to trySetCanceled; cancelling a task that is already complete is reported as an
     * error.
     */
    public void cancelTask() {
        CompletableTask task = (CompletableTask) delegate;
        if (task.trySetCanceled()) {
            return;
        }
        ErrorHandler.fail("Cannot cancel a completed task.");
    }

    public void setTaskException(Exception exception) {
        CompletableTask task = (CompletableTask) delegate;
        // The completed check and the writes happen under the task lock, so a result and an
        // exception cannot both be set. notifyAll wakes any thread waiting on the lock before
        // listeners are flushed.
        synchronized (task.lock) {
            if (!task.completed) {
                task.completed = true;
                task.exception = exception;
                task.lock.notifyAll();
                task.flushListeners();
                return;
            }
        }
        // Reached only when the task was already completed; the error is raised after the lock is
        // released.
        ErrorHandler.fail("Cannot set the error on a completed task.");
    }

    @Override
    public void deliverResult(ResultData resultData) {
        // `delegate` must be an AuthCallback, and resultData must be a DecodedResult or the cast
        // throws.
        AuthCallback authCallback = (AuthCallback) this.delegate;
        DecodedResult decodedResult = (DecodedResult) resultData;
        authCallback.onSuccess(decodedResult);
    }

    /**
     * Same rule as cancelTask: trySetResult returns false for a finished task, and that raises an
     * error.
     */
    public void setTaskResult(Object result) {
        CompletableTask task = (CompletableTask) delegate;
        if (task.trySetResult(result)) {
            return;
        }
        ErrorHandler.fail("Cannot set the result of a completed task.");
    }

    /**
     * Pairs the given email and flag with the AuthCredential held in `delegate`.
     */
    public EmailLinkRequest newEmailLinkRequest(String email, boolean flag) {
        AuthCredential authCredential = (AuthCredential) this.delegate;
        return new EmailLinkRequest(email, authCredential, flag);
    }

    /**
     * Rejects an empty JSON string, then parses it into a token response.
     */
    public void refreshToken(String tokenJson, TokenCallback callback) {
        ParcelHelper.checkNotEmpty(tokenJson);
        TokenResponse response = TokenResponse.parse(tokenJson);

        // A still-valid token is handed straight to the callback and no network request is made.
        if (response.isValid()) {
            callback.deliverResult(response);
            return;
        }

        // Otherwise the parsed refresh token is sent to the secure-token "/token" endpoint, and
        // TokenCallbackWrapper relays the new token to `callback`.
        RefreshTokenRequest request = new RefreshTokenRequest(response.refreshToken);
        AuthApiClient client = (AuthApiClient) delegate;

        TokenCallbackWrapper listener = new TokenCallbackWrapper(13, this, callback);

        ApiConfig config = client.secureTokenConfig;
        RestClient.execute(config.buildUrl("/token", client.settings), request, listener, new TokenResponse(), (ResponseListener) config.responseListener);
    }

    /**
     * Posts the request to the identity toolkit "/emailLinkSignin" endpoint; EmailLinkListener
     * carries this holder and the callback for the response.
     */
    public void signInWithEmailLink(EmailLinkSignInRequest emailLinkSignInRequest, AuthCallback authCallback) {
        AuthApiClient authApiClient = (AuthApiClient) this.delegate;
        EmailLinkListener emailLinkListener = new EmailLinkListener(this, authCallback, 1);
        authApiClient.getClass();
        ApiConfig apiConfig = authApiClient.identityToolkitConfig;
        RestClient.execute(apiConfig.buildUrl("/emailLinkSignin", authApiClient.settings), emailLinkSignInRequest, emailLinkListener, new EmailLinkResponse(), (ResponseListener) apiConfig.responseListener);
    }

    /**
     * Uses the v2 identity toolkit config, unlike the setAccountInfo and email-link calls, and
     * posts to "/accounts/mfaSignIn:finalize".
     */
    public void finalizeMfaSignIn(MfaSignInRequest mfaSignInRequest, AuthCallback authCallback) {
        AuthApiClient authApiClient = (AuthApiClient) this.delegate;
        MfaFinalizeListener mfaFinalizeListener = new MfaFinalizeListener(this, authCallback, 3);
        authApiClient.getClass();
        ApiConfig apiConfig = authApiClient.identityToolkitV2Config;
        RestClient.execute(apiConfig.buildUrl("/accounts/mfaSignIn:finalize", authApiClient.settings), mfaSignInRequest, mfaFinalizeListener, new MfaSignInResponse(), (ResponseListener) apiConfig.responseListener);
    }

    /**
     * Both callbacks are checked before the account lookup. SignInListener receives the token
     * response together with the provider, raw user info, new-user flag and metadata to finish the
     * sign-in.
     */
    public void completeSignIn(TokenResponse tokenResponse, String providerId, String rawUserInfo, Boolean isNewUser, UserMetadata userMetadata, AuthCallback authCallback, TokenCallback tokenCallback) {
        ParcelHelper.checkNotNull(tokenCallback);
        ParcelHelper.checkNotNull(authCallback);
        EmailRequest emailRequest = new EmailRequest(tokenResponse.accessToken);
        AuthApiClient authApiClient = (AuthApiClient) this.delegate;
        SignInListener signInListener = new SignInListener(this, tokenCallback, rawUserInfo, providerId, isNewUser, userMetadata, authCallback, tokenResponse);
        authApiClient.getAccountInfo(emailRequest, signInListener);
    }

    /**
     * Starts MFA enrollment on the v2 endpoint "/accounts/mfaEnrollment:start".
     */
    public void startMfaEnrollment(MfaEnrollRequest mfaEnrollRequest, AuthCallback authCallback) {
        ParcelHelper.checkNotNull(mfaEnrollRequest);
        AuthApiClient authApiClient = (AuthApiClient) this.delegate;
        MfaEnrollListener mfaEnrollListener = new MfaEnrollListener(this, mfaEnrollRequest, authCallback);
        authApiClient.getClass();

        // A non-empty tenant id from the request is copied into the client's request state before
        // the URL is built, so the call goes out under that tenant; an empty one leaves the state
        // as it was.
        if (mfaEnrollRequest instanceof MfaEnrollmentInfo) {
            String tenantId = ((MfaEnrollmentInfo) mfaEnrollRequest).tenantId;

            if (!TextUtils.isEmpty(tenantId)) {
                authApiClient.getRequestState().tenantId = tenantId;
            }
        }

        ApiConfig apiConfig = authApiClient.identityToolkitV2Config;
        String url = apiConfig.buildUrl("/accounts/mfaEnrollment:start", authApiClient.settings);

        RestClient.execute(url, mfaEnrollRequest, mfaEnrollListener, new MfaEnrollResponse(), (ResponseListener) apiConfig.responseListener);
    }

    /**
     * The error is always logged, but the event reaches listeners only when the dispatcher has a
     * handler; with no handler it is dropped after logging.
     */
    public void onAudioSinkError(Exception exception) {
        DebugLog.logError("MediaCodecAudioRenderer", "Audio sink error", exception);
        AudioSinkListener eventDispatcher = ((MediaCodecAudioRenderer) this.delegate).eventDispatcher;
        Handler handler = eventDispatcher.handler;
        if (handler != null) {
            handler.post(new AudioErrorEvent(eventDispatcher, exception, 6));
        }
    }

    /**
     * Returns true only when the queried package's version code is at least 80837300.
     */
    public boolean isPlayStoreCompatible() {

        InstallReferrerChecker installReferrerChecker = (InstallReferrerChecker) this.delegate;
        try {
            PackageUtils packageUtils = PackageUtilsProvider.from(installReferrerChecker.context);
            if (packageUtils != null) {
                // The 128 flag and the package name are passed straight to getPackageInfo; if the
                // package is missing, the exception branch below returns false.
                int versionCode = packageUtils.getPackageInfo(128, "com.android.vending").versionCode;
                if (versionCode >= 80837300) {
                    return true;
                }
                return false;
            }
            // With no package utilities available, the check logs a warning and returns false
            // rather than throwing.
            ServiceLogger serviceLogger = installReferrerChecker.logger;
            InstallReferrerChecker.checkInitialized(serviceLogger);
            serviceLogger.warningLog.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
            return false;
        } catch (Exception e) {
            ServiceLogger serviceLogger2 = installReferrerChecker.logger;
            InstallReferrerChecker.checkInitialized(serviceLogger2);
            serviceLogger2.warningLog.logWithCause(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }

    /**
     * Writes obj as an embedded, length-delimited field: tag first, then byte length, then the
     * body through the schema writing back into this holder's output.
     */
    public void writeField(int fieldNumber, Object obj, MessageSchema parcelableWriter) {
        LiteMessage parcelableValue = (LiteMessage) obj;
        CodedOutput parcelWriter = (CodedOutput) this.delegate;
        // Wire type 2 marks a length-delimited field in the protocol buffer encoding.
        parcelWriter.writeTag(fieldNumber, 2);
        // The size must be known before the body is written, because the length prefix comes first
        // in the stream.
        parcelWriter.writeUInt32NoTag(parcelableValue.getSerializedSize(parcelableWriter));
        parcelableWriter.writeTo(parcelableValue, this);
    }

    /**
     * getClass() only forces a null check on the wrapped AuthResult; the result is false for any
     * non-null delegate.
     */
    @Override
    public boolean isDisabled() {
        AuthResult result = (AuthResult) this.delegate;
        result.getClass();
        return false;
    }

    /**
     * Sends the wrapped payload as a binder transaction and then completes `source` with a null
     * result.
     */
    @Override
    public void accept(Object client, Object source) {
        try {
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) source;
            ServiceStub stub = (ClientHolder) ((ServiceRequest) client).getService();
            RequestPayload payload = (RequestPayload) this.delegate;
            Parcel parcel = stub.obtainData();
            ParcelCompat.writeParcelable(parcel, payload);
            try {
                // Transaction code 1 with flag 1 (IBinder.FLAG_ONEWAY), so no reply parcel is used
                // and the call does not wait for the remote side.
                stub.remote.transact(1, parcel, null, 1);
            } finally {
                // The parcel is recycled in finally, so it is released even when transact throws.
                parcel.recycle();
            }
            // The task succeeds only after transact returns without an exception.
            taskCompletionSource.setResult(null);
        } catch (Throwable thrown) {
            // Any throwable, including checked RemoteException, is rethrown unchanged without
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void logEvent(String origin, String name, Bundle bundle) {
        if (TextUtils.isEmpty(origin)) {
            ((AnalyticsEventBus) delegate).logInternal("auto", "_err", bundle);
            return;
        }
        AnalyticsEventBus eventBus = (AnalyticsEventBus) delegate;
        eventBus.getClass();
        ErrorHandler.fail("Unexpected call on client side");
    }

    @Override
    public long computeDuration(Vector3 vector3, Vector3 vector32, Vector3 vector33) {
        // Forwards to the AuthResult held in `delegate`; the interpolate methods below forward the
        // same way.
        return ((AuthResult) this.delegate).computeDuration(vector3, vector32, vector33);
    }

    /**
     * `delegate` must be the ArrayList from kind 8; null contributions are reported instead of
     * added.
     */
    public void addContribution(Object contribution) {
        ArrayList arrayList = (ArrayList) this.delegate;
        if (contribution != null) {
            arrayList.add(contribution);
            return;
        }
        ErrorHandler.reportNull("Set contributions cannot be null");
    }

    /**
     * Returns the fling velocity at the given play time, in distance units per second.
     */
    @Override
    public float computeScrollOffset(float initialVelocity, long playTimeNanos) {
        // Nanoseconds are turned into whole milliseconds by integer division, so 1,999,999 ns
        // becomes 1 ms.
        long playTimeMillis = playTimeNanos / 1000000L;
        SpringResult result = ((SpringState) this.delegate).flingInfo(initialVelocity);
        long duration = result.duration;
        float velocityCoefficient = SpringEvaluator.evaluate(duration > 0 ? ((float) playTimeMillis) / duration : 1.0f).velocityCoefficient;
        // distance / duration is per millisecond and × 1000 makes it per second. For distance 600,
        // duration 300 and a coefficient of 0.5, the result is 0.5 × 600 / 300 × 1000 = 1000,
        // carrying the sign of the initial velocity.
        return Math.signum(result.initialVelocity) * velocityCoefficient * result.distance / duration * 1000.0f;
    }

    /**
     * Returns the fling position at the given play time, starting from initialValue.
     */
    @Override
    public float computeScrollPosition(float initialValue, float initialVelocity, long playTimeNanos) {
        long playTimeMillis = playTimeNanos / 1000000L;
        SpringResult result = ((SpringState) this.delegate).flingInfo(initialVelocity);
        long duration = result.duration;
        // A zero duration counts as finished (progress 1). For example, 150,000,000 ns gives 150
        // ms, and with a 300 ms duration the progress is 0.5.
        float progress = duration > 0 ? ((float) playTimeMillis) / duration : 1.0f;
        float distance = result.distance;
        // The distance coefficient scales the total fling distance, and the sign of the initial
        // velocity picks the direction.
        return initialValue + (Math.signum(result.initialVelocity) * distance * SpringEvaluator.evaluate(progress).distanceCoefficient);
    }

    /**
     * Total fling distance is exp(rate / (rate - 1) × deceleration) × friction × physical
     * coefficient, signed by the velocity and added to the start value.
     */
    @Override
    public float computeOffsetPosition(float initialValue, float initialVelocity) {
        SpringState springState = (SpringState) this.delegate;
        double deceleration = springState.splineDeceleration(initialVelocity);
        double rate = SpringConstants.decelerationRate;
        double coefficient = springState.friction * springState.physicalCoefficient;
        float distance = (float) (Math.exp(rate / (rate - 1.0) * deceleration) * coefficient);
        return Math.signum(initialVelocity) * distance + initialValue;
    }

    @Override
    public float getOffset() {
        return 0.0f;
    }

    /**
     * Duration in milliseconds is exp(deceleration / (rate - 1)) × 1000, truncated to a long, then
     * multiplied by 1,000,000 to get nanoseconds. An exp term of 0.5 gives 500 ms, which is
     * 500,000,000 ns.
     */
    @Override
    public long getDurationNanos(float initialVelocity) {
        return (long) (Math.exp(((SpringState) this.delegate).splineDeceleration(initialVelocity) / (SpringConstants.decelerationRate - 1.0d)) * 1000.0d) * 1000000L;
    }

    /**
     * Maps a token task to the next step without failing the chain. On failure it logs and
     * continues with the literal token "NO_RECAPTCHA"; on success it passes the task's string
     * result on.
     */
    @Override
    public Object then(Task task) {
        CaptchaTokenSource tokenSource = (CaptchaTokenSource) this.delegate;
        if (!task.isSuccessful()) {
            Throwable exception = task.getException();
            // A failed task must carry an exception, and this check enforces that before the
            // message is read.
            ParcelHelper.checkNotNull(exception);
            Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + exception.getMessage() + "\n\n Failing open with a fake token.");
            return tokenSource.withToken("NO_RECAPTCHA");
        }
        return tokenSource.withToken((String) task.getResult());
    }

    /**
     * Animates a holder that stays in the list: it moves if both positions are known and differ,
     * and otherwise starts at alpha 0 and is queued as a pending addition that fades in.
     */
    public void animatePersistence(RecyclerView.ViewHolder viewHolder, ItemInfo itemInfo, ItemInfo itemInfo2) {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        viewHolder.setIsRecyclable(false);
        AnimatorImpl animatorImpl = (AnimatorImpl) recyclerView.mItemAnimator;
        boolean scheduled;
        // itemInfo2 is read only when itemInfo is non-null, so a null old position never
        // dereferences the new one.
        if (itemInfo != null && (itemInfo.left != itemInfo2.left || itemInfo.top != itemInfo2.top)) {
            scheduled = animatorImpl.animateMove(viewHolder, itemInfo.left, itemInfo.top, itemInfo2.left, itemInfo2.top);
        } else {
            animatorImpl.resetAnimation(viewHolder);
            viewHolder.itemView.setAlpha(0.0f);
            animatorImpl.pendingAdditions.add(viewHolder);
            scheduled = true;
        }
        if (scheduled) {
            recyclerView.postAnimationRunner();
        }
    }

    /**
     * Maps the error message to a Status and reports it as a failure on the wrapped AuthCallback.
     */
    @Override
    public void onStatusReceived(String errorMessage) {
        Status status = StatusMapper.fromErrorMessage(errorMessage);
        AuthCallback callback = (AuthCallback) delegate;
        callback.onFailure(status);
    }

    /**
     * On success, emits the device token to JavaScript as "remoteNotificationsRegistered". A
     * failed task is only logged, and with no active catalyst instance the event is dropped.
     */
    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Log.e("RNPushNotification", "exception", task.getException());
            return;
        }
        WritableMap createMap = Arguments.createMap();
        createMap.putString("deviceToken", (String) task.getResult());
        ReactContext reactContext = ((ContextHolder) this.delegate).reactContext;
        if (reactContext.hasActiveCatalystInstance()) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("remoteNotificationsRegistered", createMap);
        }
    }

    /**
     * Only an exception whose code ends in "UNAUTHORIZED_DOMAIN" fails the wrapped source. Every
     * other failure completes it with an all-null CaptchaResult so the caller carries on without a
     * token.
     */
    @Override
    public void onFailure(Exception exception) {
        TaskCompletionSource<CaptchaResult> taskCompletionSource = (TaskCompletionSource) this.delegate;
        CaptchaConfig captchaConfig = CaptchaConfig.instance;
        Log.e("f9e", "Failed to get reCAPTCHA token with error [" + exception.getMessage() + "]- calling backend without app verification");
        if ((exception instanceof CaptchaException) && ((CaptchaException) exception).code.endsWith("UNAUTHORIZED_DOMAIN")) {
            taskCompletionSource.setException(exception);
        } else {
            taskCompletionSource.setResult(new CaptchaResult(null, null, null));
        }
    }

    @Override
    public Vector3 interpolate(Vector3 vector3, Vector3 vector32, Vector3 vector33) {
        return ((AuthResult) this.delegate).interpolate(vector3, vector32, vector33);
    }

    /**
     * Applies one named property to the wrapped ReportBuilder; values of the wrong type and
     * unknown names are ignored without error.
     */
    @Override
    public void setProperty(PropertyRef propRef, Object value) {
        ReportBuilder ctx = (ReportBuilder) this.delegate;

        String refName = propRef.getName();
        if ("k".equals(refName)) {
            if (value instanceof Integer) {
                Integer kindId = (Integer) value;
                ResultCode resultCode = (ResultCode) ResultCode.byId.get(kindId);
                // An id missing from ResultCode.byId falls back to UNKNOWN rather than leaving
                // `kind` null.
                ctx.kind = resultCode == null ? ResultCode.UNKNOWN : resultCode;
            }
            return;
        }
        if ("mv".equals(refName)) {
            if (value instanceof int[]) {
                ctx.metadataVersion = (int[]) value;
            }
        } else if ("xs".equals(refName)) {
            if (value instanceof String) {
                String extraString = (String) value;
                // An empty string is skipped, so any earlier extraString is kept.
                if (!extraString.isEmpty()) {
                    ctx.extraString = extraString;
                }
            }
        } else if ("xi".equals(refName)) {
            if (value instanceof Integer) {
                ctx.extraInt = (Integer) value;
            }
        } else if ("pn".equals(refName)) {
        }
    }

    @Override
    public Vector3 interpolateAtTime(long playTime, Vector3 vector3, Vector3 vector32, Vector3 vector33) {
        return ((AuthResult) this.delegate).interpolateAtTime(playTime, vector3, vector32, vector33);
    }

    @Override
    public Vector3 interpolateAtTimeLong(long playTime, Vector3 vector3, Vector3 vector32, Vector3 vector33) {
        return ((AuthResult) this.delegate).interpolateAtTimeLong(playTime, vector3, vector32, vector33);
    }

    /**
     * Builds a new matcher over the input for each call, so separate iterators never share
     * matching state.
     */
    @Override
    public Iterator findAll(Tokenizer tokenizer, CharSequence charSequence) {
        PatternHolder patternHolder = (PatternHolder) this.delegate;
        Matcher matcher = patternHolder.pattern.matcher(charSequence);
        MatcherHolder matcherHolder = new MatcherHolder();
        matcher.getClass();
        matcherHolder.matcher = matcher;
        // Iteration starts at offset 0 of the input and uses the supplied tokenizer.
        return new MatchIterator(tokenizer, charSequence, matcherHolder, 0);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept throwing any Throwable; the return type
        // exists only so callers can write `throw sneakyThrow(...)`.
        throw (T) thrown;
    }
}
