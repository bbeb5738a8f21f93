/*
 * Covers the Home screen's menu, the profile fragment, logout and the change-password form. Most
 * tests sign in through AppTestBase.signIn, click a menu entry and read the fragment placed in the
 * contenthome container. shown finds that fragment after the looper idles, and refreshing tells
 * whether any pull-to-refresh spinner under a view still turns. The logout test reads the
 * "mobilebanking" preferences directly, then builds a new splash screen to see where a fresh start
 * goes.
 */
package com.belretra.monajuwitas.suratapl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.belretra.monajuwitas.suratapl.Eselon.HomeEselonFragment;
import com.belretra.monajuwitas.suratapl.Eselon.NDAllFragment;
import com.belretra.monajuwitas.suratapl.Eselon.NDFragment;
import com.belretra.monajuwitas.suratapl.Eselon.SPTAccFragment;
import com.belretra.monajuwitas.suratapl.Eselon.SPTAllFragment;
import com.belretra.monajuwitas.suratapl.Eselon.SPTDeniedFragment;
import com.belretra.monajuwitas.suratapl.Fragment.ProfilFragment;
import com.belretra.monajuwitas.suratapl.Simbagda.SimbangdaBelum;
import com.belretra.monajuwitas.suratapl.Simbagda.SimbangdaSudah;
import com.belretra.monajuwitas.suratapl.Simbagda.SimbangdaTolak;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeProfileTest extends AppTestBase {

    private static Fragment shown(AppCompatActivity home) {
        // A menu click commits its fragment transaction asynchronously, so the looper is idled
        // once before the container is read.
        waitFor(() -> true);
        return home.getSupportFragmentManager().findFragmentById(R.id.contenthome);
    }

    /** Whether a pull-to-refresh spinner under the view still turns, i.e. a load of the screen has not ended. */
    private static boolean refreshing(View view) {
        // The walk is depth first and stops at the first layout still refreshing, so a screen with
        // several lists counts as loading while any one of them loads.
        if (view instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) view).isRefreshing()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (refreshing(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Fragment profile(String username, String password) {
        AppCompatActivity home = (AppCompatActivity) signIn(username, password);
        // The profile entry is opened directly from Home, without first going back, so the next
        // assertion sees the profile in contenthome.
        home.findViewById(R.id.menu_profil).performClick();
        Fragment profil = shown(home);
        assertTrue(profil instanceof ProfilFragment);
        return profil;
    }

    // Job 3: Home starts on HomeEselonFragment and each menu entry replaces contenthome with its screen.
    @Test
    public void homeMenuOpensEachScreen() {
        AppCompatActivity home = (AppCompatActivity) signIn("hendra.saputra", "hendra2024");
        assertTrue(shown(home) instanceof HomeEselonFragment);
        // The two arrays are paired by index: the i-th menu id must open the i-th fragment class,
        // so menu_spt opens NDFragment and menu_nd_masuk opens SPTAllFragment. Reordering one
        // array means reordering the other in step.
        int[] ids = {R.id.menu_spt, R.id.menu_nd_masuk, R.id.menu_nd_riwayat, R.id.menu_nd_ditolak, R.id.menu_nd_semua,
                R.id.menu_lap_belum, R.id.menu_lap_sudah, R.id.menu_lap_tolak, R.id.menu_profil};
        Class<?>[] screens = {NDFragment.class, SPTAllFragment.class, SPTAccFragment.class, SPTDeniedFragment.class,
                NDAllFragment.class, SimbangdaBelum.class, SimbangdaSudah.class, SimbangdaTolak.class, ProfilFragment.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            Fragment screen = shown(home);
            assertSame(screens[i], screen.getClass());
            // Each screen's load is allowed to finish before going back, so every pass starts from
            // a Home screen with no load still running.
            waitFor(() -> !refreshing(screen.getView()));
            // Back pops the entry that the menu click added; the next assertion checks this by
            // finding HomeEselonFragment in contenthome again.
            home.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(shown(home) instanceof HomeEselonFragment);
        }
    }

    // Job 15: the profile shows the signed-in user's saved values; "ganti password" opens GantiPasswordActivity.
    @Test
    public void profileShowsSignedInUser() {
        Fragment profil = profile("rina.marlina", "rina2024");
        View view = profil.getView();
        // These strings must match this account's record in stubs/standin/data.json, the data file
        // AppTestBase loads, so editing that record changes them.
        assertEquals("Rina Marlina, S.E., M.M.", text(view, R.id.namalogin));
        assertEquals("Kepala Bagian Tata Usaha", text(view, R.id.jabatan));
        assertEquals("197703082002122003", text(view, R.id.niplogin));
        assertEquals("Biro Kerjasama Pembangunan dan Rantau", text(view, R.id.namaopd));
        assertEquals("III.a", text(view, R.id.eselon));
        assertEquals("Pembina (IV/a)", text(view, R.id.pangkat));
        assertEquals("Eselon III", text(view, R.id.jenjang));
        view.findViewById(R.id.gantipw).performClick();
        // Starting GantiPasswordActivity is checked only through the recorded Intent; the activity
        // itself is not built here.
        Intent next = shadowOf(profil.getActivity()).getNextStartedActivity();
        assertEquals(GantiPasswordActivity.class.getName(), next.getComponent().getClassName());
    }

    // Job 15, logout: clears the "mobilebanking" session, opens Login, and the next start goes to Login.
    @Test
    public void logoutClearsSessionAndNextStartGoesToLogin() {
        Fragment profil = profile("hendra.saputra", "hendra2024");
        profil.getView().findViewById(R.id.logout).performClick();
        // An empty getAll means logout removed every key, the LOGIN flag included, so isLogin then
        // falls back to false.
        assertTrue(ApplicationProvider.getApplicationContext()
                .getSharedPreferences("mobilebanking", 0).getAll().isEmpty());
        Intent next = shadowOf(profil.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A newly built splash activity reads the cleared preferences, so the first Intent it
        // starts must name LoginActivity.
        Intent start = waitForStart(Robolectric.buildActivity(SplahsTTEActivity.class).setup().get());
        assertEquals(LoginActivity.class.getName(), start.getComponent().getClassName());
    }

    // Job 16: the password form's three checks and Batal.
    @Test
    public void passwordFormChecksAndCancels() {
        GantiPasswordActivity form = Robolectric.buildActivity(GantiPasswordActivity.class).setup().get();
        View root = form.getWindow().getDecorView();
        type(root, R.id.pwlama, "lama");
        form.findViewById(R.id.gantipw).performClick();
        // Only the old password is filled, so the empty-field check fires first; its message
        // starts with a space, which the expected text must keep.
        assertEquals(" Data Tidak Boleh Kosong", ShadowToast.getTextOfLatestToast());
        type(root, R.id.pwbaru, "baru123");
        type(root, R.id.konfirmpwbaru, "baru123");
        form.findViewById(R.id.gantipw).performClick();
        // With both new fields equal, the form answers with a match message; the assertion reads
        // only the latest toast.
        assertEquals("Password Baru Cocok", ShadowToast.getTextOfLatestToast());
        // Changing only the confirmation, baru123 against baru124, is enough to trip the mismatch
        // check.
        type(root, R.id.konfirmpwbaru, "baru124");
        form.findViewById(R.id.gantipw).performClick();
        assertEquals("Password Baru/Konfirmasi Password Baru Tidak Cocok", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.batal).performClick();
        // Batal finishes the form and leaves it without opening another screen.
        assertTrue(form.isFinishing());
    }
}
