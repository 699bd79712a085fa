/*
 * Builds an "about" settings screen in onCreate as four card sections. Each section is a
 * SettingItem that takes its card and text colours from a KeywordViewHolder; buildSection turns it
 * into an ExpandableLayout, which is appended to the holder's container. onClick compares the
 * clicked view by identity against views from the accessor classes, then opens a page, launches
 * WebViewActivity or starts an update check. onResume installs any pending update. The static
 * helpers take Object arguments, cast them, and act only when a guard value read from another
 * class passes; otherwise they do nothing or return null, 0 or false.
 */
package com.talverex.sailboat.setting;

import holders.KeywordViewHolder;
import holders.RowBinder;

import app.ui.settings.ExpandableLayout;
import app.ui.settings.TruncatedTextRow;
import app.ui.settings.SettingItem;
import app.ui.settings.CacheGeneration;

import app.theme.RomVersion;

import app.base.BaseActivity;

import app.ui2.StatusBarUtils;
import app.ui2.ItemViews;

import app.ui3.OrientationUtils;

import app.session.AppSettings;
import app.session.UpdateHelper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.appversions.DispatchCallback;

import app.listeners.AboutClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.ui.web.view.browser.WebViewActivity;

import java.util.ArrayList;

public class AboutApp extends BaseActivity implements View.OnClickListener {

	/**
	 * The row fields are assigned in onCreate. onClick does not compare against them; it compares
	 * against views returned by the accessor getters.
	 */
	public TruncatedTextRow versionRow;
	public TruncatedTextRow rateItem;
	public TruncatedTextRow userAgreementItem;
	public TruncatedTextRow privacyItem;
	public TruncatedTextRow shareItem;
	public TruncatedTextRow contactItem;
	public TruncatedTextRow logoutItem;
	public TruncatedTextRow feedbackItem;

	public AboutApp() {
		if (StringDecoder.check() <= 0) {
			Long l = Long.valueOf(PushCallHelper.decodeText("ziw"));
			System.out.println(l);
		}
	}

	/**
	 * Steps run in a fixed order: orientation and title, then settings migration and status bar,
	 * then the holder whose colours every section reads, then the four sections, and last the
	 * action bar bound from the same holder.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		applyOrientation(this);
		PhotographyAccessors.showTitle(this,	PhotographyAccessors.decode(getStringTable(), 304, PhotographyAccessors.keyMask ^ 0xfffffeae, 2342 ), 0);

		// Runs before isBetaUpdatesEnabled is read for the switch row further down, so the switch
		// default is read only after this call.
		migrateSettings(this);
		applyStatusBar(this);

		// Supplies the colours, the container and the action bar used for the rest of onCreate;
		// every section depends on it.
		KeywordViewHolder binder = new KeywordViewHolder(this, LiveViewAccessors.decode(getStringTable(), 311, StringDecoder.xorKey ^ 0x296, 1613));
		// Despite the helper's name, k is the holder's textColor. It is used as row text colour
		// and title colour, and is passed as the int argument to createRow.
		final int k = getPaddingValue(binder);
		// l is the holder's cardColor, or 0 when getColorValue's guard fails; it becomes each
		// section's card background.
		final int l = getColorValue(binder);
		LinearLayout paramView = (LinearLayout) getContainer(binder);
		{
			//first group
			SettingItem first;
			{
				// The version row is kept in versionRow and also added directly to the first
				// section, unlike most rows, which are added through accessor getters.
				TruncatedTextRow version = this.versionRow = createRow(this, LiveViewAccessors.decode(getStringTable(), 315, ActivityFieldAccessor.xorKey ^ 0xffffff75, 1388), k);
				setRowText(version, PushCallHelper.decode(getStringTable(), 319, LiveViewAccessors.xorKey ^ 0xfffffe26, 674));

				feedbackItem = createRow(this, PhotographyAccessors.decode(getStringTable(), 326, PushCallHelper.xorKey ^ 0x87, 891), k);
				LiveViewAccessors.setClickListener(feedbackItem, this);

				privacyItem = createRow(this, LiveViewAccessors.decode(getStringTable(), 330, LiveViewAccessors.xorKey ^ 0xfffffe25, 2444), k);
				LiveViewAccessors.setClickListener(privacyItem, this);

				userAgreementItem = createRow(this, LiveViewAccessors.decode(getStringTable(), 334, PushCallHelper.xorKey ^ 0x87, 650), k);
				LiveViewAccessors.setClickListener(userAgreementItem, this);

				shareItem = createRow(this, PushCallHelper.decode(getStringTable(), 338, StringDecoder.xorKey ^ 0x296, 2619), k);
				LiveViewAccessors.setClickListener(shareItem, this);

				rateItem = createRow(this, LiveViewAccessors.decode(getStringTable(), 342, LiveViewAccessors.xorKey ^ 0xfffffe29, 1381), k);
				LiveViewAccessors.setClickListener(rateItem, this);

				contactItem = createRow(this, PushCallHelper.decode(getStringTable(), 350, StringDecoder.xorKey ^ 0x294, 3084), k);
				LiveViewAccessors.setClickListener(contactItem, this);

				logoutItem = createRow(this, PhotographyAccessors.decode(getStringTable(), 356, ActivityFieldAccessor.xorKey ^ 0xffffff76, 2268), k);
				setRowText(logoutItem, PhotographyAccessors.decode(getStringTable(), 363, ActivityFieldAccessor.xorKey ^ 0xffffff74, 453));
				// Attaches this activity as listener to the view from getHelpView. onClick's last
				// branch matches that same view and launches WebViewActivity.
				LiveViewAccessors.setClickListener(PhotographyAccessors.getHelpView(this), this);

				TruncatedTextRow updates;
				{
					updates = createRow(this, LiveViewAccessors.decode(getStringTable(), 368, PhotographyAccessors.keyMask ^ 0xfffffeaf, 2539), k);
					setRowText(updates, PhotographyAccessors.decode(getStringTable(), 374, StringDecoder.xorKey ^ 0x290, 2405));
				}

				// The first section has no title, so hasTitle is left unset here, unlike the other
				// three sections.
				first = new SettingItem(this);
				first.cardBackgroundColor = l;
				first.rowTextColor = k;

				addRowTo(first, version);

				// Views added here come from accessor getters. onClick matches clicks with ==, so
				// each getter must return the same instance every call for its branch to fire.
				addRowTo(first, LiveViewAccessors.getFeedbackView(this));
				// The switch row's RowBinder wraps a DispatchCallback built with this activity and
				// selector 3. Its default state comes from isBetaUpdatesEnabled, which is false
				// when that helper's guard fails.
				RowBinder binder_ex = new RowBinder(new DispatchCallback(this, (byte) 3));
				boolean flag1 = isBetaUpdatesEnabled();
				addSwitchRow(first, StringDecoder.decode(getStringTable(), 376, StringDecoder.xorKey ^ 0x29b, 391), binder_ex, flag1);
				addRowTo(first, PushCallHelper.getContactView(this));
				addRowTo(first, PushCallHelper.getRateView(this));
				addRowTo(first, PhotographyAccessors.getAgreementView(this));
				addRowTo(first, LiveViewAccessors.getPrivacyView(this));
				addRowTo(first, PushCallHelper.getShareView(this));
				addRowTo(first, PhotographyAccessors.getHelpView(this));
				addRowTo(first, updates);
			}

			// If toExpandable's guard fails it returns null, and that null is what gets passed to
			// addRow.
			PushCallHelper.addRow(paramView, toExpandable(first));
		}
		{
			//second group
			SettingItem second = new SettingItem(this);
			second.cardBackgroundColor = l;
			second.rowTextColor = k;
			second.hasTitle = true;
			second.title = LiveViewAccessors.decode(getStringTable(), 385, StringDecoder.xorKey ^ 0x296, 2079);
			second.titleColor = k;

			// Selector 0 decides which action this AboutClickListener performs; the cache row
			// below uses selector 1 on the same class.
			AboutClickListener feedbackAction = new AboutClickListener(this, (byte) 0);
			addClickItem(second, StringDecoder.decode(getStringTable(), 389, PhotographyAccessors.keyMask ^ 0xfffffea1, 560), feedbackAction);

			PushCallHelper.addRow(paramView, toExpandable(second));
		}
		{
			//third group
			TruncatedTextRow load = createRow(this, PushCallHelper.decode(getStringTable(), 397, LiveViewAccessors.xorKey ^ 0xfffffe25, 1922), k);
			// Lets the right-hand text show in full instead of being truncated, before the
			// possibly long version text is set.
			setUnlimited(load, true);
			// getRomVersionText may return null; setRowText casts it to String, and null passes
			// that cast.
			setRowText(load, getRomVersionText());

			SettingItem latest;
			latest = new SettingItem(this);
			latest.cardBackgroundColor = l;
			latest.rowTextColor = k;
			latest.hasTitle = true;
			latest.title = PushCallHelper.decode(getStringTable(), 401, StringDecoder.xorKey ^ 0x296, 2407);
			latest.titleColor = k;
			addRowTo(latest, load);

			PushCallHelper.addRow(paramView, toExpandable(latest));
		}
		SettingItem cleanup;
		{
			//fourth group
			Object rows;
			{
				cleanup = new SettingItem(this);
				cleanup.cardBackgroundColor = l;
				cleanup.rowTextColor = k;
				cleanup.hasTitle = true;
				cleanup.title = LiveViewAccessors.decode(getStringTable(), 405, LiveViewAccessors.xorKey ^ 0xfffffe25, 2054);
				cleanup.titleColor = k;
				{
					AboutClickListener clickListener = new AboutClickListener(this, (byte) 1);

					CacheGeneration cacheRow = new CacheGeneration(PushCallHelper.decode(getStringTable(), 409, LiveViewAccessors.xorKey ^ 0xfffffe28, 341),
							LiveViewAccessors.decode(getStringTable(), 418, StringDecoder.xorKey ^ 0x29f, 1219), clickListener);
					// getRows returns the SettingItem's own items list, so the cache row is
					// attached inside that section. It returns null when its guard fails.
					rows = getRows(cleanup);
					PushCallHelper.attachCache((ArrayList) rows, cacheRow);
				}

			}

			PushCallHelper.addRow(paramView, toExpandable(cleanup));
		}

		// The holder's actionBar field is cast to CoordinatorLayout; a null from getActionBar
		// passes the cast.
		LiveViewAccessors.bindActionBar(this, (CoordinatorLayout) getActionBar(binder));
	}

	/**
	 * Lets onClick skip starting a second update check while UpdateHelper reports one running;
	 * returns false when the guard fails.
	 */
	public static boolean isCheckingUpdate() {
		return StringDecoder.check() > 0 ? UpdateHelper.checkingUpdate : false;
	}

	/**
	 * Runs on every resume, so a pending update install is attempted each time the screen returns
	 * to the foreground.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		installPendingUpdate(this);
	}

	/**
	 * Branches are tested in order with reference equality and the first match wins. A click on
	 * any view not listed does nothing.
	 */
	@Override
	public void onClick(View view) {
		if (view == PushCallHelper.getRateView(this)) {
			LiveViewAccessors.openPage(this, PushCallHelper.decode(getStringTable(), 31, PhotographyAccessors.keyMask ^ 0xfffffe8e, 2342));
			if (PhotographyAccessors.getXorKey() >= 0) {
				Integer integer = Integer.valueOf(PhotographyAccessors.decodeText("tMli2qX14d"));
				System.out.println(integer);
			}
		} else {
			if (view == PhotographyAccessors.getAgreementView(this)) {
				LiveViewAccessors.openPage(this, PhotographyAccessors.decode(getStringTable(), 70, PhotographyAccessors.keyMask ^ 0xfffffe8e, 2348));
			} else {
				if (view == LiveViewAccessors.getPrivacyView(this)) {
					LiveViewAccessors.openPage(this, StringDecoder.decode(getStringTable(), 109, StringDecoder.xorKey ^ 0x2aa, 1630));
				} else {
					if (view == PushCallHelper.getShareView(this)) {
						LiveViewAccessors.openPage(this, PushCallHelper.decode(getStringTable(), 165, ActivityFieldAccessor.xorKey ^ 0xffffff5c, 2695));
					} else {
						if (view == LiveViewAccessors.getFeedbackView(this)) {
							// The check starts only if the activity is still alive and no check is
							// running. forceCheck is passed as true for a user-triggered check.
							boolean alive = isActivityAlive(this);
							if ((alive) && (!isCheckingUpdate())) {
								checkForUpdate(this, true);
							}
						} else {
							if (view == PushCallHelper.getContactView(this)) {
								LiveViewAccessors.openPage(this, PhotographyAccessors.decode(getStringTable(), 210, ActivityFieldAccessor.xorKey ^ 0xffffff6c, 1175));
							} else {
								if (view == PhotographyAccessors.getHelpView(this)) {
									// Builds the same kind of intent as openUrl: a boolean extra
									// set to true plus a string extra whose key and value are both
									// decoded from the table.
									Intent intent = new Intent(this, WebViewActivity.class);
									PushCallHelper.addFlagExtra(intent, LiveViewAccessors.decode(getStringTable(), 239, LiveViewAccessors.xorKey ^ 0xfffffe2e, 1975), true);
									ActivityFieldAccessor.addExtra(intent, LiveViewAccessors.decode(getStringTable(), 254, PhotographyAccessors.keyMask ^ 0xfffffeaa, 2185), PushCallHelper
											.decode(getStringTable(), 257, LiveViewAccessors.xorKey ^ 0xfffffe0e, 2618));
									PhotographyAccessors.launchActivity(this, intent);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Opens url in WebViewActivity with two boolean extras, the first true and the second false,
	 * and the url under its own decoded key.
	 */
	public final void openUrl(String url) {
		Intent intent = new Intent(this, WebViewActivity.class);
		PushCallHelper.addFlagExtra(intent, StringDecoder.decode(getStringTable(), 0, ActivityFieldAccessor.xorKey ^ 0xffffff7e, 2968), true);
		ActivityFieldAccessor.addExtra(intent, PhotographyAccessors.decode(getStringTable(), 15, ActivityFieldAccessor.xorKey ^ 0xffffff72, 1200), url);
		PushCallHelper.addFlagExtra(intent, PhotographyAccessors.decode(getStringTable(), 18, LiveViewAccessors.xorKey ^ 0xfffffe2c, 1889), false);
		PhotographyAccessors.launchActivity(this, intent);
	}

	/**
	 * Returns RomVersion's text when getXorKey() is zero or negative, and null otherwise.
	 */
	public static String getRomVersionText() {
		return PhotographyAccessors.getXorKey() <= 0 ? RomVersion.getRomVersion() : null;
	}

	/**
	 * activity must be an Activity or the cast throws ClassCastException; forceCheck is passed
	 * through to UpdateHelper unchanged.
	 */
	public static void checkForUpdate(Object activity, boolean forceCheck) {
		if (PushCallHelper.level() >= 0) {
			UpdateHelper.checkUpdate((Activity) activity, forceCheck);
		}
		if (LiveViewAccessors.check() <= 0) {
			Float A = Float.valueOf(PhotographyAccessors.decodeText("WxaN9hRkaOYf6r5MeUE1Q5"));
			System.out.println(A);
		}
	}

	/**
	 * Returns the raw items list of a SettingItem, so callers add to it directly rather than
	 * through addCustomItem.
	 */
	public static ArrayList getRows(Object item) {
		return LiveViewAccessors.check() > 0 ? ((SettingItem)item).items : null;
	}

	/**
	 * The right-text limit is changed only when getXorKey() is zero or negative; otherwise the row
	 * keeps its default truncation.
	 */
	public static void setUnlimited(Object textView, boolean unlimited) {
		if (PhotographyAccessors.getXorKey() <= 0) {
			((TruncatedTextRow)textView).setRightTextUnlimited(unlimited);
		}
		if (PushCallHelper.level() <= 0) {
			Long o = Long.valueOf(ActivityFieldAccessor.decodeInt("PCg0sLRGoJq0hz3cDYFwZFKVcPn"));
			System.out.println(o);
		}
	}

	/**
	 * The activity is cast to BaseActivity, which AboutApp extends, so passing this from onResume
	 * satisfies the cast.
	 */
	public static void installPendingUpdate(Object activity) {
		if (StringDecoder.check() > 0) {
			UpdateHelper.installPendingApk((BaseActivity) activity);
		}
	}

	/**
	 * Passes the activity as a Context to AppSettings.migrateBetaFlag.
	 */
	public static void migrateSettings(Object activity) {
		if (PhotographyAccessors.getXorKey() <= 0) {
			AppSettings.migrateBetaFlag((Context) activity);
		}
		if (ActivityFieldAccessor.flag() <= 0) {
			int chars = Integer.parseInt(LiveViewAccessors.decodeText("IBg7cmgnyvPoUI9MqSr4mqvA"));
			System.out.println(chars);
		}
	}

	/**
	 * Unlike most guards here, this one needs a strictly negative getXorKey(); at zero it returns
	 * null.
	 */
	public static Object getActionBar(Object object) {
		return PhotographyAccessors.getXorKey() < 0 ? ((KeywordViewHolder) object).actionBar : null;
	}

	/**
	 * Returns the holder's layout field; onCreate casts it to LinearLayout, so the field must hold
	 * one.
	 */
	public static Object getContainer(Object binder) {
		return StringDecoder.check() > 0 ? ((KeywordViewHolder) binder).layout : null;
	}

	/**
	 * When the guard fails, fallback is false, so onClick's update branch does nothing in that
	 * case.
	 */
	public static boolean isActivityAlive(Object activity) {
		boolean fallback;
		fallback = false;
		return PushCallHelper.level() > 0 ? UpdateHelper.isActivityAlive((Activity) activity) : fallback;
	}

	/**
	 * item must be a View, because addCustomItem takes one; the accessor getters and createRow
	 * results are passed here.
	 */
	public static void addRowTo(Object parent, Object item) {
		if (PushCallHelper.level() > 0) {
			((SettingItem) parent).addCustomItem((View) item);
		}
	}

	/**
	 * Sets the text only when level() is positive; otherwise the row keeps whatever text createRow
	 * gave it.
	 */
	public static void setRowText(Object row, Object text) {
		if (PushCallHelper.level() > 0) {
			((TruncatedTextRow) row).setText((String) text);
		}
		if (PhotographyAccessors.getXorKey() >= 0) {
			Double z = Double.valueOf(PushCallHelper.decodeText("jA7YbE22retVxgont3M7O"));
			System.out.println(z);
		}
	}

	/**
	 * Applies the default status bar when check() is positive.
	 */
	public static void applyStatusBar(Object activity) {
		if (LiveViewAccessors.check() > 0) {
			StatusBarUtils.applyDefaultStatusBar((Activity) activity);
		}
		if (LiveViewAccessors.check() <= 0) {
			Integer G = Integer.valueOf(ActivityFieldAccessor.decodeInt("gA3lJSqtI16a2rDmQR8r"));
			System.out.println(G);
		}
	}

	/**
	 * Returns the holder's cardColor when level() is zero or more, else 0; used as every section's
	 * card background.
	 */
	public static int getColorValue(Object binder) {
		return PushCallHelper.level() >= 0 ? ((KeywordViewHolder) binder).cardColor : 0;
	}

	/**
	 * This guard passes at zero (>=), whereas getRows requires check() to be positive.
	 */
	public static ExpandableLayout toExpandable(Object item) {
		return LiveViewAccessors.check() >= 0 ? ((SettingItem)item).buildSection() : null;
	}

	/**
	 * Returns textColor, not a padding value; when level() is not positive it returns 0 and rows
	 * get colour 0.
	 */
	public static int getPaddingValue(Object binder) {
		return PushCallHelper.level() > 0 ? ((KeywordViewHolder) binder).textColor: 0;
	}

	/**
	 * Every decode call in this class reads the table through this method, so when it returns null
	 * they receive null.
	 */
	public static short[] getStringTable() {
		return PhotographyAccessors.getXorKey() <= 0 ? stringTable : null;
	}

	/**
	 * The int is forwarded to ItemViews.createSettingItem unchanged; onCreate always passes k
	 * here.
	 */
	public static TruncatedTextRow createRow(Object context, Object title, int padding) {
		return PushCallHelper.level() >= 0 ? ItemViews.createSettingItem((Context) context, (String) title, padding) : null;
	}

	/**
	 * Reads the static flag from AppSettings directly; nothing in this class writes it.
	 */
	public static boolean isBetaUpdatesEnabled() {
		return PushCallHelper.level() >= 0 ? AppSettings.betaUpdatesEnabled : false;
	}

	/**
	 * Adds a titled row whose click is handled by the given listener, which must be a
	 * View.OnClickListener.
	 */
	public static void addClickItem(Object group, Object title, Object clickListener) {
		if (StringDecoder.check() > 0) {
			((SettingItem) group).addItem((String) title, (View.OnClickListener) clickListener);
		}
	}

	/**
	 * The orientation policy is applied only when getXorKey() is negative, the same condition
	 * getActionBar uses.
	 */
	public static void applyOrientation(Object activity) {
		if (PhotographyAccessors.getXorKey() < 0) {
			OrientationUtils.applyOrientationPolicy((Activity) activity);
		}
	}

	/**
	 * binder must be a RowBinder; defaultValue sets the row's initial switch state.
	 */
	public static void addSwitchRow(Object group, Object title, Object binder, boolean defaultValue) {
		if (PushCallHelper.level() > 0) {
			((SettingItem) group).addRowItem((String) title, (RowBinder) binder, defaultValue);
		}
	}

	public static final int NONE = 0x0;

	/**
	 * Consumed only through getStringTable by the accessor decode methods; the table is private
	 * and final, so its contents cannot change at run time.
	 */
	private final static short[] stringTable = {   3052, 3065, 3066, 3060, 3069, 3052, 3015, 3050, 3063, 3052,
			   3065, 3052, 3057, 3063, 3062, 1221, 1218, 1244, 1794, 1792, 1794, 1801,
			   1796, 1854, 1796, 1807, 1792, 1795, 1805, 1796, 1797, 2382, 2386, 2386,
			   2390, 2389, 2332, 2313, 2313, 2379, 2389, 2312, 2380, 2383, 2380, 2368,
			   2381, 2312, 2373, 2377, 2379, 2313, 2385, 2371, 2372, 2313, 2387, 2389,
			   2371, 2388, 2425, 2375, 2369, 2388, 2371, 2371, 2379, 2371, 2376, 2386,
			   2372, 2392, 2392, 2396, 2399, 2326, 2307, 2307, 2369, 2399, 2306, 2374,
			   2373, 2374, 2378, 2375, 2306, 2383, 2371, 2369, 2307, 2395, 2377, 2382,
			   2307, 2396, 2398, 2373, 2394, 2381, 2383, 2389, 2419, 2396, 2371, 2368,
			   2373, 2383, 2389, 1590, 1578, 1578, 1582, 1581, 1636, 1649, 1649, 1587,
			   1581, 1648, 1588, 1591, 1588, 1592, 1589, 1648, 1597, 1585, 1587, 1649,
			   1577, 1595, 1596, 1649, 1582, 1595, 1580, 1581, 1585, 1584, 1599, 1586,
			   1537, 1591, 1584, 1592, 1585, 1580, 1587, 1599, 1578, 1591, 1585, 1584,
			   1537, 1597, 1585, 1586, 1586, 1595, 1597, 1578, 1591, 1585, 1584, 2799,
			   2803, 2803, 2807, 2804, 2749, 2728, 2728, 2794, 2804, 2729, 2797, 2798,
			   2797, 2785, 2796, 2729, 2788, 2792, 2794, 2728, 2800, 2786, 2789, 2728,
			   2788, 2792, 2794, 2794, 2802, 2793, 2798, 2803, 2814, 2776, 2784, 2802,
			   2798, 2787, 2786, 2795, 2798, 2793, 2786, 2804, 1279, 1251, 1251, 1255,
			   1252, 1197, 1208, 1208, 1274, 1252, 1209, 1277, 1278, 1277, 1265, 1276,
			   1209, 1268, 1272, 1274, 1208, 1248, 1266, 1269, 1208, 1265, 1270, 1254,
			   1208, 1987, 2006, 2005, 2011, 2002, 1987, 2024, 1989, 2008, 1987, 2006,
			   1987, 2014, 2008, 2009, 2300, 2299, 2277, 2652, 2643, 2646, 2655, 2560,
			   2581, 2581, 2581, 2651, 2644, 2654, 2632, 2645, 2643, 2654, 2661, 2651,
			   2633, 2633, 2655, 2638, 2581, 2645, 2634, 2655, 2644, 2661, 2633, 2645,
			   2639, 2632, 2649, 2655, 2661, 2646, 2643, 2649, 2655, 2644, 2633, 2655,
			   2633, 2580, 2642, 2638, 2647, 2646, 2421, 2371, 2386, 2386, 2383, 2376,
			   2369, 22334, 18627, 22745, 29541, 23544, 28740, 30500, 25152, 658,   652,
			    659,   659,   663,   652,   659, 27579, 28208, 25999, 26315, 22452, -32691,
			 -25502, -28396, 30626, 24765, 20933, -30428, -25429, 29690, 28420, 29037, 19279,
			  19423, 19076, 25866, 24659, -27741, 27488, 22064, 30002, 24374, -29210, 21383,
			  27501, 29354, 29680, 18133, 28005, 22492, 26188, 30232, 17962, -30083, 21034,
			  20427, 22837, 26571,   2474,   2491,   2491, 20716, 24995, 23068, -28191, 31804,
			  25122, 25777,    453,    482,    499,    486, 29647, 26483, 25655, 27835, 24257,
			  23571, 26896, 26260, 21742, 30488, 24583, 20863, -30306, 22076, 25407,   1997,
			   2001, 30154, 24750, -31006, 23502, -32095, 23372, -30638, 29949, 27159, 18154,
			  20537, 27678, 29469, 21144, -26403,    373,    260,    260, 32497, 31591, 22324,
			  -1063,   1266,   1267,   1268,   1268,   1271,   1274,   1266,   1266,   1266,   1265};

}
