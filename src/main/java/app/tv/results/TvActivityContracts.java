/*
 * Defines AndroidX ActivityResultContract subclasses that start the app's TV screens (search,
 * options, options card, modify) or the system document picker, and turn the returned Intent back
 * into a typed result. Each app-screen Intent carries an integer "type" extra and often an
 * "object" payload; holder classes pack two or three values into the single input a contract
 * takes. Results travel back under shared extra keys ("action_id", "result_data_string",
 * "result_data_long", "result_data_arraystring") and are mostly wrapped in ActionResult. Every
 * contract returns null from getSynchronousResult, so a launch always starts the activity.
 */
package app.tv.results;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

import com.lcs.lazyiptvdeluxe.ui.tv.activities.ActivityTvModify;
import com.lcs.lazyiptvdeluxe.ui.tv.activities.ActivityTvOptions;
import com.lcs.lazyiptvdeluxe.ui.tv.activities.ActivityTvOptionsCard;
import com.lcs.lazyiptvdeluxe.ui.tv.activities.ActivityTvSearch;

import java.util.ArrayList;

import playlist.TvPlaylistItem;
import model.DebugLog;
import models.TvCardItem;
import models.TvChannelItem;
import models.TvModifyItem;
import models.TvOptionsItem;
import models.TvSourceItem;
import models.TvTargetItem;

public class TvActivityContracts {

    // Launch options for the started activity; only available when launched from an Activity.
    public static Bundle makeOptionsBundle(Context context)
    {
        // Scene-transition options need a real Activity; any other Context yields null, so the
        // launch carries no options and runs without a transition.
        if(context instanceof Activity)
        {
            // Called without shared elements, so the bundle only asks for the window transition of
            // the calling Activity.
            return ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context).toBundle();
        }
        return null;
    }
    /**
     * Generic contract that launches any activity class with a caller-chosen type code and returns
     * only the integer action id, unlike the other contracts, which return an ActionResult, a Pair
     * or a Uri.
     */
    public static class ActivityClassContract extends ActivityResultContract<Void, Integer> {
        /**
         * Sent unchanged as the "type" extra on every launch; the fields are public and mutable,
         * so a change applies to later launches of the same instance.
         */
        public int type;

        public Class activityClass;
        public ActivityClassContract(Class activityClass, int type)
        {
            this.activityClass = activityClass;
            this.type = type;
        }
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable Void input) {
            // The options bundle is stored under the AndroidX EXTRA_ACTIVITY_OPTIONS_BUNDLE key,
            // which the result registry takes out of the Intent and uses as launch options instead
            // of passing it on to the started activity.
            return new Intent(context, activityClass).putExtra("type", type).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final Integer parseResult(int resultCode, @Nullable Intent intent) {

            // Cancel and missing data both map to -1, while an OK result without "action_id" maps
            // to 0; for example RESULT_CANCELED gives -1 and RESULT_OK with an empty Intent gives
            // 0, so callers can tell the two cases apart.
            if (intent == null || resultCode != Activity.RESULT_OK) return -1;
            return intent.getIntExtra("action_id", 0);

        }

        /**
         * Returning null means there is no shortcut result, so the registry always starts the
         * activity; the method is final, so subclasses cannot change this.
         */
        @Nullable
        @Override
        final public SynchronousResult<Integer> getSynchronousResult(@NonNull Context context, @Nullable Void input) {
            return null;
        }

    }


    /**
     * Opens the system document picker narrowed to M3U playlist MIME types and returns the chosen
     * document Uri.
     */
    public static class PlaylistFileContract extends ActivityResultContract<Void, Uri> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable Void input) {
            return new Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .setType("*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/vnd.apple.mpegurl","audio/x-mpegurl"})
                    .putExtra("android.content.extra.SHOW_ADVANCED", true);

        }

        @Override
        public final Uri parseResult(int resultCode, @Nullable Intent intent) {

            // Cancel or no Intent gives null; an OK result can still return null if the picker put
            // no data Uri.
            if (intent == null || resultCode != Activity.RESULT_OK) return null;

            return intent.getData();

        }

        @Nullable
        @Override
        public SynchronousResult<Uri> getSynchronousResult(@NonNull Context context, @Nullable Void input) {
            return null;
        }

    }
    /**
     * Same picker setup as PlaylistFileContract but with no MIME filter, so any openable document
     * can be chosen.
     */
    public static class DocumentFileContract extends ActivityResultContract<Void, Uri> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable Void input) {
            return new Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .setType("*/*")
                    .putExtra("android.content.extra.SHOW_ADVANCED", true);

        }

        @Override
        public final Uri parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;

            return intent.getData();

        }

        @Nullable
        @Override
        public SynchronousResult<Uri> getSynchronousResult(@NonNull Context context, @Nullable Void input) {
            return null;
        }

    }
    /**
     * Launches the search screen in mode 2 and returns the chosen EPG entry as a pair of a numeric
     * id and a channel id string.
     */
    public static class EpgSearchContract extends ActivityResultContract<Void, Pair<Long,String>> {


        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable Void input) {
            return new Intent(context, ActivityTvSearch.class).putExtra("mode", 2).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final Pair<Long,String> parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            // On RESULT_OK the Pair itself is never null, but its parts can be empty: a missing
            // "id_epg" gives -1 and a missing "id_epgchannel" gives null.
            return Pair.create(intent.getLongExtra("id_epg", -1), intent.getStringExtra("id_epgchannel"));

        }

        @Nullable
        @Override
        public SynchronousResult<Pair<Long,String>> getSynchronousResult(@NonNull Context context, @Nullable Void input) {
            return null;
        }

    }
    /**
     * Plain result carrier shared by most contracts; which fields are filled depends on the
     * parseResult that built it, and unfilled fields stay null except in the action-only
     * constructor.
     */
    public static class ActionResult {
        public int actionId;
        public ArrayList<String> resultDataArrayString;
        public String resultDataString;
        public Long resultDataLong;
        /**
         * Full constructor that all the shorter overloads delegate to.
         */
        public ActionResult(int actionId, String resultDataString, Long resultDataLong, ArrayList<String> resultDataArrayString) {
            this.resultDataString = resultDataString;
            this.resultDataLong = resultDataLong;
            this.actionId = actionId;
            this.resultDataArrayString = resultDataArrayString;
        }
        public ActionResult(int actionId, String resultDataString, Long resultDataLong) {
            this(actionId, resultDataString, resultDataLong, null);
        }
        /**
         * Unlike the other short forms, this sets resultDataLong to -1L, not null; new
         * ActionResult(5) has resultDataLong -1, while new ActionResult(5, "x") has resultDataLong
         * null.
         */
        public ActionResult(int actionId) {
            this(actionId, null, -1L, null);
        }
        public ActionResult(int actionId, String resultDataString) {
            this(actionId, resultDataString, null, null);
        }
        /**
         * Callers pass the primitive from getLongExtra, which is boxed to Long and so picks this
         * overload rather than the String one; resultDataString stays null.
         */
        public ActionResult(int actionId, Long resultDataLong) {
            this(actionId, null, resultDataLong, null);
        }

    }

    /**
     * Opens ActivityTvOptions with type 3000. Of the contracts that start the app's own screens,
     * this is the only one that sends no options bundle, so it launches without a scene
     * transition.
     */
    public static class OptionsContract extends ActivityResultContract<Void, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable Void input) {
            return new Intent(context, ActivityTvOptions.class).putExtra("type", 3000);
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            // Only the action id and string are read; resultDataLong stays null.
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getStringExtra("result_data_string"));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable Void input) {
            return null;
        }

    }
    /**
     * Same result shape as OptionsContract, but it opens ActivityTvOptionsCard with type 3001 and
     * does attach transition options.
     */
    public static class OptionsCardContract extends ActivityResultContract<Void, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable Void input) {
            return new Intent(context, ActivityTvOptionsCard.class).putExtra("type", 3001).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getStringExtra("result_data_string"));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable Void input) {
            return null;
        }

    }

    /**
     * Type 204 on ActivityTvOptions; the result keeps only the action id.
     */
    public static class OptionsListContract extends ActivityResultContract<Void, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable Void input) {
            return new Intent(context, ActivityTvOptions.class).putExtra("type", 204).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            // The action-only constructor leaves resultDataLong at -1 and resultDataString at
            // null.
            return new ActionResult(intent.getIntExtra("action_id", 0));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable Void input) {
            return null;
        }

    }
    /**
     * Type 2000 on ActivityTvOptions with no input; the result carries a long value.
     */
    public static class DefaultOptionsContract extends ActivityResultContract<Void, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable Void input) {
            return new Intent(context, ActivityTvOptions.class).putExtra("type", 2000).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            // A missing "result_data_long" turns into -1, and resultDataString stays null.
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getLongExtra("result_data_long", -1));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable Void input) {
            return null;
        }

    }
    /**
     * Type 103 on ActivityTvOptions; the result carries a string.
     */
    public static class ExtraOptionsContract extends ActivityResultContract<Void, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable Void input) {
            return new Intent(context, ActivityTvOptions.class).putExtra("type", 103).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getStringExtra("result_data_string"));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable Void input) {
            return null;
        }

    }

    /**
     * Sends a TvModifyItem to ActivityTvModify with type 208. putExtra picks its Parcelable or
     * Serializable overload at compile time from the item's declared type, and a null input is
     * stored as a null "object" extra.
     */
    public static class ModifyTvDeviceContract extends ActivityResultContract<TvModifyItem, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable TvModifyItem input) {
            return new Intent(context, ActivityTvModify.class).putExtra("type", 208).putExtra("object", input).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getLongExtra("result_data_long", -1));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable TvModifyItem input) {
            return null;
        }

    }
    /**
     * Same as ModifyTvDeviceContract but takes a TvOptionsItem and uses type 207.
     */
    public static class ModifyTvObjectContract extends ActivityResultContract<TvOptionsItem, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable TvOptionsItem input) {
            return new Intent(context, ActivityTvModify.class).putExtra("type", 207).putExtra("object", input).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getLongExtra("result_data_long", -1));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable TvOptionsItem input) {
            return null;
        }

    }

    /**
     * Takes a TvCardItem but opens ActivityTvOptions, not the card screen, with type 105, and
     * reads a string result.
     */
    public static class CardModifyContract extends ActivityResultContract<TvCardItem, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable TvCardItem input) {
            return new Intent(context, ActivityTvOptions.class).putExtra("type", 105).putExtra("object", input).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getStringExtra("result_data_string"));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable TvCardItem input) {
            return null;
        }

    }
    /**
     * Type 101 on ActivityTvOptions with no payload; the result carries a long.
     */
    public static class TypeOnlyOptionsContract extends ActivityResultContract<Void, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable Void input) {
            return new Intent(context, ActivityTvOptions.class).putExtra("type", 101).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getLongExtra("result_data_long", -1));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable Void input) {
            return null;
        }

    }
    /**
     * Type 102 on ActivityTvOptions with no payload; the result carries a string.
     */
    public static class LegacyOptionsContract extends ActivityResultContract<Void, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable Void input) {
            return new Intent(context, ActivityTvOptions.class).putExtra("type", 102).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getStringExtra("result_data_string"));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable Void input) {
            return null;
        }

    }

    /**
     * Sends the holder's source as "object" and its flag as "object2" with type 205; the holder's
     * list is not sent.
     */
    public static class ObjectPairContract extends ActivityResultContract<ObjectListHolder, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable ObjectListHolder input) {
            // The input must be non-null, because both getItem and input.flag read fields of it
            // while the Intent is being built.
            return new Intent(context, ActivityTvOptions.class).putExtra("type", 205).putExtra("object", ObjectListHolder.getItem(input)).putExtra("object2", input.flag).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getLongExtra("result_data_long", -1));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable ObjectListHolder input) {
            return null;
        }

    }

    /**
     * Type 202 sends all three holder values; the list goes as a string ArrayList under "object3",
     * and the result can come back with a list of strings.
     */
    public static class ObjectListContract extends ActivityResultContract<ObjectListHolder, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable ObjectListHolder input) {
            return new Intent(context, ActivityTvOptions.class).putExtra("type", 202).putExtra("object", ObjectListHolder.getItem(input)).putExtra("object2", input.flag).putStringArrayListExtra("object3", input.list).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            // The string slot is null on purpose; a missing "result_data_arraystring" leaves the
            // list null, and a missing long gives -1.
            return new ActionResult(intent.getIntExtra("action_id", 0), null, intent.getLongExtra("result_data_long", -1), intent.getStringArrayListExtra("result_data_arraystring"));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable ObjectListHolder input) {
            return null;
        }

    }

    /**
     * Packs a source item, a flag and a string list into the single input that ObjectPairContract
     * and ObjectListContract accept.
     */
    public static class ObjectListHolder {
        public TvSourceItem source;
        public boolean flag;
        public ArrayList<String> list;

        public ObjectListHolder(TvSourceItem source, boolean flag, ArrayList<String> list) {
            this.source = source;
            this.flag = flag;
            this.list = list;
        }

        /**
         * Static accessor that the contracts use while building the Intent; it reads the field
         * directly, so the holder must be non-null.
         */
        public static TvSourceItem getItem(ObjectListHolder holder)
        {
            return holder.source;
        }
    }

    /**
     * Type 203 sends a list of names as "object" and a label as "object2", and reads back both a
     * string and a long.
     */
    public static class StringListContract extends ActivityResultContract<NamesLabelHolder, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable NamesLabelHolder input) {
            // getNames returns a raw ArrayList, which goes into putStringArrayListExtra by
            // unchecked conversion; the holder's field is typed ArrayList<String>, so its elements
            // are strings.
            return new Intent(context, ActivityTvOptions.class).putExtra("type", 203).putStringArrayListExtra("object", NamesLabelHolder.getNames(input)).putExtra("object2", NamesLabelHolder.getLabel(input)).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getStringExtra("result_data_string"), intent.getLongExtra("result_data_long", -1));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable NamesLabelHolder input) {
            return null;
        }

    }
    /**
     * Opens ActivityTvModify with type 200. Because the input is a boxed Boolean, putExtra binds
     * to the Serializable overload, so a null input is stored as a null "dashboard" extra instead
     * of failing on unboxing.
     */
    public static class DashboardContract extends ActivityResultContract<Boolean, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable Boolean input) {
            return new Intent(context, ActivityTvModify.class).putExtra("type", 200).putExtra("dashboard", input).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getLongExtra("result_data_long", -1));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable Boolean input) {
            return null;
        }

    }

    /**
     * Same as DashboardContract except for type 201.
     */
    public static class DashboardModifyContract extends ActivityResultContract<Boolean, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable Boolean input) {
            return new Intent(context, ActivityTvModify.class).putExtra("type", 201).putExtra("dashboard", input).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getLongExtra("result_data_long", -1));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable Boolean input) {
            return null;
        }

    }
    /**
     * Opens the card screen with type 1004 and passes the TvCardItem directly; the result carries
     * a long.
     */
    public static class OptionsCardModifyContract extends ActivityResultContract<TvCardItem, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable TvCardItem input) {
            return new Intent(context, ActivityTvOptionsCard.class).putExtra("type", 1004).putExtra("object", input).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getLongExtra("result_data_long", -1));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable TvCardItem input) {
            return null;
        }

    }

    /**
     * Packs a names list and a label into the single input of StringListContract.
     */
    public static class NamesLabelHolder {
        public ArrayList<String> names;
        public String label;

        public NamesLabelHolder(ArrayList<String> names, String label) {
            this.names = names;
            this.label = label;
        }
        public static String getLabel(NamesLabelHolder holder)
        {
            return holder.label;
        }
        public static ArrayList getNames(NamesLabelHolder holder)
        {
            return holder.names;
        }
    }
    /**
     * Wraps one source item for ItemCardContract; getItem requires a non-null holder.
     */
    public static class CardItemHolder {
        public TvSourceItem source;
        public CardItemHolder(TvSourceItem source) {
            this.source = source;
        }
        public static TvSourceItem getItem(CardItemHolder holder)
        {
            return holder.source;
        }

    }
    /**
     * Type 1002 on ActivityTvOptionsCard, sending the wrapped source item as "object".
     */
    public static class ItemCardContract extends ActivityResultContract<CardItemHolder, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable CardItemHolder input) {
            return new Intent(context, ActivityTvOptionsCard.class).putExtra("type", 1002).putExtra("object", CardItemHolder.getItem(input)).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getLongExtra("result_data_long", -1));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable CardItemHolder input) {
            return null;
        }

    }

    /**
     * Wraps one playlist item for ObjectCardContract; getItem requires a non-null holder.
     */
    public static class ItemHolder {
        public TvPlaylistItem playlistItem;
        public ItemHolder(TvPlaylistItem playlistItem) {
            this.playlistItem = playlistItem;
        }
        public static TvPlaylistItem getItem(ItemHolder holder)
        {
            return holder.playlistItem;
        }
    }
    /**
     * Type 1001 on ActivityTvOptionsCard, sending the channel item directly with no holder.
     */
    public static class ItemModifyContract extends ActivityResultContract<TvChannelItem, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable TvChannelItem input) {
            return new Intent(context, ActivityTvOptionsCard.class).putExtra("type", 1001).putExtra("object", input).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getLongExtra("result_data_long", -1));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable TvChannelItem input) {
            return null;
        }

    }

    /**
     * Type 1005 on ActivityTvOptionsCard, sending the unwrapped playlist item as "object".
     */
    public static class ObjectCardContract extends ActivityResultContract<ItemHolder, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable ItemHolder input) {
            return new Intent(context, ActivityTvOptionsCard.class).putExtra("type", 1005).putExtra("object", ItemHolder.getItem(input)).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getLongExtra("result_data_long", -1));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable ItemHolder input) {
            return null;
        }

    }

    /**
     * Pairs a target item with a primitive dashboard flag, the single input of CardHolderContract.
     */
    public static class TargetDashboardHolder {
        public TvTargetItem target;
        public boolean dashboard;

        public TargetDashboardHolder(TvTargetItem target, boolean dashboard) {
            this.target = target;
            this.dashboard = dashboard;
        }
        public static TvTargetItem getTarget(TargetDashboardHolder holder)
        {
            return holder.target;
        }
        public static boolean isDashboard(TargetDashboardHolder holder)
        {
            return holder.dashboard;
        }
    }

    public static class CardHolderContract extends ActivityResultContract<TargetDashboardHolder, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable TargetDashboardHolder input) {
            // isDashboard returns a primitive, so "dashboard" is stored through the boolean
            // overload, unlike the boxed Boolean in DashboardContract; the input must be non-null
            // because both accessors read its fields.
            return new Intent(context, ActivityTvOptionsCard.class).putExtra("type", 1000).putExtra("object", TargetDashboardHolder.getTarget(input)).putExtra("dashboard", TargetDashboardHolder.isDashboard(input)).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            // Reads both the string and the long result; a missing long gives -1.
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getStringExtra("result_data_string"), intent.getLongExtra("result_data_long", -1));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable TargetDashboardHolder input) {
            return null;
        }

    }
    /**
     * Wraps a DebugLog for CardObjectContract; getItem requires a non-null holder.
     */
    public static class CardObjectHolder {
        public DebugLog debugLog;
        public CardObjectHolder(DebugLog debugLog) {
            this.debugLog = debugLog;
        }
        public static DebugLog getItem(CardObjectHolder cardObjectHolder)
        {
            return cardObjectHolder.debugLog;
        }
    }
    /**
     * Type 1003 on ActivityTvOptionsCard, sending the unwrapped DebugLog as "object".
     */
    public static class CardObjectContract extends ActivityResultContract<CardObjectHolder, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable CardObjectHolder input) {
            return new Intent(context, ActivityTvOptionsCard.class).putExtra("type", 1003).putExtra("object", CardObjectHolder.getItem(input)).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getLongExtra("result_data_long", -1));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable CardObjectHolder input) {
            return null;
        }

    }
    /**
     * Passes a DebugLog directly to ActivityTvOptions with type 104, unlike CardObjectContract,
     * which sends it to the card screen through a holder.
     */
    public static class TypeOptionsContract extends ActivityResultContract<DebugLog, ActionResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @Nullable DebugLog input) {
            return new Intent(context, ActivityTvOptions.class).putExtra("type", 104).putExtra("object", input).putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, makeOptionsBundle(context));
        }

        @Override
        public final ActionResult parseResult(int resultCode, @Nullable Intent intent) {

            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            return new ActionResult(intent.getIntExtra("action_id", 0), intent.getLongExtra("result_data_long", -1));

        }

        @Nullable
        @Override
        public SynchronousResult<ActionResult> getSynchronousResult(@NonNull Context context, @Nullable DebugLog input) {
            return null;
        }

    }

}
