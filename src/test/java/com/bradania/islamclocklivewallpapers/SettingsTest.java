/*
 * Opens Settings and checks that each list preference defaults to "1" with the expected last entry
 * value, that the touch-effect box starts ticked and that the banner is an AdView. It then makes
 * two changes, and the stub ads' log must show an interstitial shown and reloaded after each one.
 * A second test resolves the wallpaper services declared for the package and expects exactly the
 * two wallpapers, each naming Settings as its settings activity.
 */
package com.bradania.islamclocklivewallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void listsEveryPreferenceAndTriesTheInterstitialOnEachChange() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		String[][] lists = { { "prefBackground", "3" }, { "prefDail", "3" }, { "prefParticle", "3" }, { "prefParticleCount", "3" },
				{ "prefSnowCount", "3" }, { "prefParticleColor", "5" } };
		for (String[] list : lists) {
			ListPreference preference = (ListPreference) settings.findPreference(list[0]);
			assertEquals("1", preference.getValue());
			CharSequence[] values = preference.getEntryValues();
			assertEquals(list[1], values[values.length - 1]);
		}
		assertTrue(((CheckBoxPreference) settings.findPreference("prefTouchEffect")).isChecked());
		assertTrue(settings.findViewById(R.id.adView) instanceof AdView);

		// Clearing first drops the ad messages logged during setup, so only the two changes below
		// are counted.
		ShadowLog.clear();
		((ListPreference) settings.findPreference("prefDail")).setValue("2");
		((CheckBoxPreference) settings.findPreference("prefTouchEffect")).setChecked(false);
		var saved = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		assertEquals("2", saved.getString("prefDail", null));
		assertEquals(false, saved.getBoolean("prefTouchEffect", true));
		List<String> ads = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			// Keeps only the text after the last space, so "interstitial <unit> shown" becomes
			// "shown".
			ads.add(item.msg.replaceAll(".* ", ""));
		}
		// Any banner message logged after the clear would add "requested" or "destroyed" and break
		// the expected list.
		assertEquals(List.of("shown", "loaded", "shown", "loaded"), ads);
	}

	@Test
	public void bothWallpapersAreOfferedWithSettingsAsTheirSettingsActivity() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		TreeSet<String> services = new TreeSet<>();
		for (ResolveInfo service : context.getPackageManager().queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)) {
			WallpaperInfo wallpaper = new WallpaperInfo(context, service);
			assertEquals(Settings.class.getName(), wallpaper.getSettingsActivity());
			services.add(wallpaper.getServiceName());
		}
		// The TreeSet sorts the names, so the expected order holds however the package manager
		// returns the services, and any duplicates collapse.
		assertArrayEquals(new String[] { LiveWallPaper.class.getName(), LiveWallPaper2.class.getName() }, services.toArray());
	}
}
