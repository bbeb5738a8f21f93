/*
 * Robolectric tests that drive screens of the app through their views and check what reaches the
 * server and what gets toasted. The push test takes its expected device list from the JSON in
 * dataFile(), so the spinner is compared against that data and not against fixed values. The last
 * test builds small pieces directly and checks each one the way a caller would use it: a fragment,
 * a view model lookup, URL builders, a font helper, two adapters and a Parcelable. All the tests
 * use the helpers and the server field inherited from AppTestBase.
 */
package com.belretra.monajuwitas.suratapl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.monajuwitas.suratapl.API.APIBadger;
import com.belretra.monajuwitas.suratapl.Adapter.NotaDinasGubAdapter;
import com.belretra.monajuwitas.suratapl.Adapter.SPTGubAdapter;
import com.belretra.monajuwitas.suratapl.FragmentUmum.TestBlankFragment;
import com.belretra.monajuwitas.suratapl.FragmentUmum.TestBlankViewModel;
import com.belretra.monajuwitas.suratapl.Model.DetailSPTData;
import com.belretra.monajuwitas.suratapl.Utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Map;

public class PushSenderTest extends AppTestBase {

    // Job 17: id extra shown, devices from the stand-in, a push to the chosen device with its reply toasted.
    @Test
    @SuppressWarnings("unchecked")
    public void pushSenderListsDevicesAndSendsPush() throws Exception {
        // The id extra is what the txttxt header is expected to echo back.
        PDFeofficeActivity a = start(PDFeofficeActivity.class, new Intent().putExtra("id", "SPT-77"));
        View root = a.getWindow().getDecorView();
        assertEquals("SPT-77", text(root, R.id.txttxt));
        Spinner spinner = a.findViewById(R.id.spinnerDevices);
        // Devices load asynchronously, so the test polls until the spinner has an adapter before
        // it counts entries.
        waitFor(() -> spinner.getAdapter() != null);
        // Reads the devices array from the data file as UTF-8, so the expected count and emails
        // come from the same data the app loads rather than from literals.
        JSONArray devices = new JSONObject(new String(Files.readAllBytes(dataFile()), "UTF-8")).getJSONArray("devices");
        assertEquals(devices.length(), spinner.getAdapter().getCount());
        // Index 1 is used rather than 0, so the later push shows that the selection, not the
        // default first item, picked the target.
        assertEquals(devices.getJSONObject(1).getString("email"), spinner.getAdapter().getItem(1));
        spinner.setSelection(1);
        type(root, R.id.editTextTitle, "Rapat");
        type(root, R.id.editTextMessage, "Pukul 9");
        type(root, R.id.editTextImageUrl, "http://img.example/a.png");
        a.findViewById(R.id.buttonSendPush).performClick();
        // Any toast marks the end of the send; only then is the record of pushes checked, and it
        // must hold exactly one.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, server.pushes().size());
        // Each recorded push is read as a map from field name to value, and this cast is why the
        // method suppresses unchecked warnings.
        Map<String, Object> sent = (Map<String, Object>) server.pushes().get(0);
        assertEquals(spinner.getAdapter().getItem(1), sent.get("email"));
        assertEquals("Rapat|Pukul 9|http://img.example/a.png", sent.get("title") + "|" + sent.get("message") + "|" + sent.get("image"));
        // The toast text is parsed as JSON, so the activity is expected to toast the raw reply
        // body.
        JSONObject reply = new JSONObject(ShadowToast.getTextOfLatestToast());
        assertEquals(sent.get("email"), reply.getString("sent_to"));
        // Every field the server recorded must be echoed, key by key and as a string, under push
        // in the reply.
        for (String k : sent.keySet()) {
            assertEquals(sent.get(k), reply.getJSONObject("push").getString(k));
        }
    }

    // Job 17, devices not loaded (error status): the failure is told and send asks for a device instead of crashing.
    @Test
    public void sendWithoutDevicesIsRefused() throws Exception {
        // The error answers are set before the activity starts, so the device load fails on its
        // first request.
        serverErrors();
        PDFeofficeActivity a = start(PDFeofficeActivity.class, new Intent().putExtra("id", "SPT-77"));
        // Waiting for this toast ensures the failed load has been handled before the send button
        // is pressed.
        waitForToast("Koneksi Terputus");
        a.findViewById(R.id.buttonSendPush).performClick();
        // The refusal is checked with no wait, so it is expected to be toasted directly from the
        // click.
        assertEquals("Device belum tersedia", ShadowToast.getTextOfLatestToast());
    }

    // Job 18: opening ContohActivity creates the "E-SIGN SPJ" channel with its settings.
    @Test
    public void contohCreatesNotificationChannel() {
        ContohActivity a = start(ContohActivity.class, new Intent());
        // The channel is looked up by id through the system NotificationManager; a null result
        // means the activity never created it.
        NotificationChannel c = ((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("E-SIGN SPJ");
        assertNotNull(c);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, c.getImportance());
        assertTrue(c.shouldShowLights() && c.shouldVibrate());
        assertEquals(Color.RED, c.getLightColor());
        // The vibration pattern must match element by element, including its length.
        assertArrayEquals(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400}, c.getVibrationPattern());
    }

    // Job 19: the pieces as callers use them.
    @Test
    public void piecesForCallers() throws Exception {
        FragmentActivity host = start(ContohActivity.class, new Intent());
        TestBlankFragment f = TestBlankFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its view exists for the next
        // assertion.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // The fragment's root must be a ViewGroup whose first child is a TextView holding this
        // label.
        assertEquals("Halaman kosong", ((TextView) ((android.view.ViewGroup) f.getView()).getChildAt(0)).getText().toString());
        // The factory throws if asked to create anything, so get succeeds only if the fragment's
        // store already holds a TestBlankViewModel.
        assertNotNull(new ViewModelProvider(f, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> type) {
                throw new AssertionError("the fragment made no " + type.getSimpleName());
            }
        }).get(TestBlankViewModel.class));

        APIBadger badger = new APIBadger(host);
        // While suratapl.server points at the server, the prefix is server.url(); for id 12 the
        // path ends in /surat-tugas/list/id/12/status/NEW.
        assertEquals(server.url() + "/apis/spj/surat-tugas/list/id/12/status/NEW", badger.URLSPT("12"));
        assertEquals(server.url() + "/apis/spj/nota-dinas/list/id/12/group/3/status/MBB", badger.URLNotaDinas("12", "3"));
        // Clearing the property makes the same badger object fall back to the fixed https host, so
        // the base URL is read on each call and not fixed when the badger is built.
        System.clearProperty("suratapl.server");
        assertEquals("https://espj.example/apis/spj/surat-tugas/list/id/12/status/NEW", badger.URLSPT("12"));

        TextView label = new TextView(host);
        android.graphics.Typeface before = label.getTypeface();
        Utils.setFontSignika_Bold(label);
        assertNotNull(label.getTypeface());
        // assertNotSame only proves that a different Typeface object was set, not which font it
        // is.
        assertNotSame(before, label.getTypeface());

        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        // The adapter is given no data, yet it is expected to render two rows.
        rv.setAdapter(new SPTGubAdapter());
        // Exact 1080 by 1920 measure specs followed by layout let the RecyclerView create its
        // child views without being attached to a window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals(2, rv.getChildCount());
        for (int i = 0; i < 2; i++) {
            // Each row expects fixed text: Denied in no and its 1-based position in perihal, so
            // child 0 shows 1 and child 1 shows 2.
            assertEquals("Denied", text(rv.getChildAt(i), R.id.no));
            assertEquals(String.valueOf(i + 1), text(rv.getChildAt(i), R.id.perihal));
        }
        NotaDinasGubAdapter nd = new NotaDinasGubAdapter();
        rv.setAdapter(nd);
        // The list is laid out again after the swap so that the child count reflects the new,
        // empty adapter.
        rv.layout(0, 0, 1080, 1920);
        assertSame(nd, rv.getAdapter());
        assertEquals(0, nd.getItemCount());
        assertEquals(0, rv.getChildCount());

        DetailSPTData d = new DetailSPTData();
        d.setSptid("5");
        d.setNospt("094/12/SPT");
        d.setPulang("2024-03-04");
        Parcel p = Parcel.obtain();
        d.writeToParcel(p, 0);
        // The read position must be rewound to 0 after writing, or CREATOR would start reading
        // past the written data.
        p.setDataPosition(0);
        DetailSPTData back = DetailSPTData.CREATOR.createFromParcel(p);
        // maksud was never set, so it is expected to come back null, which shows up as the text
        // null in the joined string.
        assertEquals("5|094/12/SPT|2024-03-04|null", back.getSptid() + "|" + back.getNospt() + "|" + back.getPulang() + "|" + back.getMaksud());
    }
}
