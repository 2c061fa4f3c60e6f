/*
 * Robolectric tests that start the service and play the headset through HeadsetStandIn. Each test
 * sends commands over the shadow Bluetooth link and checks what comes back: the commands, the
 * broadcasts, the log under tag "Aha" and the accessory state. startServiceAndConnectHeadset runs
 * before each test in a fixed order. Most tests first consume the service's opening request with
 * receive.
 */
package com.velnenor.smartconnect.collins;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;

import com.sonyericsson.j2.AhaIntentSender;
import com.sonyericsson.j2.commands.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CollinsAhaTest {

    private final HeadsetStandIn mHeadset = new HeadsetStandIn();

    private CollinsAha mService;

    @Before
    public void startServiceAndConnectHeadset() throws Exception {
        // Pairing goes first so the device is already bonded when the service is created;
        // connecting comes only after the service exists.
        mHeadset.pair();
        mService = Robolectric.setupService(CollinsAha.class);
        mHeadset.connect();
    }

    @Test
    public void asksConnectedHeadsetForFirmwareConfiguration() throws Exception {
        // The first command after connecting must be a FirmwareConfigRequest, and handshake relies
        // on that when it answers it.
        Command first = mHeadset.receive();
        System.out.println("The service sent the headset: " + first);
        assertTrue(first instanceof FirmwareConfigRequest);
    }

    @Test
    public void firmwareConfigurationIsAnsweredByProtocolCompatibilityWhenConnected()
            throws Exception {
        // These versions match the bundled app version and Japan font, with protocol 1. The
        // service must follow with connection mode and paired devices requests, and send exactly
        // one VERSION_VERIFIED broadcast whose lwm_config extra is 1.
        handshake("1.2.B.3.4", "3", "1");
        assertTrue(mHeadset.receive() instanceof ConnectionModePreferenceRequest);
        assertTrue(mHeadset.receive() instanceof PairedDevicesRequest);
        assertEquals(List.of(AhaIntentSender.ACTION_VERSION_VERIFIED + " 1"),
                broadcasts());
        // An older app version (1.2.B.3.3 against 1.2.B.3.4) while the app is connected must yield
        // an upgrade notification, and UPGRADE_RECOMMENDED as the second broadcast.
        mHeadset.send(new FirmwareConfigResponse(versions("1.2.B.3.3", "3", "2")));
        assertTrue(mHeadset.receive() instanceof FwUpgradeNeededNotification);
        assertNextReplyIsSize();
        assertEquals(AhaIntentSender.ACTION_UPGRADE_RECOMMENDED + " 1", broadcasts().get(1));
        // With the app marked disconnected, a still older version draws no notification and no new
        // broadcast, yet its versions are stored in the accessory state.
        mService.getAccessoryState().setAppConnected(false);
        List<String> versions = versions("1.2.A.3.3", "3", "2");
        mHeadset.send(new FirmwareConfigResponse(versions));
        assertNextReplyIsSize();
        assertEquals(versions, mService.getAccessoryState().getVersions());
        // Two broadcasts in all, VERSION_VERIFIED then UPGRADE_RECOMMENDED; the later responses
        // with protocol 2 added none.
        assertEquals(2, broadcasts().size());
    }

    @Test
    public void connectionModeAndPairedDevicesAreStoredWithoutReply() throws Exception {
        // Consumes the opening FirmwareConfigRequest so the next receive sees only replies to what
        // this test sends.
        mHeadset.receive();
        mHeadset.send(new ConnectionModePreferenceCommand(2));
        mHeadset.send(new PairedDevicesResponse(List.of("00:11:22:33:44:55")));
        // Getting the size reply next proves that neither command drew a reply before it.
        assertNextReplyIsSize();
        assertEquals(2, mService.getAccessoryState().getConnectionMode());
        assertEquals(List.of("00:11:22:33:44:55"), mService.getAccessoryState().getPairedDevices());
    }

    @Test
    public void unknownCodeAndBadCommandAreLoggedAndDropped() throws Exception {
        mHeadset.receive();
        // 999 is a code nothing handles, so it is logged as unknown. 132 is FotaBlockRequest's
        // code sent on a plain Command; the test expects handling it to fail and be logged through
        // Command.toString as "Command 132".
        mHeadset.send(new Command(999));
        mHeadset.send(new Command(132));
        assertNextReplyIsSize();
        String logs = ShadowLog.getLogsForTag("Aha").toString();
        assertTrue(logs.contains("Unknown command code: 999."));
        assertTrue(logs.contains("Failed handling command: Command 132."));
    }

    @Test
    public void bundledFirmwareIsServedAndRestartedAfterInterruption() throws Exception {
        // The app version is older than the bundled one, with font 0; the main firmware is then
        // fetched in full after command 129.
        handshake("1.2.B.3.3", "0", "2");
        mHeadset.receive();
        mHeadset.send(new Command(129));
        assertArrayEquals(raw(R.raw.firmware), fetchFirmware());
        // Sends 129 again and asks for the first 100 bytes, then drops the link while that
        // transfer is unfinished and reconnects.
        mHeadset.send(new Command(129));
        mHeadset.send(new FotaBlockRequest(0, 100));
        mHeadset.receive();
        mHeadset.disconnect();
        mHeadset.connect();
        // On the new link the headset's main firmware is current and its font still old.
        handshake("1.2.B.3.4", "0", "2");
        mHeadset.receive();
        mHeadset.send(new Command(135));
        // The image served now is the Japan font, matching the Japan product id that versions
        // always sends.
        assertArrayEquals(raw(R.raw.font_japan), fetchFirmware());
    }

    @Test
    public void callLogRequestIsAnsweredWithCallsNewestFirst() throws Exception {
        // Registers CallLogProvider under the call log authority so the adaptor's query on
        // Calls.CONTENT_URI reaches it.
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        mHeadset.receive();
        mHeadset.send(new CallLogRequest());
        // Alice's missed call (date 2000) sorts before the unnamed incoming call (date 1000). That
        // call shows its number 5550100, and each entry carries its call type's image.
        List<CallLogResponse.Entry> entries = ((CallLogResponse) mHeadset.receive()).getEntries();
        assertEquals(2, entries.size());
        assertEquals("Alice", entries.get(0).name);
        assertArrayEquals(raw(R.drawable.call_missed), entries.get(0).image);
        assertEquals("5550100", entries.get(1).name);
        assertArrayEquals(raw(R.drawable.call_incoming), entries.get(1).image);
    }

    /**
     * Builds the four-field list in AccessoryState order: product id, app, font, protocol. The
     * product is always the Japan black one.
     */
    private static List<String> versions(String app, String font, String protocol) {
        return List.of(CollinsFirmwareConfiguration.PRODUCT_ID_JAPAN_BLACK, app, font, protocol);
    }

    /**
     * Consumes the pending FirmwareConfigRequest before answering it, so it must be called when
     * that request is the next unread command.
     */
    private void handshake(String app, String font, String protocol) throws Exception {
        mHeadset.receive();
        mHeadset.send(new FirmwareConfigResponse(versions(app, font, protocol)));
    }

    /**
     * Replies arrive in order, so a FotaSizeResponse next shows the service sent nothing for the
     * commands before command 130.
     */
    private void assertNextReplyIsSize() throws Exception {
        mHeadset.send(new Command(130));
        assertTrue(mHeadset.receive() instanceof FotaSizeResponse);
    }

    /**
     * Formats each broadcast as its action, a space and its lwm_config extra, so a verified
     * version with config 1 reads as the VERSION_VERIFIED action followed by " 1".
     */
    private List<String> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .map(intent -> intent.getAction() + " " + intent.getStringExtra("lwm_config"))
                .collect(Collectors.toList());
    }

    /**
     * Asks for the size with command 130, then reads 1000-byte blocks from offset 0. A size of
     * 2500 takes offsets 0, 1000 and 2000, so the last request reaches past the end, and the
     * result equals the resource only if the replies hold just the bytes that exist.
     */
    private byte[] fetchFirmware() throws Exception {
        mHeadset.send(new Command(130));
        int size = ((FotaSizeResponse) mHeadset.receive()).getSize();
        ByteArrayOutputStream firmware = new ByteArrayOutputStream();
        for (int offset = 0; offset < size; offset += 1000) {
            mHeadset.send(new FotaBlockRequest(offset, 1000));
            firmware.write(((FotaBlockResponse) mHeadset.receive()).getData());
        }
        return firmware.toByteArray();
    }

    /**
     * Reads the whole resource, raw or drawable, as bytes to compare with what the service sent.
     */
    static byte[] raw(int resourceId) throws Exception {
        return RuntimeEnvironment.getApplication().getResources().openRawResource(resourceId)
                .readAllBytes();
    }

    /** The phone's call log, the host's part: a call from a number, then a missed one. */
    public static class CallLogProvider extends ContentProvider {

        /**
         * SQLiteDatabase.create(null) gives an in-memory database, so each provider instance
         * starts empty and onCreate fills it.
         */
        private final SQLiteDatabase mDatabase = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            // The column names equal the Calls constants the adaptor projects and sorts by (name,
            // number, type, date), so its query applies to this table unchanged.
            mDatabase.execSQL("CREATE TABLE calls (name TEXT, number TEXT, type INT, date INT)");
            mDatabase.execSQL("INSERT INTO calls VALUES (?, ?, ?, ?), (?, ?, ?, ?)", new Object[] {
                    null, "5550100", CallLog.Calls.INCOMING_TYPE, 1000,
                    "Alice", "5550111", CallLog.Calls.MISSED_TYPE, 2000 });
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                String sortOrder) {
            // Passes projection, selection and sort order straight to SQLite, so the date
            // descending order the adaptor asks for is applied here.
            return mDatabase.query("calls", projection, selection, args, null, null, sortOrder);
        }

        /**
         * The provider is read-only for the test: writes change nothing and report no rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String where, String[] args) { return 0; }
    }
}
