/*
 * Checks every TV activity-result contract end to end. Each contract is registered on a host
 * activity and launched. The started intent is checked for its target screen and integer type
 * extra. The real screen is built from that intent and answered by clicking a list entry or
 * pressing Back. The reply is fed back so the contract's callback stores the decoded value in its
 * Launch. A second test checks the two document pickers' intents and result parsing directly.
 * Expected results are asserted by index into launches, so the list order and the asserts must
 * change together.
 */
package app.tv.results;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.widget.EditText;
import android.widget.ListView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

import com.lcs.lazyiptvdeluxe.ui.touch.activities.ActivityTouchPreferences;
import com.lcs.lazyiptvdeluxe.ui.tv.activities.ActivityTvModify;
import com.lcs.lazyiptvdeluxe.ui.tv.activities.ActivityTvOptions;
import com.lcs.lazyiptvdeluxe.ui.tv.activities.ActivityTvOptionsCard;
import com.lcs.lazyiptvdeluxe.ui.tv.activities.ActivityTvSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.tv.results.TvActivityContracts.*;
import database.AppDatabase;
import model.DebugLog;
import models.*;
import playlist.TvPlaylistItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TvActivityContractsTest {

    /** One launch: the contract, its input, the screen and type it must open, and the entry to choose (-1: Back). */
    public static class Launch {
        /**
         * Raw type so one list can hold contracts with different input and output types.
         */
        final ActivityResultContract contract;
        final Object input;
        final Class<? extends Activity> screen;
        final int type;
        /**
         * Zero-based list position clicked on the opened screen; any negative value means press
         * Back instead.
         */
        final int choose;
        /**
         * Starts as the string none so a contract that never answered is told apart from one that
         * returned null, as index 24 does.
         */
        final AtomicReference<Object> result = new AtomicReference<>("none");
        /**
         * Set by runAll when the contract is registered, before the host starts.
         */
        ActivityResultLauncher<Object> launcher;

        Launch(ActivityResultContract contract, Object input, Class<? extends Activity> screen, int type, int choose) {
            this.contract = contract;
            this.input = input;
            this.screen = screen;
            this.type = type;
            this.choose = choose;
        }
    }

    /**
     * Shared by the ObjectList and StringList launches; the expected results at indices 13 and 14
     * follow from this order.
     */
    public final ArrayList<String> names = new ArrayList<>(Arrays.asList("one", "two", "three"));
    /**
     * The same instance is passed to the CardObject launch and both TypeOptions launches, whose
     * expected replies carry 7, its first constructor argument.
     */
    public final DebugLog source = new DebugLog(7, "Source", "file:epg.xml", "epg7");
    /**
     * Twenty-six launches, indices 0 to 25. The two ActivityClass entries and the two TypeOptions
     * entries differ only in choose, which covers both a pick and a Back reply. EpgSearch expects
     * type -1, which is also what getIntExtra returns when the intent has no type extra.
     */
    public final List<Launch> launches = Arrays.asList(
            new Launch(new ActivityClassContract(ActivityTvOptions.class, 42), null, ActivityTvOptions.class, 42, 0),
            new Launch(new ActivityClassContract(ActivityTvOptions.class, 42), null, ActivityTvOptions.class, 42, -1),
            new Launch(new OptionsContract(), null, ActivityTvOptions.class, 3000, 0),
            new Launch(new OptionsCardContract(), null, ActivityTvOptionsCard.class, 3001, 0),
            new Launch(new OptionsListContract(), null, ActivityTvOptions.class, 204, 0),
            new Launch(new DefaultOptionsContract(), null, ActivityTvOptions.class, 2000, 0),
            new Launch(new ExtraOptionsContract(), null, ActivityTvOptions.class, 103, 0),
            new Launch(new ModifyTvDeviceContract(), new TvModifyItem(11, "Device"), ActivityTvModify.class, 208, 0),
            new Launch(new ModifyTvObjectContract(), new TvOptionsItem(12, "Object"), ActivityTvModify.class, 207, 0),
            new Launch(new CardModifyContract(), new TvCardItem(13, "Card"), ActivityTvOptions.class, 105, 0),
            new Launch(new TypeOnlyOptionsContract(), null, ActivityTvOptions.class, 101, 0),
            new Launch(new LegacyOptionsContract(), null, ActivityTvOptions.class, 102, 0),
            new Launch(new ObjectPairContract(), new ObjectListHolder(new TvSourceItem(14, "Pair"), true, null), ActivityTvOptions.class, 205, 0),
            new Launch(new ObjectListContract(), new ObjectListHolder(new TvSourceItem(15, "List"), true, names), ActivityTvOptions.class, 202, 1),
            new Launch(new StringListContract(), new NamesLabelHolder(names, "Label"), ActivityTvOptions.class, 203, 2),
            new Launch(new DashboardContract(), true, ActivityTvModify.class, 200, 0),
            new Launch(new DashboardModifyContract(), false, ActivityTvModify.class, 201, 0),
            new Launch(new OptionsCardModifyContract(), new TvCardItem(16, "Card"), ActivityTvOptionsCard.class, 1004, 0),
            new Launch(new ItemCardContract(), new CardItemHolder(new TvSourceItem(17, "Item")), ActivityTvOptionsCard.class, 1002, 0),
            new Launch(new ItemModifyContract(), new TvChannelItem(18, "Channel"), ActivityTvOptionsCard.class, 1001, 0),
            new Launch(new ObjectCardContract(), new ItemHolder(new TvPlaylistItem(19, "Playlist")), ActivityTvOptionsCard.class, 1005, 0),
            new Launch(new CardHolderContract(), new TargetDashboardHolder(new TvTargetItem(20, "Target"), true), ActivityTvOptionsCard.class, 1000, 0),
            new Launch(new CardObjectContract(), new CardObjectHolder(source), ActivityTvOptionsCard.class, 1003, 0),
            new Launch(new TypeOptionsContract(), source, ActivityTvOptions.class, 104, 0),
            new Launch(new TypeOptionsContract(), source, ActivityTvOptions.class, 104, -1),
            new Launch(new EpgSearchContract(), null, ActivityTvSearch.class, -1, 0));

    /** Registers every contract on a host activity, then launches each, answers on its screen and returns. */
    public AppCompatActivity runAll() {
        // Only created, not started: AndroidX requires registerForActivityResult to be called
        // before the owner reaches STARTED.
        ActivityController<ActivityTouchPreferences> host = Robolectric.buildActivity(ActivityTouchPreferences.class).create();
        for (Launch launch : launches) {
            launch.launcher = host.get().registerForActivityResult(launch.contract, launch.result::set);
        }
        // Started and resumed only after every registration is in place.
        host.start().resume();
        for (Launch launch : launches) {
            launch.launcher.launch(launch.input);
            // Pops the next recorded start, so each launch must start exactly one activity or
            // later checks read the wrong intent.
            Intent started = shadowOf(host.get()).getNextStartedActivityForResult().intent;
            assertEquals(launch.screen.getName(), started.getComponent().getClassName());
            assertEquals(launch.type, started.getIntExtra("type", -1));
            // The real screen is created from the same intent, so it sees the extras the contract
            // wrote.
            Activity screen = Robolectric.buildActivity(launch.screen, started).setup().get();
            if (launch.choose < 0) {
                screen.onBackPressed();
            } else {
                // The search screen needs query text before its list shows a hit; Match finds the
                // programme row inserted by the test.
                if (screen instanceof ActivityTvSearch) {
                    ((EditText) screen.findViewById(dhu.nac.gsgjeztlvyjlap.R.id.search)).setText("Match");
                }
                ListView list = screen.findViewById(dhu.nac.gsgjeztlvyjlap.R.id.list);
                // Simulates a tap at position choose; the screen is expected to set its result and
                // finish in response.
                list.performItemClick(null, launch.choose, launch.choose);
            }
            ShadowActivity answered = shadowOf(screen);
            // Delivers the screen's result code and intent to the host, which decodes them through
            // the contract and runs the callback that stores into result.
            shadowOf(host.get()).receiveResult(started, answered.getResultCode(), answered.getResultIntent());
        }
        return host.get();
    }

    public Object result(int index) {
        // Returns whatever the callback stored for that launch, or the string none if it never
        // fired.
        return launches.get(index).result.get();
    }

    public static void assertAction(Object result, int actionId, String string, Long id) {
        // The cast comes first, so a result that is not an ActionResult fails with
        // ClassCastException rather than an assertion message; id is a boxed Long so null can be
        // expected.
        ActionResult action = (ActionResult) result;
        assertEquals(actionId, action.actionId);
        assertEquals(string, action.resultDataString);
        assertEquals(id, action.resultDataLong);
    }

    @Test
    public void eachContractOpensItsScreenAndDecodesTheReply() {
        // One programme on channel ch9 with epg id 1 and a title containing Match, giving the
        // search screen a hit at position 0.
        AppDatabase.getInstance().getWritableDatabase().execSQL(
                "INSERT INTO programs (sid_epg, id_channel, time_start, time_end, title) VALUES (?, ?, ?, ?, ?)",
                new Object[]{1, "ch9", 0, 1, "Match of the day"});
        runAll();
        // ActivityClassContract decodes to a plain integer: 1 after the pick, -1 after Back.
        assertEquals(1, result(0));
        assertEquals(-1, result(1));
        assertAction(result(2), 1, "3000", null);
        assertAction(result(3), 1, "3001", null);
        // OptionsList and DefaultOptions both pick entry 0 yet expect ids -1 and 0, so the two
        // contracts decode the same tap differently.
        assertAction(result(4), 1, null, -1L);
        assertAction(result(5), 1, null, 0L);
        assertAction(result(6), 1, "103", null);
        assertAction(result(7), 1, null, 11L);
        assertAction(result(8), 1, null, 12L);
        assertAction(result(9), 1, "Card", null);
        assertAction(result(10), 1, null, 0L);
        assertAction(result(11), 1, "102", null);
        assertAction(result(12), 1, null, 14L);
        // ObjectList with entry 1 picked gives action 2, id 1, and the names list without the
        // picked entry two.
        assertAction(result(13), 2, null, 1L);
        assertEquals(Arrays.asList("one", "three"), ((ActionResult) result(13)).resultDataArrayString);
        // StringList with entry 2 picked returns names.get(2), which is three, with its position 2
        // as the id.
        assertAction(result(14), 3, "three", 2L);
        for (int i = 15; i <= 16; i++) {
            assertAction(result(i), 1, null, 0L);
        }
        assertAction(result(17), 1, null, 16L);
        assertAction(result(18), 1, null, 17L);
        assertAction(result(19), 1, null, 18L);
        assertAction(result(20), 1, null, 19L);
        assertAction(result(21), 1, "Target", 20L);
        assertAction(result(22), 1, null, 7L);
        assertAction(result(23), 1, null, 7L);
        // Index 24 is TypeOptions answered with Back, which decodes to null.
        assertNull(result(24));
        // The search reply pairs the programme's sid_epg with its id_channel from the inserted
        // row.
        Pair<Long, String> epg = (Pair<Long, String>) result(25);
        assertEquals(Long.valueOf(1), epg.first);
        assertEquals("ch9", epg.second);
    }

    @Test
    public void documentPickersAskForOpenableDocumentsAndReturnTheUri() {
        Activity activity = Robolectric.setupActivity(ActivityTouchPreferences.class);
        // The contracts are called directly here, with no launch, to inspect the intent they
        // build.
        Intent playlist = new PlaylistFileContract().createIntent(activity, null);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, playlist.getAction());
        // The playlist picker narrows the picker to two MIME types; the generic document picker
        // sets none.
        assertEquals(2, playlist.getStringArrayExtra(Intent.EXTRA_MIME_TYPES).length);
        Intent any = new DocumentFileContract().createIntent(activity, null);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, any.getAction());
        assertNull(any.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        Uri uri = Uri.parse("content://docs/list.m3u");
        // An OK result yields the data URI unchanged; a cancelled result with no intent yields
        // null.
        assertEquals(uri, new DocumentFileContract().parseResult(Activity.RESULT_OK, new Intent().setData(uri)));
        assertNull(new PlaylistFileContract().parseResult(Activity.RESULT_CANCELED, null));
    }
}
